/*
 * Binds the feedback form layout: three EditText inputs, a label, a send button, and an app bar
 * with its toolbar under a ConstraintLayout top view. inflate turns the layout into views and
 * passes the top view to bind. bind finds the seven children by id, throwing on the first missing
 * one, and stores them in final fields through the private constructor. Callers read the inputs
 * and attach listeners through these fields, and show getRoot as the screen's content.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

/**
 * ViewBinding wrapper for ActivityFeedbackBinding.
 *
 * This class provides type-safe, null-checked access to views declared
 * in the corresponding layout.
 *
 */
public final class ActivityFeedbackBinding implements ViewBinding {

    /**
     * The top view that bind receives, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout FeedbackAppBar;

    /**
     * The three EditText fields are separate input views; each is found under its own id in bind.
     */
    @NonNull
    public final EditText FeedbackEmail;

    @NonNull
    public final TextView FeedbackLabelText;

    @NonNull
    public final EditText FeedbackName;

    @NonNull
    public final EditText FeedbackText;

    /**
     * Declared as Button, so bind requires the view under btnFeedback to be a Button or a subclass
     * of it.
     */
    @NonNull
    public final Button btnFeedback;

    /**
     * The field name is camel case, while the id it comes from is toolbar_feedback.
     */
    @NonNull
    public final Toolbar toolbarFeedback;

    /**
     * Arguments arrive in the order bind looks the views up; four of them share the EditText or
     * TextView types, so the order decides which field receives which view.
     */
    private ActivityFeedbackBinding(
            @NonNull ConstraintLayout rootView,

            @NonNull AppBarLayout FeedbackAppBar,

            @NonNull EditText FeedbackEmail,

            @NonNull TextView FeedbackLabelText,

            @NonNull EditText FeedbackName,

            @NonNull EditText FeedbackText,

            @NonNull Button btnFeedback,

    @NonNull Toolbar toolbarFeedback
            ) {

        this.rootView = rootView;
        this.FeedbackAppBar = FeedbackAppBar;
        this.FeedbackEmail = FeedbackEmail;
        this.FeedbackLabelText = FeedbackLabelText;
        this.FeedbackName = FeedbackName;
        this.FeedbackText = FeedbackText;
        this.btnFeedback = btnFeedback;
        this.toolbarFeedback = toolbarFeedback;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with a null parent and false, which inflates a detached
        // view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {

        // Because false is passed, inflate returns the feedback layout's top view, which bind then
        // casts; attaching to root happens separately below.
        View view = inflater.inflate(R.layout.activity_feedback, root, false);

        if (attachToRoot) {
            root.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view) {

        int id;

        // If any of the seven lookups returns null, the break skips the constructor and leaves id
        // set to that lookup's id. For example, if FeedbackName is missing, the first three checks
        // pass, the fourth breaks, and the message names FeedbackName.
        missingId: {
        id = R.id.FeedbackAppBar;
        AppBarLayout FeedbackAppBar =
                (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (FeedbackAppBar == null) break missingId;

        id = R.id.FeedbackEmail;
        EditText FeedbackEmail =
                (EditText) ViewBindings.findChildViewById(view, id);
        if (FeedbackEmail == null) break missingId;

        id = R.id.FeedbackLabelText;
        TextView FeedbackLabelText =
                (TextView) ViewBindings.findChildViewById(view, id);
        if (FeedbackLabelText == null) break missingId;

        id = R.id.FeedbackName;
        EditText FeedbackName =
                (EditText) ViewBindings.findChildViewById(view, id);
        if (FeedbackName == null) break missingId;

        id = R.id.FeedbackText;
        EditText FeedbackText =
                (EditText) ViewBindings.findChildViewById(view, id);
        if (FeedbackText == null) break missingId;

        id = R.id.btnFeedback;
        Button btnFeedback =
                (Button) ViewBindings.findChildViewById(view, id);
        if (btnFeedback == null) break missingId;

        id = R.id.toolbar_feedback;
        Toolbar toolbarFeedback =
                (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbarFeedback == null) break missingId;

            return new ActivityFeedbackBinding(
                    (ConstraintLayout) view,
                    FeedbackAppBar,
                    FeedbackEmail,
                    FeedbackLabelText,
                    FeedbackName,
                    FeedbackText,
                    btnFeedback,
                    toolbarFeedback
            );
        }

        // The numeric id is converted to its resource name for the error message.
        String missingResourceName =
                view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingResourceName);
    }
}

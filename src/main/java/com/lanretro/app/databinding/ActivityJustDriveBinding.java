/*
 * Binds the just drive screen layout: an app bar and toolbar, a Mapbox MapView, a play button, a
 * title icon and text, and text views for the data and checking frames. inflate creates the layout
 * and passes its top view to bind. bind looks up ten children by id and throws on the first one
 * missing. It takes the top view itself for rootJustDriveView without any lookup, then builds the
 * instance through the private constructor. After construction, all twelve final fields, including
 * rootView, stay fixed.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mapbox.maps.MapView;
import com.lanretro.app.R;

/**
 * ViewBinding wrapper for ActivityJustDriveBinding.
 *
 * This class provides type-safe, null-checked access to views declared
 * in the corresponding layout.
 *
 */
public final class ActivityJustDriveBinding implements ViewBinding {

    /**
     * Set from the view passed to bind, cast to LinearLayout; it is the same object as
     * rootJustDriveView.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView CheckingFrame;

    @NonNull
    public final AppBarLayout JustDriveAppBar;

    @NonNull
    public final LinearLayout MessageFrame;

    @NonNull
    public final Button btnPlayLastAlert;

    /**
     * Typed as the Mapbox MapView, so the layout entry under mapViewJustDrive must be that class
     * for the cast in bind to succeed.
     */
    @NonNull
    public final MapView mapViewJustDrive;

    /**
     * Not looked up by id: bind fills this field by casting the top view, so it can never be the
     * cause of the missing-view exception.
     */
    @NonNull
    public final LinearLayout rootJustDriveView;

    @NonNull
    public final Toolbar toolbarJustDrive;

    @NonNull
    public final TextView tvDataFrameSource;

    @NonNull
    public final TextView tvDataFrameText;

    /**
     * An ImageView, even though the name starts with tv like the TextView fields; the declared
     * type decides the cast in bind.
     */
    @NonNull
    public final ImageView tvTitleIcon;

    @NonNull
    public final TextView tvTitleText;

    /**
     * Private; bind passes the top view twice, once as rootView and once as rootJustDriveView, so
     * both parameters receive the same object.
     */
    private ActivityJustDriveBinding(
            @NonNull LinearLayout rootView,

            @NonNull TextView CheckingFrame,

            @NonNull AppBarLayout JustDriveAppBar,

            @NonNull LinearLayout MessageFrame,

            @NonNull Button btnPlayLastAlert,

            @NonNull MapView mapViewJustDrive,

            @NonNull LinearLayout rootJustDriveView,

            @NonNull Toolbar toolbarJustDrive,

            @NonNull TextView tvDataFrameSource,

            @NonNull TextView tvDataFrameText,

            @NonNull ImageView tvTitleIcon,

    @NonNull TextView tvTitleText
            ) {

        this.rootView = rootView;
        this.CheckingFrame = CheckingFrame;
        this.JustDriveAppBar = JustDriveAppBar;
        this.MessageFrame = MessageFrame;
        this.btnPlayLastAlert = btnPlayLastAlert;
        this.mapViewJustDrive = mapViewJustDrive;
        this.rootJustDriveView = rootJustDriveView;
        this.toolbarJustDrive = toolbarJustDrive;
        this.tvDataFrameSource = tvDataFrameSource;
        this.tvDataFrameText = tvDataFrameText;
        this.tvTitleIcon = tvTitleIcon;
        this.tvTitleText = tvTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJustDriveBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the returned root is not placed in any
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJustDriveBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {

        // Inflating with false hands bind the layout's own top view, which it casts to
        // LinearLayout twice; when attachToRoot is true, the view is then added to root
        // explicitly.
        View view = inflater.inflate(R.layout.activity_just_drive, root, false);

        if (attachToRoot) {
            root.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ActivityJustDriveBinding bind(@NonNull View view) {

        int id;

        // Each lookup sets id before searching, and a null result breaks out with id naming that
        // view. The lookups run in the order of the constructor parameters.
        missingId: {
        id = R.id.CheckingFrame;
        TextView CheckingFrame =
                (TextView) ViewBindings.findChildViewById(view, id);
        if (CheckingFrame == null) break missingId;

        id = R.id.JustDriveAppBar;
        AppBarLayout JustDriveAppBar =
                (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (JustDriveAppBar == null) break missingId;

        id = R.id.MessageFrame;
        LinearLayout MessageFrame =
                (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (MessageFrame == null) break missingId;

        id = R.id.btnPlayLastAlert;
        Button btnPlayLastAlert =
                (Button) ViewBindings.findChildViewById(view, id);
        if (btnPlayLastAlert == null) break missingId;

        id = R.id.mapViewJustDrive;
        MapView mapViewJustDrive =
                (MapView) ViewBindings.findChildViewById(view, id);
        if (mapViewJustDrive == null) break missingId;

        // The top view is used directly here rather than searched for, and id is not reassigned. A
        // break can only follow a lookup that set id, so the reported name is never stale.
        LinearLayout rootJustDriveView = (LinearLayout) view;

        id = R.id.toolbar_just_drive;
        Toolbar toolbarJustDrive =
                (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbarJustDrive == null) break missingId;

        id = R.id.tvDataFrameSource;
        TextView tvDataFrameSource =
                (TextView) ViewBindings.findChildViewById(view, id);
        if (tvDataFrameSource == null) break missingId;

        id = R.id.tvDataFrameText;
        TextView tvDataFrameText =
                (TextView) ViewBindings.findChildViewById(view, id);
        if (tvDataFrameText == null) break missingId;

        id = R.id.tvTitleIcon;
        ImageView tvTitleIcon =
                (ImageView) ViewBindings.findChildViewById(view, id);
        if (tvTitleIcon == null) break missingId;

        id = R.id.tvTitleText;
        TextView tvTitleText =
                (TextView) ViewBindings.findChildViewById(view, id);
        if (tvTitleText == null) break missingId;

            return new ActivityJustDriveBinding(
                    (LinearLayout) view,
                    CheckingFrame,
                    JustDriveAppBar,
                    MessageFrame,
                    btnPlayLastAlert,
                    mapViewJustDrive,
                    rootJustDriveView,
                    toolbarJustDrive,
                    tvDataFrameSource,
                    tvDataFrameText,
                    tvTitleIcon,
                    tvTitleText
            );
        }

        // Reached only after a break; getResourceName turns the failing id into its resource name
        // for the message.
        String missingResourceName =
                view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingResourceName);
    }
}

/*
 * Binds the home screen settings layout, which holds only an app bar and a toolbar under a
 * LinearLayout top view. inflate creates the view without attaching it through the inflater, adds
 * it to the parent when asked, and passes it to bind. bind looks up both children by id, throws a
 * NullPointerException naming the first one missing, and otherwise builds the instance. The two
 * fields and the root never change afterwards.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

/**
 * ViewBinding wrapper for ActivityHomeScreenSettingsBinding.
 *
 * This class provides type-safe, null-checked access to views declared
 * in the corresponding layout.
 *
 */
public final class ActivityHomeScreenSettingsBinding implements ViewBinding {

    /**
     * The view bind was given, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The app bar field starts with a capital letter, the same as its id, while the toolbar field
     * below starts lowercase, matching its own id.
     */
    @NonNull
    public final AppBarLayout ProfileUserProfileHomeScreenSettingsAppBar;

    @NonNull
    public final Toolbar profileUserProfileHomeScreenSettingsToolbar;

    /**
     * Only bind creates instances, once both lookups have succeeded.
     */
    private ActivityHomeScreenSettingsBinding(
            @NonNull LinearLayout rootView,

            @NonNull AppBarLayout ProfileUserProfileHomeScreenSettingsAppBar,

    @NonNull Toolbar profileUserProfileHomeScreenSettingsToolbar
            ) {

        this.rootView = rootView;
        this.ProfileUserProfileHomeScreenSettingsAppBar = ProfileUserProfileHomeScreenSettingsAppBar;
        this.profileUserProfileHomeScreenSettingsToolbar = profileUserProfileHomeScreenSettingsToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeScreenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeScreenSettingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {

        // Inflating with false yields the layout's own top view for bind; the optional attach is
        // done by the addView call below.
        View view = inflater.inflate(R.layout.activity_home_screen_settings, root, false);

        if (attachToRoot) {
            root.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ActivityHomeScreenSettingsBinding bind(@NonNull View view) {

        int id;

        // The app bar is checked before the toolbar, so if both are missing, the message names the
        // app bar id.
        missingId: {
        id = R.id.ProfileUserProfileHomeScreenSettingsAppBar;
        AppBarLayout ProfileUserProfileHomeScreenSettingsAppBar =
                (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (ProfileUserProfileHomeScreenSettingsAppBar == null) break missingId;

        id = R.id.profileUserProfileHomeScreenSettingsToolbar;
        Toolbar profileUserProfileHomeScreenSettingsToolbar =
                (Toolbar) ViewBindings.findChildViewById(view, id);
        if (profileUserProfileHomeScreenSettingsToolbar == null) break missingId;

            return new ActivityHomeScreenSettingsBinding(
                    (LinearLayout) view,
                    ProfileUserProfileHomeScreenSettingsAppBar,
                    profileUserProfileHomeScreenSettingsToolbar
            );
        }

        // id still holds whichever lookup failed, and the message shows its resource name rather
        // than the number.
        String missingResourceName =
                view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingResourceName);
    }
}

/*
 * Binds the favorites screen layout, whose top view is a ConstraintLayout. The screen holds three
 * LinearLayout containers, an app bar with its toolbar, and a ProgressBar. Instances are made only
 * through bind, either directly or after inflate, and bind fails on the first of six required ids
 * that it cannot find. Callers then read the public fields and use getRoot as the view to display.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

/**
 * ViewBinding wrapper for ActivityFavoritesBinding.
 *
 * This class provides type-safe, null-checked access to views declared
 * in the corresponding layout.
 *
 */
public final class ActivityFavoritesBinding implements ViewBinding {

    /**
     * Cast from the view passed to bind, so the layout's top element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three LinearLayout fields carry the same capitalised names as their ids in the layout.
     */
    @NonNull
    public final LinearLayout FavoriteBusStopList;

    @NonNull
    public final LinearLayout FavoriteList;

    @NonNull
    public final AppBarLayout FavoritesAppBar;

    @NonNull
    public final LinearLayout TripList;

    @NonNull
    public final Toolbar favoritesToolbar;

    /**
     * A ProgressBar looked up under the id pBar; like the other fields, it is final and set once
     * in the constructor.
     */
    @NonNull
    public final ProgressBar pBar;

    /**
     * Private: the only call is in bind, once all six lookups have returned views.
     */
    private ActivityFavoritesBinding(
            @NonNull ConstraintLayout rootView,

            @NonNull LinearLayout FavoriteBusStopList,

            @NonNull LinearLayout FavoriteList,

            @NonNull AppBarLayout FavoritesAppBar,

            @NonNull LinearLayout TripList,

            @NonNull Toolbar favoritesToolbar,

    @NonNull ProgressBar pBar
            ) {

        this.rootView = rootView;
        this.FavoriteBusStopList = FavoriteBusStopList;
        this.FavoriteList = FavoriteList;
        this.FavoritesAppBar = FavoritesAppBar;
        this.TripList = TripList;
        this.favoritesToolbar = favoritesToolbar;
        this.pBar = pBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller places the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavoritesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {

        // The view is inflated unattached so that bind receives the layout's own top view; when
        // attachToRoot is true, root.addView follows.
        View view = inflater.inflate(R.layout.activity_favorites, root, false);

        if (attachToRoot) {
            root.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ActivityFavoritesBinding bind(@NonNull View view) {

        int id;

        // Each lookup assigns id before searching, so breaking out leaves id pointing at the view
        // that was not found. A view found under an id but of another class fails on its cast with
        // ClassCastException rather than reaching the throw below.
        missingId: {
        id = R.id.FavoriteBusStopList;
        LinearLayout FavoriteBusStopList =
                (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (FavoriteBusStopList == null) break missingId;

        id = R.id.FavoriteList;
        LinearLayout FavoriteList =
                (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (FavoriteList == null) break missingId;

        id = R.id.FavoritesAppBar;
        AppBarLayout FavoritesAppBar =
                (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (FavoritesAppBar == null) break missingId;

        id = R.id.TripList;
        LinearLayout TripList =
                (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (TripList == null) break missingId;

        id = R.id.favoritesToolbar;
        Toolbar favoritesToolbar =
                (Toolbar) ViewBindings.findChildViewById(view, id);
        if (favoritesToolbar == null) break missingId;

        id = R.id.pBar;
        ProgressBar pBar =
                (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (pBar == null) break missingId;

            return new ActivityFavoritesBinding(
                    (ConstraintLayout) view,
                    FavoriteBusStopList,
                    FavoriteList,
                    FavoritesAppBar,
                    TripList,
                    favoritesToolbar,
                    pBar
            );
        }

        // Only reached after a break, when id holds the first missing id in lookup order.
        String missingResourceName =
                view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingResourceName);
    }
}

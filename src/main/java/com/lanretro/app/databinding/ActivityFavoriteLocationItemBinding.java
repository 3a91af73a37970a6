/*
 * Binds the favorite location item layout: inflate produces the view and passes it to bind, which
 * finds five required children by id and fills the final fields through the private constructor.
 * If any child is missing, bind throws a NullPointerException that names the resource name of the
 * first missing id, checked in the order written. The instance holds no other state, so the fields
 * stay fixed after construction.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

/**
 * ViewBinding wrapper for ActivityFavoriteLocationItemBinding.
 *
 * This class provides type-safe, null-checked access to views declared
 * in the corresponding layout.
 *
 */
public final class ActivityFavoriteLocationItemBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the same object passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView favoriteAddress;

    @NonNull
    public final TextView favoriteLabel;

    @NonNull
    public final TextView locationDeleteIcon;

    @NonNull
    public final TextView locationEditIcon;

    @NonNull
    public final LinearLayout locationItemOptions;

    /**
     * Only bind calls this, after every lookup has succeeded, so no field is ever null.
     */
    private ActivityFavoriteLocationItemBinding(
            @NonNull LinearLayout rootView,

            @NonNull TextView favoriteAddress,

            @NonNull TextView favoriteLabel,

            @NonNull TextView locationDeleteIcon,

            @NonNull TextView locationEditIcon,

    @NonNull LinearLayout locationItemOptions
            ) {

        this.rootView = rootView;
        this.favoriteAddress = favoriteAddress;
        this.favoriteLabel = favoriteLabel;
        this.locationDeleteIcon = locationDeleteIcon;
        this.locationEditIcon = locationEditIcon;
        this.locationItemOptions = locationItemOptions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFavoriteLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavoriteLocationItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {

        View view = inflater.inflate(R.layout.activity_favorite_location_item, root, false);

        // Adding the view after inflating lets bind always get the layout's own top view, whatever
        // attachToRoot is.
        if (attachToRoot) {
            root.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ActivityFavoriteLocationItemBinding bind(@NonNull View view) {

        int id;

        // Leaving this labeled block early skips the constructor call and falls through to the
        // throw. Each cast assumes the view under that id has the declared type; a mismatch throws
        // ClassCastException instead of the missing-view error.
        missingId: {
        id = R.id.favorite_address;
        TextView favoriteAddress =
                (TextView) ViewBindings.findChildViewById(view, id);
        if (favoriteAddress == null) break missingId;

        id = R.id.favorite_label;
        TextView favoriteLabel =
                (TextView) ViewBindings.findChildViewById(view, id);
        if (favoriteLabel == null) break missingId;

        id = R.id.locationDeleteIcon;
        TextView locationDeleteIcon =
                (TextView) ViewBindings.findChildViewById(view, id);
        if (locationDeleteIcon == null) break missingId;

        id = R.id.locationEditIcon;
        TextView locationEditIcon =
                (TextView) ViewBindings.findChildViewById(view, id);
        if (locationEditIcon == null) break missingId;

        id = R.id.locationItemOptions;
        LinearLayout locationItemOptions =
                (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (locationItemOptions == null) break missingId;

            return new ActivityFavoriteLocationItemBinding(
                    (LinearLayout) view,
                    favoriteAddress,
                    favoriteLabel,
                    locationDeleteIcon,
                    locationEditIcon,
                    locationItemOptions
            );
        }

        // Reached only through a break, so id holds the id of the lookup that returned null.
        String missingResourceName =
                view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingResourceName);
    }
}

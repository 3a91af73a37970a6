/*
 * Holds the views of one favorite trip item layout: a label, edit and delete icons, and their
 * options container. inflate creates the layout without attaching it through the inflater,
 * optionally adds it to the parent, and hands it to bind. bind resolves four children by id,
 * throwing on the first missing one, and wraps them with the top view in a new instance.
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
 * ViewBinding wrapper for ActivityFavoriteTripItemBinding.
 *
 * This class provides type-safe, null-checked access to views declared
 * in the corresponding layout.
 *
 */
public final class ActivityFavoriteTripItemBinding implements ViewBinding {

    /**
     * The top view of the item, which bind requires to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView locationDeleteIcon;

    @NonNull
    public final TextView locationEditIcon;

    @NonNull
    public final LinearLayout locationItemOptions;

    @NonNull
    public final TextView tripLabel;

    /**
     * Parameter order must match the argument order in bind, because several parameters share the
     * TextView type and a swap would still compile.
     */
    private ActivityFavoriteTripItemBinding(
            @NonNull LinearLayout rootView,

            @NonNull TextView locationDeleteIcon,

            @NonNull TextView locationEditIcon,

            @NonNull LinearLayout locationItemOptions,

    @NonNull TextView tripLabel
            ) {

        this.rootView = rootView;
        this.locationDeleteIcon = locationDeleteIcon;
        this.locationEditIcon = locationEditIcon;
        this.locationItemOptions = locationItemOptions;
        this.tripLabel = tripLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFavoriteTripItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that inflates without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavoriteTripItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {

        // Inflating with false returns the inflated item itself; when attachToRoot is true, it is
        // then added to root explicitly.
        View view = inflater.inflate(R.layout.activity_favorite_trip_item, root, false);

        if (attachToRoot) {
            root.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ActivityFavoriteTripItemBinding bind(@NonNull View view) {

        int id;

        // The lookups run in a fixed order, and each failure breaks out with id still set to the
        // id just searched. For example, if trip_label alone is missing, the first three checks
        // pass and the exception names trip_label.
        missingId: {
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

        id = R.id.trip_label;
        TextView tripLabel =
                (TextView) ViewBindings.findChildViewById(view, id);
        if (tripLabel == null) break missingId;

            return new ActivityFavoriteTripItemBinding(
                    (LinearLayout) view,
                    locationDeleteIcon,
                    locationEditIcon,
                    locationItemOptions,
                    tripLabel
            );
        }

        // getResourceName gives the full resource name for the failing id, which makes the error
        // point at the layout entry.
        String missingResourceName =
                view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingResourceName);
    }
}

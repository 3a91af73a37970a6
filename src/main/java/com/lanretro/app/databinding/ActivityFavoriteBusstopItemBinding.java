/*
 * Wraps one inflated favorite bus stop item layout and exposes its child views as final typed
 * fields. Callers either use inflate, which inflates the layout and then runs bind, or call bind
 * on a view they already inflated. bind looks up each required child by id and stops at the first
 * one it cannot find, throwing an exception. If all are found, it builds the instance through the
 * private constructor. The fields never change afterwards, so each keeps the view found when bind
 * ran.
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
 * ViewBinding wrapper for ActivityFavoriteBusstopItemBinding.
 *
 * This class provides type-safe, null-checked access to views declared
 * in the corresponding layout.
 *
 */
public final class ActivityFavoriteBusstopItemBinding implements ViewBinding {

    /**
     * The layout's top view, obtained in bind by casting the passed view to LinearLayout; a layout
     * with another top element type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView favoriteIcon;

    @NonNull
    public final TextView favoriteLabel;

    @NonNull
    public final TextView favoriteStopId;

    @NonNull
    public final TextView locationDeleteIcon;

    @NonNull
    public final LinearLayout locationItemOptions;

    /**
     * Private, so every instance comes from bind, and only after all five children were found
     * non-null.
     */
    private ActivityFavoriteBusstopItemBinding(
            @NonNull LinearLayout rootView,

            @NonNull TextView favoriteIcon,

            @NonNull TextView favoriteLabel,

            @NonNull TextView favoriteStopId,

            @NonNull TextView locationDeleteIcon,

    @NonNull LinearLayout locationItemOptions
            ) {

        this.rootView = rootView;
        this.favoriteIcon = favoriteIcon;
        this.favoriteLabel = favoriteLabel;
        this.favoriteStopId = favoriteStopId;
        this.locationDeleteIcon = locationDeleteIcon;
        this.locationItemOptions = locationItemOptions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFavoriteBusstopItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the view gets no parent layout params and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavoriteBusstopItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {

        // Passing false here makes inflate return the layout's own top view rather than the
        // parent, which is what bind needs; the parent still supplies layout params, and attaching
        // is done by hand below.
        View view = inflater.inflate(R.layout.activity_favorite_busstop_item, root, false);

        if (attachToRoot) {
            root.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ActivityFavoriteBusstopItemBinding bind(@NonNull View view) {

        int id;

        // id is set before each lookup, so when a check breaks out of this block, id still names
        // the missing view; if several are missing, only the first in this order is reported.
        missingId: {
        id = R.id.favorite_icon;
        TextView favoriteIcon =
                (TextView) ViewBindings.findChildViewById(view, id);
        if (favoriteIcon == null) break missingId;

        id = R.id.favorite_label;
        TextView favoriteLabel =
                (TextView) ViewBindings.findChildViewById(view, id);
        if (favoriteLabel == null) break missingId;

        id = R.id.favorite_stop_id;
        TextView favoriteStopId =
                (TextView) ViewBindings.findChildViewById(view, id);
        if (favoriteStopId == null) break missingId;

        id = R.id.locationDeleteIcon;
        TextView locationDeleteIcon =
                (TextView) ViewBindings.findChildViewById(view, id);
        if (locationDeleteIcon == null) break missingId;

        id = R.id.locationItemOptions;
        LinearLayout locationItemOptions =
                (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (locationItemOptions == null) break missingId;

            return new ActivityFavoriteBusstopItemBinding(
                    (LinearLayout) view,
                    favoriteIcon,
                    favoriteLabel,
                    favoriteStopId,
                    locationDeleteIcon,
                    locationItemOptions
            );
        }

        // Turns the numeric id into its resource name so the exception message shows a readable
        // name.
        String missingResourceName =
                view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingResourceName);
    }
}

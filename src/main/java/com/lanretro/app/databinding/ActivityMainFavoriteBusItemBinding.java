/*
 * Binds the activity_main_favorite_bus_item layout, a FrameLayout root with five TextViews, to
 * typed fields: inflate builds the tree and passes its root to bind, which finds every child by id
 * before the private constructor stores them. A missing id stops the lookups and throws with that
 * id's resource name, so a returned binding has all five fields set.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityMainFavoriteBusItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView favoriteIcon;

  @NonNull
  public final TextView favoriteLabel;

  @NonNull
  public final TextView favoriteLine2;

  @NonNull
  public final TextView favoriteStopId;

  @NonNull
  public final TextView favoriteTime;

  private ActivityMainFavoriteBusItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView favoriteIcon, @NonNull TextView favoriteLabel,
      @NonNull TextView favoriteLine2, @NonNull TextView favoriteStopId,
      @NonNull TextView favoriteTime) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.favoriteLabel = favoriteLabel;
    this.favoriteLine2 = favoriteLine2;
    this.favoriteStopId = favoriteStopId;
    this.favoriteTime = favoriteTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFavoriteBusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFavoriteBusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the FrameLayout root itself; parent
    // only supplies layout params, and attaching, which needs a non-null parent, is done by
    // addView below.
    View root = inflater.inflate(R.layout.activity_main_favorite_bus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFavoriteBusItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // The lookups go favorite_icon, favorite_label, favorite_line2, favorite_stop_id,
    // favorite_time; whichever comes first among the absent ones is the id reported.
    missingId: {
      id = R.id.favorite_icon;
      TextView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_label;
      TextView favoriteLabel = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLabel == null) {
        break missingId;
      }

      id = R.id.favorite_line2;
      TextView favoriteLine2 = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLine2 == null) {
        break missingId;
      }

      id = R.id.favorite_stop_id;
      TextView favoriteStopId = ViewBindings.findChildViewById(rootView, id);
      if (favoriteStopId == null) {
        break missingId;
      }

      id = R.id.favorite_time;
      TextView favoriteTime = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTime == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind is given a root of another type,
      // even when all five TextViews were found.
      return new ActivityMainFavoriteBusItemBinding((FrameLayout) rootView, favoriteIcon,
          favoriteLabel, favoriteLine2, favoriteStopId, favoriteTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

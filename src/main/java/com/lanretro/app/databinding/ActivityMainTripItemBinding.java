/*
 * Holds the three TextViews of a FrameLayout-rooted trip item so callers can reach them as fields.
 * Both inflate overloads inflate the layout and then call bind. bind finds the three children in
 * turn and builds the binding only when all are present; otherwise it throws a
 * NullPointerException that names the missing id.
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

public final class ActivityMainTripItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView favoriteLabel;

  @NonNull
  public final TextView favoriteLine2;

  @NonNull
  public final TextView favoriteTime;

  private ActivityMainTripItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView favoriteLabel, @NonNull TextView favoriteLine2,
      @NonNull TextView favoriteTime) {
    this.rootView = rootView;
    this.favoriteLabel = favoriteLabel;
    this.favoriteLine2 = favoriteLine2;
    this.favoriteTime = favoriteTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTripItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the item root. Attaching is left to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_trip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTripItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing id is reported.
    int id;
    // If favorite_label is absent, the break happens with id still equal to R.id.favorite_label.
    // The later views are then never searched, and only that name appears in the message.
    missingId: {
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

      id = R.id.favorite_time;
      TextView favoriteTime = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTime == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException when bind is given a root of
      // another class.
      return new ActivityMainTripItemBinding((FrameLayout) rootView, favoriteLabel, favoriteLine2,
          favoriteTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

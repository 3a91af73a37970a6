/*
 * Binds the park and ride item layout, a LinearLayout root holding four text views. Both inflate
 * overloads build the root from the layout and hand it to bind. bind looks up the cost, source,
 * spaces and title views in that order and throws with the first missing view's resource name.
 * Only a fully resolved set of views reaches the private constructor.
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

public final class ActivityMapParkRideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TransitParkRideCost;

  @NonNull
  public final TextView TransitParkRideSource;

  @NonNull
  public final TextView TransitParkRideSpaces;

  @NonNull
  public final TextView TransitParkRideTitleText;

  /**
   * Only bind reaches this, after all four text views have been found, so no field is ever null.
   */
  private ActivityMapParkRideItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TransitParkRideCost, @NonNull TextView TransitParkRideSource,
      @NonNull TextView TransitParkRideSpaces, @NonNull TextView TransitParkRideTitleText) {
    this.rootView = rootView;
    this.TransitParkRideCost = TransitParkRideCost;
    this.TransitParkRideSource = TransitParkRideSource;
    this.TransitParkRideSpaces = TransitParkRideSpaces;
    this.TransitParkRideTitleText = TransitParkRideTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapParkRideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapParkRideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's root instead of the parent; parent, if
    // given, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_map_park_ride_item, parent, false);
    // attachToParent true is only valid with a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapParkRideItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById returns null, so this first lookup
      // breaks and the error names TransitParkRideCost.
      id = R.id.TransitParkRideCost;
      TextView TransitParkRideCost = ViewBindings.findChildViewById(rootView, id);
      if (TransitParkRideCost == null) {
        break missingId;
      }

      id = R.id.TransitParkRideSource;
      TextView TransitParkRideSource = ViewBindings.findChildViewById(rootView, id);
      if (TransitParkRideSource == null) {
        break missingId;
      }

      id = R.id.TransitParkRideSpaces;
      TextView TransitParkRideSpaces = ViewBindings.findChildViewById(rootView, id);
      if (TransitParkRideSpaces == null) {
        break missingId;
      }

      id = R.id.TransitParkRideTitleText;
      TextView TransitParkRideTitleText = ViewBindings.findChildViewById(rootView, id);
      if (TransitParkRideTitleText == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a wrong root type with all children
      // present surfaces as ClassCastException rather than the missing-view message.
      return new ActivityMapParkRideItemBinding((LinearLayout) rootView, TransitParkRideCost,
          TransitParkRideSource, TransitParkRideSpaces, TransitParkRideTitleText);
    }
    // Reached only by break; id names the earliest failing view in the order cost, source, spaces,
    // title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

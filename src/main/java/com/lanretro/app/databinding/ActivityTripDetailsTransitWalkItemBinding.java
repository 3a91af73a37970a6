/*
 * Gives typed access to the six views of a walking-leg row built from
 * R.layout.activity_trip_details_transit_walk_item. The inflate overloads build the row and pass
 * it to bind. bind looks up each view in a fixed order and either builds the instance through the
 * private constructor or throws for the first ID it cannot find. Public fields are final and
 * filled only from successful lookups, so none is ever null.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityTripDetailsTransitWalkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tripDetailWalkDirection;

  /**
   * A LinearLayout, unlike the other views here, so callers can add or remove child views through
   * this field.
   */
  @NonNull
  public final LinearLayout tripDetailWalkDirections;

  @NonNull
  public final TextView tripDetailWalkDirectionsHeader;

  @NonNull
  public final TextView tripDetailWalkDirectionsIcon;

  @NonNull
  public final TextView tripDetailWalkHeading;

  @NonNull
  public final TextView tripDetailWalkTime;

  private ActivityTripDetailsTransitWalkItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tripDetailWalkDirection,
      @NonNull LinearLayout tripDetailWalkDirections,
      @NonNull TextView tripDetailWalkDirectionsHeader,
      @NonNull TextView tripDetailWalkDirectionsIcon, @NonNull TextView tripDetailWalkHeading,
      @NonNull TextView tripDetailWalkTime) {
    this.rootView = rootView;
    this.tripDetailWalkDirection = tripDetailWalkDirection;
    this.tripDetailWalkDirections = tripDetailWalkDirections;
    this.tripDetailWalkDirectionsHeader = tripDetailWalkDirectionsHeader;
    this.tripDetailWalkDirectionsIcon = tripDetailWalkDirectionsIcon;
    this.tripDetailWalkHeading = tripDetailWalkHeading;
    this.tripDetailWalkTime = tripDetailWalkTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripDetailsTransitWalkItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the layout resource are not applied, and
    // the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripDetailsTransitWalkItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the row's own root; with true,
    // inflate would return parent instead.
    View root = inflater.inflate(R.layout.activity_trip_details_transit_walk_item, parent, false);
    // Requires a non-null parent in this branch, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripDetailsTransitWalkItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tripDetailWalkDirection;
      ImageView tripDetailWalkDirection = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailWalkDirection == null) {
        break missingId;
      }

      id = R.id.tripDetailWalkDirections;
      LinearLayout tripDetailWalkDirections = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailWalkDirections == null) {
        break missingId;
      }

      // Lookups run in the order written; for example, if both direction views exist but this
      // header does not, the message names tripDetailWalkDirectionsHeader and the icon, heading
      // and time are never searched.
      id = R.id.tripDetailWalkDirectionsHeader;
      TextView tripDetailWalkDirectionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailWalkDirectionsHeader == null) {
        break missingId;
      }

      id = R.id.tripDetailWalkDirectionsIcon;
      TextView tripDetailWalkDirectionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailWalkDirectionsIcon == null) {
        break missingId;
      }

      id = R.id.tripDetailWalkHeading;
      TextView tripDetailWalkHeading = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailWalkHeading == null) {
        break missingId;
      }

      id = R.id.tripDetailWalkTime;
      TextView tripDetailWalkTime = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailWalkTime == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; a root of another type fails here
      // with ClassCastException.
      return new ActivityTripDetailsTransitWalkItemBinding((LinearLayout) rootView,
          tripDetailWalkDirection, tripDetailWalkDirections, tripDetailWalkDirectionsHeader,
          tripDetailWalkDirectionsIcon, tripDetailWalkHeading, tripDetailWalkTime);
    }
    // id still holds the ID whose lookup returned null, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the two views of one walking-direction row built from
 * R.layout.activity_trip_details_transit_walk_detail_item. Either inflate overload builds the row
 * and calls bind, which looks up the image and then the text by ID. bind creates an instance only
 * when both are found and throws otherwise, so both public fields are always non-null.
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

public final class ActivityTripDetailsTransitWalkDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tripDetailWalkDetailImage;

  @NonNull
  public final TextView tripDetailWalkDetailText;

  private ActivityTripDetailsTransitWalkDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tripDetailWalkDetailImage, @NonNull TextView tripDetailWalkDetailText) {
    this.rootView = rootView;
    this.tripDetailWalkDetailImage = tripDetailWalkDetailImage;
    this.tripDetailWalkDetailText = tripDetailWalkDetailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripDetailsTransitWalkDetailItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripDetailsTransitWalkDetailItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the row; parent is only used for layout parameters,
    // and it must be non-null if attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_trip_details_transit_walk_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripDetailsTransitWalkDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tripDetailWalkDetailImage;
      ImageView tripDetailWalkDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailWalkDetailImage == null) {
        break missingId;
      }

      // Reached only when the image was found; if this lookup fails, id names
      // tripDetailWalkDetailText in the thrown message.
      id = R.id.tripDetailWalkDetailText;
      TextView tripDetailWalkDetailText = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailWalkDetailText == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException, not with the missing-view exception.
      return new ActivityTripDetailsTransitWalkDetailItemBinding((LinearLayout) rootView,
          tripDetailWalkDetailImage, tripDetailWalkDetailText);
    }
    // Runs only after a break, when id holds the first ID that was not found; the resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of one transit-leg row built from
 * R.layout.activity_trip_details_transit_transit_item, so callers read fields instead of looking
 * up IDs. Both inflate overloads build the row and pass it to bind. bind finds seven child views
 * by ID and hands them, with the LinearLayout root, to the private constructor. An instance exists
 * only when every lookup succeeds; otherwise bind throws, so each public field is set once and is
 * non-null from then on.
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

public final class ActivityTripDetailsTransitTransitItemBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot as a LinearLayout rather than a plain View, so
   * callers can use LinearLayout methods on the row without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tripDetailTransitDirection;

  @NonNull
  public final TextView tripDetailTransitHeading;

  /**
   * Typed as LinearLayout, so callers can add or remove child views through this field, unlike the
   * TextView fields around it.
   */
  @NonNull
  public final LinearLayout tripDetailTransitIntermediateStopList;

  @NonNull
  public final TextView tripDetailTransitIntermediateStops;

  @NonNull
  public final TextView tripDetailTransitIntermediateStopsIcon;

  @NonNull
  public final TextView tripDetailTransitOriginName;

  @NonNull
  public final TextView tripDetailTransitTime;

  /**
   * Private, so bind is the only way to create an instance, and every instance holds views that
   * were all found.
   */
  private ActivityTripDetailsTransitTransitItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tripDetailTransitDirection, @NonNull TextView tripDetailTransitHeading,
      @NonNull LinearLayout tripDetailTransitIntermediateStopList,
      @NonNull TextView tripDetailTransitIntermediateStops,
      @NonNull TextView tripDetailTransitIntermediateStopsIcon,
      @NonNull TextView tripDetailTransitOriginName, @NonNull TextView tripDetailTransitTime) {
    this.rootView = rootView;
    this.tripDetailTransitDirection = tripDetailTransitDirection;
    this.tripDetailTransitHeading = tripDetailTransitHeading;
    this.tripDetailTransitIntermediateStopList = tripDetailTransitIntermediateStopList;
    this.tripDetailTransitIntermediateStops = tripDetailTransitIntermediateStops;
    this.tripDetailTransitIntermediateStopsIcon = tripDetailTransitIntermediateStopsIcon;
    this.tripDetailTransitOriginName = tripDetailTransitOriginName;
    this.tripDetailTransitTime = tripDetailTransitTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripDetailsTransitTransitItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes from the layout resource are not
    // turned into layout parameters, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripDetailsTransitTransitItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, and false
    // keeps it from attaching; attaching is done below, and only on request.
    View root = inflater.inflate(R.layout.activity_trip_details_transit_transit_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while the root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTripDetailsTransitTransitItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tripDetailTransitDirection;
      ImageView tripDetailTransitDirection = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailTransitDirection == null) {
        break missingId;
      }

      // If the direction image is found but this lookup returns null, id still holds
      // R.id.tripDetailTransitHeading when the block is left, so the message names that ID and the
      // remaining five lookups never run.
      id = R.id.tripDetailTransitHeading;
      TextView tripDetailTransitHeading = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailTransitHeading == null) {
        break missingId;
      }

      id = R.id.tripDetailTransitIntermediateStopList;
      LinearLayout tripDetailTransitIntermediateStopList = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailTransitIntermediateStopList == null) {
        break missingId;
      }

      id = R.id.tripDetailTransitIntermediateStops;
      TextView tripDetailTransitIntermediateStops = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailTransitIntermediateStops == null) {
        break missingId;
      }

      id = R.id.tripDetailTransitIntermediateStopsIcon;
      TextView tripDetailTransitIntermediateStopsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailTransitIntermediateStopsIcon == null) {
        break missingId;
      }

      id = R.id.tripDetailTransitOriginName;
      TextView tripDetailTransitOriginName = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailTransitOriginName == null) {
        break missingId;
      }

      id = R.id.tripDetailTransitTime;
      TextView tripDetailTransitTime = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailTransitTime == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; a root of another type fails here
      // with ClassCastException, even after all seven lookups have passed.
      return new ActivityTripDetailsTransitTransitItemBinding((LinearLayout) rootView,
          tripDetailTransitDirection, tripDetailTransitHeading,
          tripDetailTransitIntermediateStopList, tripDetailTransitIntermediateStops,
          tripDetailTransitIntermediateStopsIcon, tripDetailTransitOriginName,
          tripDetailTransitTime);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, ending in id/ plus
    // the view name, so the message names the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one row of the activity_trip_details_item layout: a LinearLayout root with an image view
 * and two text views. inflate creates the row without attaching through the inflater and passes it
 * to bind. bind looks up the three ids in order and returns a binding only if all exist. Otherwise
 * a NullPointerException names the first missing id.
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

public final class ActivityTripDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tripDetailDirection;

  @NonNull
  public final TextView tripDetailDistance;

  @NonNull
  public final TextView tripDetailInstruction;

  /**
   * Private and reached only through bind, so none of the three fields can be null.
   */
  private ActivityTripDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tripDetailDirection, @NonNull TextView tripDetailDistance,
      @NonNull TextView tripDetailInstruction) {
    this.rootView = rootView;
    this.tripDetailDirection = tripDetailDirection;
    this.tripDetailDistance = tripDetailDistance;
    this.tripDetailInstruction = tripDetailInstruction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is left detached, and its XML layout_ attributes do not become layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the row root for bind. A non-null parent still
    // shapes the layout params.
    View root = inflater.inflate(R.layout.activity_trip_details_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripDetailsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If tripDetailDistance is missing, id is left as R.id.tripDetailDistance and
    // tripDetailInstruction is never looked up.
    missingId: {
      id = R.id.tripDetailDirection;
      ImageView tripDetailDirection = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailDirection == null) {
        break missingId;
      }

      id = R.id.tripDetailDistance;
      TextView tripDetailDistance = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailDistance == null) {
        break missingId;
      }

      id = R.id.tripDetailInstruction;
      TextView tripDetailInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailInstruction == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type throws ClassCastException here.
      return new ActivityTripDetailsItemBinding((LinearLayout) rootView, tripDetailDirection,
          tripDetailDistance, tripDetailInstruction);
    }
    // Converts the failing numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

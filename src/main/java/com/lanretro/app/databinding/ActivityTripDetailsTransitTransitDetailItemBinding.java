/*
 * Binds one item of the activity_trip_details_transit_transit_detail_item layout: a LinearLayout
 * root with a single required text view. inflate creates the item, adds it to the parent only when
 * asked, and passes it to bind. bind succeeds only if that text view exists under the root;
 * otherwise it throws a NullPointerException naming the id.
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

public final class ActivityTripDetailsTransitTransitDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tripDetailTransitDetailText;

  /**
   * Private, so instances come only from bind with a checked, non-null text view.
   */
  private ActivityTripDetailsTransitTransitDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tripDetailTransitDetailText) {
    this.rootView = rootView;
    this.tripDetailTransitDetailText = tripDetailTransitDetailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripDetailsTransitTransitDetailItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflate: with a null parent, the item's XML layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripDetailsTransitTransitDetailItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the item root instead of the parent, so
    // bind always receives the item.
    View root = inflater.inflate(R.layout.activity_trip_details_transit_transit_detail_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripDetailsTransitTransitDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, the only failure this block can report is tripDetailTransitDetailText.
    missingId: {
      id = R.id.tripDetailTransitDetailText;
      TextView tripDetailTransitDetailText = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailTransitDetailText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityTripDetailsTransitTransitDetailItemBinding((LinearLayout) rootView,
          tripDetailTransitDetailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

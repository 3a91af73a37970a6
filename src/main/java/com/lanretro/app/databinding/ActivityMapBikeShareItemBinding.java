/*
 * Binds a bike-share item layout whose root is a LinearLayout with seven TextViews beneath it.
 * Both inflate overloads inflate the layout and pass the root to bind. bind resolves the seven
 * TextViews by id, reuses the root itself for the container field, and only then constructs the
 * binding. A missing TextView id ends binding with a NullPointerException naming that id.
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

public final class ActivityMapBikeShareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView BikeShareAvailableValue;

  @NonNull
  public final TextView BikeShareCloseTime;

  @NonNull
  public final TextView BikeShareDocksAvailable;

  @NonNull
  public final TextView BikeShareOpenTime;

  @NonNull
  public final TextView BikeShareSource;

  @NonNull
  public final TextView BikeShareTitleText;

  @NonNull
  public final TextView BikeShareTotalDocks;

  /**
   * Refers to the same LinearLayout object as rootView, so anything done through this field acts
   * on the item's root.
   */
  @NonNull
  public final LinearLayout TrafficMessageSignContainer;

  private ActivityMapBikeShareItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView BikeShareAvailableValue, @NonNull TextView BikeShareCloseTime,
      @NonNull TextView BikeShareDocksAvailable, @NonNull TextView BikeShareOpenTime,
      @NonNull TextView BikeShareSource, @NonNull TextView BikeShareTitleText,
      @NonNull TextView BikeShareTotalDocks, @NonNull LinearLayout TrafficMessageSignContainer) {
    this.rootView = rootView;
    this.BikeShareAvailableValue = BikeShareAvailableValue;
    this.BikeShareCloseTime = BikeShareCloseTime;
    this.BikeShareDocksAvailable = BikeShareDocksAvailable;
    this.BikeShareOpenTime = BikeShareOpenTime;
    this.BikeShareSource = BikeShareSource;
    this.BikeShareTitleText = BikeShareTitleText;
    this.BikeShareTotalDocks = BikeShareTotalDocks;
    this.TrafficMessageSignContainer = TrafficMessageSignContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBikeShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root unattached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBikeShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only contributes layout params. The optional addView
    // attaches the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_map_bike_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBikeShareItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing id is reported.
    int id;
    // Lookups run in field order, from BikeShareAvailableValue to BikeShareTotalDocks; a null from
    // any of them breaks out with id still holding that view's id.
    missingId: {
      id = R.id.BikeShareAvailableValue;
      TextView BikeShareAvailableValue = ViewBindings.findChildViewById(rootView, id);
      if (BikeShareAvailableValue == null) {
        break missingId;
      }

      id = R.id.BikeShareCloseTime;
      TextView BikeShareCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (BikeShareCloseTime == null) {
        break missingId;
      }

      id = R.id.BikeShareDocksAvailable;
      TextView BikeShareDocksAvailable = ViewBindings.findChildViewById(rootView, id);
      if (BikeShareDocksAvailable == null) {
        break missingId;
      }

      id = R.id.BikeShareOpenTime;
      TextView BikeShareOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (BikeShareOpenTime == null) {
        break missingId;
      }

      id = R.id.BikeShareSource;
      TextView BikeShareSource = ViewBindings.findChildViewById(rootView, id);
      if (BikeShareSource == null) {
        break missingId;
      }

      id = R.id.BikeShareTitleText;
      TextView BikeShareTitleText = ViewBindings.findChildViewById(rootView, id);
      if (BikeShareTitleText == null) {
        break missingId;
      }

      id = R.id.BikeShareTotalDocks;
      TextView BikeShareTotalDocks = ViewBindings.findChildViewById(rootView, id);
      if (BikeShareTotalDocks == null) {
        break missingId;
      }

      // The container is not looked up: it is the root cast to LinearLayout. It can never be
      // missing and sets no id, but a root of another class throws ClassCastException here.
      LinearLayout TrafficMessageSignContainer = (LinearLayout) rootView;

      return new ActivityMapBikeShareItemBinding((LinearLayout) rootView, BikeShareAvailableValue,
          BikeShareCloseTime, BikeShareDocksAvailable, BikeShareOpenTime, BikeShareSource,
          BikeShareTitleText, BikeShareTotalDocks, TrafficMessageSignContainer);
    }
    // This is reached only through a break, so id holds the id of the view that was not found.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

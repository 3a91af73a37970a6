/*
 * Holds typed references to the four text views of the EV charging station item layout, whose root
 * is a LinearLayout. Both inflate overloads inflate that layout and hand the root to bind. Callers
 * may also call bind directly on a view already inflated from the same layout. bind resolves every
 * child before the private constructor runs, so each public field is non-null once an instance
 * exists.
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

public final class ActivityMapEvChargingStationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView EvChargingStationAccess;

  @NonNull
  public final TextView EvChargingStationAddress;

  @NonNull
  public final TextView EvChargingStationCityState;

  @NonNull
  public final TextView EvChargingStationTitleText;

  /**
   * Only bind calls this constructor, after every lookup has succeeded; the fields are final and
   * are never reassigned.
   */
  private ActivityMapEvChargingStationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView EvChargingStationAccess, @NonNull TextView EvChargingStationAddress,
      @NonNull TextView EvChargingStationCityState, @NonNull TextView EvChargingStationTitleText) {
    this.rootView = rootView;
    this.EvChargingStationAccess = EvChargingStationAccess;
    this.EvChargingStationAddress = EvChargingStationAddress;
    this.EvChargingStationCityState = EvChargingStationCityState;
    this.EvChargingStationTitleText = EvChargingStationTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapEvChargingStationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapEvChargingStationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout params, so the returned
    // view is always the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_map_ev_charging_station_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapEvChargingStationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.EvChargingStationAccess;
      TextView EvChargingStationAccess = ViewBindings.findChildViewById(rootView, id);
      if (EvChargingStationAccess == null) {
        break missingId;
      }

      id = R.id.EvChargingStationAddress;
      TextView EvChargingStationAddress = ViewBindings.findChildViewById(rootView, id);
      if (EvChargingStationAddress == null) {
        break missingId;
      }

      id = R.id.EvChargingStationCityState;
      TextView EvChargingStationCityState = ViewBindings.findChildViewById(rootView, id);
      if (EvChargingStationCityState == null) {
        break missingId;
      }

      id = R.id.EvChargingStationTitleText;
      TextView EvChargingStationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (EvChargingStationTitleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with ClassCastException, after all
      // four lookups have passed.
      return new ActivityMapEvChargingStationItemBinding((LinearLayout) rootView,
          EvChargingStationAccess, EvChargingStationAddress, EvChargingStationCityState,
          EvChargingStationTitleText);
    }
    // Control reaches here only through a break, with id still holding the failed lookup; if
    // Address and TitleText are both absent, Address is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one item of the activity_transit_closest_stop_item layout: a LinearLayout root holding
 * three text views. inflate creates the item without attaching it through the inflater and passes
 * it to bind. bind requires each of the three ids under the root and throws a NullPointerException
 * naming the first one it cannot find.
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

public final class ActivityTransitClosestStopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closestStopRoute;

  @NonNull
  public final TextView closestStopTime;

  @NonNull
  public final TextView closestStopTitle;

  /**
   * Reachable only from bind, so the three text views are never null.
   */
  private ActivityTransitClosestStopItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closestStopRoute, @NonNull TextView closestStopTime,
      @NonNull TextView closestStopTitle) {
    this.rootView = rootView;
    this.closestStopRoute = closestStopRoute;
    this.closestStopTime = closestStopTime;
    this.closestStopTitle = closestStopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransitClosestStopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the item is detached and its XML layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransitClosestStopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns the item root itself; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_transit_closest_stop_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransitClosestStopItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With all three views absent, the message names closest_stop_route, the first one looked up.
    missingId: {
      id = R.id.closest_stop_route;
      TextView closestStopRoute = ViewBindings.findChildViewById(rootView, id);
      if (closestStopRoute == null) {
        break missingId;
      }

      id = R.id.closest_stop_time;
      TextView closestStopTime = ViewBindings.findChildViewById(rootView, id);
      if (closestStopTime == null) {
        break missingId;
      }

      id = R.id.closest_stop_title;
      TextView closestStopTitle = ViewBindings.findChildViewById(rootView, id);
      if (closestStopTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityTransitClosestStopItemBinding((LinearLayout) rootView, closestStopRoute,
          closestStopTime, closestStopTitle);
    }
    // The resource name turns the failing integer id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

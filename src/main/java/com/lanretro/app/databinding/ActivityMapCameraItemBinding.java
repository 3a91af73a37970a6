/*
 * Binds a camera item layout whose LinearLayout root also serves as the TrafficCameraContainer
 * field, with two TextViews found beneath it. inflate inflates the layout and hands the root to
 * bind. bind builds the binding once both TextViews are found and otherwise throws a
 * NullPointerException naming the missing one.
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

public final class ActivityMapCameraItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout TrafficCameraContainer;

  @NonNull
  public final TextView TrafficCameraSource;

  @NonNull
  public final TextView TrafficCameraTitleText;

  private ActivityMapCameraItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout TrafficCameraContainer, @NonNull TextView TrafficCameraSource,
      @NonNull TextView TrafficCameraTitleText) {
    this.rootView = rootView;
    this.TrafficCameraContainer = TrafficCameraContainer;
    this.TrafficCameraSource = TrafficCameraSource;
    this.TrafficCameraTitleText = TrafficCameraTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the item as the returned root. The addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_map_camera_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapCameraItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing id is reported.
    int id;
    missingId: {
      // Taken from the root by a cast before any id is set, so it cannot be missing. A root that
      // is not a LinearLayout throws ClassCastException before the lookups start.
      LinearLayout TrafficCameraContainer = (LinearLayout) rootView;

      id = R.id.TrafficCameraSource;
      TextView TrafficCameraSource = ViewBindings.findChildViewById(rootView, id);
      if (TrafficCameraSource == null) {
        break missingId;
      }

      id = R.id.TrafficCameraTitleText;
      TextView TrafficCameraTitleText = ViewBindings.findChildViewById(rootView, id);
      if (TrafficCameraTitleText == null) {
        break missingId;
      }

      // The root is passed both as rootView and as TrafficCameraContainer, so the two fields hold
      // one object.
      return new ActivityMapCameraItemBinding((LinearLayout) rootView, TrafficCameraContainer,
          TrafficCameraSource, TrafficCameraTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

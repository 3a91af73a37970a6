/*
 * Binds the message sign item layout, whose LinearLayout root serves both as the binding root and
 * as TrafficMessageSignContainer. bind looks up the two text views in order, then either builds
 * the binding or throws with the resource name of the first one not found. Both inflate overloads
 * route through bind.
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

public final class ActivityMapMessageSignItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout TrafficMessageSignContainer;

  @NonNull
  public final TextView TrafficMessageSignLine1;

  @NonNull
  public final TextView TrafficMessageSignTitleText;

  /**
   * Only bind calls this, passing the same root view for rootView and TrafficMessageSignContainer.
   */
  private ActivityMapMessageSignItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout TrafficMessageSignContainer, @NonNull TextView TrafficMessageSignLine1,
      @NonNull TextView TrafficMessageSignTitleText) {
    this.rootView = rootView;
    this.TrafficMessageSignContainer = TrafficMessageSignContainer;
    this.TrafficMessageSignLine1 = TrafficMessageSignLine1;
    this.TrafficMessageSignTitleText = TrafficMessageSignTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapMessageSignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapMessageSignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps the returned view as the layout root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_map_message_sign_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapMessageSignItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This is a cast rather than a lookup because findChildViewById skips the root. A root that
      // is not a LinearLayout fails here, before either text view is checked.
      LinearLayout TrafficMessageSignContainer = (LinearLayout) rootView;

      id = R.id.TrafficMessageSignLine1;
      TextView TrafficMessageSignLine1 = ViewBindings.findChildViewById(rootView, id);
      if (TrafficMessageSignLine1 == null) {
        break missingId;
      }

      id = R.id.TrafficMessageSignTitleText;
      TextView TrafficMessageSignTitleText = ViewBindings.findChildViewById(rootView, id);
      if (TrafficMessageSignTitleText == null) {
        break missingId;
      }

      return new ActivityMapMessageSignItemBinding((LinearLayout) rootView,
          TrafficMessageSignContainer, TrafficMessageSignLine1, TrafficMessageSignTitleText);
    }
    // id names whichever of the two text views failed first; Line1 is reported before TitleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

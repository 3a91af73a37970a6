/*
 * Binds the map event item layout: a LinearLayout root, one more LinearLayout and five text views.
 * Both inflate overloads end in bind. bind checks the second container and the five text views in
 * a fixed order, and throws with the resource name of the first one it cannot find.
 * IncidentContainer is never looked up: it is the root itself, so it and getRoot() return the same
 * object.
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

public final class ActivityMapEventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout IncidentContainer;

  @NonNull
  public final LinearLayout LastUpdatedContainer;

  @NonNull
  public final TextView tvDataFrameLastUpdated;

  @NonNull
  public final TextView tvDataFrameMoreInformation;

  @NonNull
  public final TextView tvDataFrameSource;

  @NonNull
  public final TextView tvDataFrameText;

  @NonNull
  public final TextView tvTitleText;

  /**
   * Reached only from bind, where rootView and IncidentContainer are the same view passed twice.
   */
  private ActivityMapEventItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout IncidentContainer, @NonNull LinearLayout LastUpdatedContainer,
      @NonNull TextView tvDataFrameLastUpdated, @NonNull TextView tvDataFrameMoreInformation,
      @NonNull TextView tvDataFrameSource, @NonNull TextView tvDataFrameText,
      @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.IncidentContainer = IncidentContainer;
    this.LastUpdatedContainer = LastUpdatedContainer;
    this.tvDataFrameLastUpdated = tvDataFrameLastUpdated;
    this.tvDataFrameMoreInformation = tvDataFrameMoreInformation;
    this.tvDataFrameSource = tvDataFrameSource;
    this.tvDataFrameText = tvDataFrameText;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root neither gets layout params nor is attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that the inflater returns the layout root itself; any attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.activity_map_event_item, parent, false);
    // A true attachToParent with a null parent throws at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapEventItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findChildViewById searches only the root's children and their subtrees, never the root
      // itself, so the root's own view is taken by cast; this step therefore never causes a break.
      LinearLayout IncidentContainer = (LinearLayout) rootView;

      id = R.id.LastUpdatedContainer;
      LinearLayout LastUpdatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (LastUpdatedContainer == null) {
        break missingId;
      }

      id = R.id.tvDataFrameLastUpdated;
      TextView tvDataFrameLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvDataFrameLastUpdated == null) {
        break missingId;
      }

      id = R.id.tvDataFrameMoreInformation;
      TextView tvDataFrameMoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvDataFrameMoreInformation == null) {
        break missingId;
      }

      id = R.id.tvDataFrameSource;
      TextView tvDataFrameSource = ViewBindings.findChildViewById(rootView, id);
      if (tvDataFrameSource == null) {
        break missingId;
      }

      id = R.id.tvDataFrameText;
      TextView tvDataFrameText = ViewBindings.findChildViewById(rootView, id);
      if (tvDataFrameText == null) {
        break missingId;
      }

      id = R.id.tvTitleText;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // Passing rootView as the first argument and IncidentContainer as the second gives two
      // fields that hold one object.
      return new ActivityMapEventItemBinding((LinearLayout) rootView, IncidentContainer,
          LastUpdatedContainer, tvDataFrameLastUpdated, tvDataFrameMoreInformation,
          tvDataFrameSource, tvDataFrameText, tvTitleText);
    }
    // For example, if LastUpdatedContainer is found but tvDataFrameLastUpdated is not, id holds
    // tvDataFrameLastUpdated's id, its resource name goes into the message, and the three later
    // views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

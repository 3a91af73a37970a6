/*
 * Binds one alert item layout, rooted at a LinearLayout, to four typed fields: title, description,
 * icon and a more-info text view. inflate loads the layout unattached, optionally adds it to a
 * parent, and passes it to bind. bind resolves the four ids in order and throws a
 * NullPointerException naming the first one missing. The root must be a LinearLayout for the final
 * cast to succeed.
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

public final class ActivityMainAlertItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView moreInfoLink;

  private ActivityMainAlertItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertDescription, @NonNull ImageView alertIcon,
      @NonNull TextView alertTitle, @NonNull TextView moreInfoLink) {
    this.rootView = rootView;
    this.alertDescription = alertDescription;
    this.alertIcon = alertIcon;
    this.alertTitle = alertTitle;
    this.moreInfoLink = moreInfoLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false yields the item's own root with parent-based layout params;
    // when attachToParent is true parent must be non-null, and after it is added that same root is
    // bound.
    View root = inflater.inflate(R.layout.activity_main_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainAlertItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is alertDescription, alertIcon, alertTitle, moreInfoLink; if both the title and
    // the icon are absent, the exception names alertIcon, since it is checked before alertTitle
    // and the first failure ends the block.
    missingId: {
      id = R.id.alertDescription;
      TextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alertIcon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.moreInfoLink;
      TextView moreInfoLink = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoLink == null) {
        break missingId;
      }

      return new ActivityMainAlertItemBinding((LinearLayout) rootView, alertDescription, alertIcon,
          alertTitle, moreInfoLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

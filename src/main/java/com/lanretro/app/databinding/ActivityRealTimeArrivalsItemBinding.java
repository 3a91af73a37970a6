/*
 * Binds one arrivals entry layout whose nine TextViews form three icon, prompt and value groups,
 * for headsign, route name and schedule. Either inflate overload ends in bind. bind looks up all
 * nine views by id in a fixed order and stops at the first absent one with a NullPointerException
 * that names it. Otherwise it builds the binding around the root, cast to ConstraintLayout. The
 * fields are final and never null once the binding is built.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityRealTimeArrivalsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All nine fields, the icons included, are typed TextView, and none is ever null, because bind
   * constructs nothing while a lookup has failed.
   */
  @NonNull
  public final TextView headsignIcon;

  @NonNull
  public final TextView headsignPrompt;

  @NonNull
  public final TextView headsignText;

  @NonNull
  public final TextView routeIcon;

  @NonNull
  public final TextView routeNamePrompt;

  @NonNull
  public final TextView routeNameText;

  @NonNull
  public final TextView scheduleIcon;

  @NonNull
  public final TextView schedulePrompt;

  @NonNull
  public final TextView scheduleText;

  /**
   * Private; bind is its only caller, and bind alone guarantees the non-null fields.
   */
  private ActivityRealTimeArrivalsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headsignIcon, @NonNull TextView headsignPrompt,
      @NonNull TextView headsignText, @NonNull TextView routeIcon,
      @NonNull TextView routeNamePrompt, @NonNull TextView routeNameText,
      @NonNull TextView scheduleIcon, @NonNull TextView schedulePrompt,
      @NonNull TextView scheduleText) {
    this.rootView = rootView;
    this.headsignIcon = headsignIcon;
    this.headsignPrompt = headsignPrompt;
    this.headsignText = headsignText;
    this.routeIcon = routeIcon;
    this.routeNamePrompt = routeNamePrompt;
    this.routeNameText = routeNameText;
    this.scheduleIcon = scheduleIcon;
    this.schedulePrompt = schedulePrompt;
    this.scheduleText = scheduleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealTimeArrivalsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the parent only supplies layout params for the root
   * and the view stays detached until the caller adds it; passing true adds it here.
   */
  @NonNull
  public static ActivityRealTimeArrivalsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told false even when attaching, so it returns the inflated view itself rather
    // than the parent, and that view is what bind must receive.
    View root = inflater.inflate(R.layout.activity_real_time_arrivals_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealTimeArrivalsItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it identifies the view that was
    // missing.
    missingId: {
      // The three icon ids are snake_case (headsign_icon, route_icon, schedule_icon) while their
      // fields are camelCase, so searching the layout by field name will not find them.
      id = R.id.headsign_icon;
      TextView headsignIcon = ViewBindings.findChildViewById(rootView, id);
      if (headsignIcon == null) {
        break missingId;
      }

      id = R.id.headsignPrompt;
      TextView headsignPrompt = ViewBindings.findChildViewById(rootView, id);
      if (headsignPrompt == null) {
        break missingId;
      }

      id = R.id.headsignText;
      TextView headsignText = ViewBindings.findChildViewById(rootView, id);
      if (headsignText == null) {
        break missingId;
      }

      id = R.id.route_icon;
      TextView routeIcon = ViewBindings.findChildViewById(rootView, id);
      if (routeIcon == null) {
        break missingId;
      }

      id = R.id.routeNamePrompt;
      TextView routeNamePrompt = ViewBindings.findChildViewById(rootView, id);
      if (routeNamePrompt == null) {
        break missingId;
      }

      id = R.id.routeNameText;
      TextView routeNameText = ViewBindings.findChildViewById(rootView, id);
      if (routeNameText == null) {
        break missingId;
      }

      id = R.id.schedule_icon;
      TextView scheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (scheduleIcon == null) {
        break missingId;
      }

      id = R.id.schedulePrompt;
      TextView schedulePrompt = ViewBindings.findChildViewById(rootView, id);
      if (schedulePrompt == null) {
        break missingId;
      }

      id = R.id.scheduleText;
      TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all nine lookups succeed; a root of
      // another class fails here with ClassCastException.
      return new ActivityRealTimeArrivalsItemBinding((ConstraintLayout) rootView, headsignIcon,
          headsignPrompt, headsignText, routeIcon, routeNamePrompt, routeNameText, scheduleIcon,
          schedulePrompt, scheduleText);
    }
    // Reached only by a break; the numeric id is turned into its resource name so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

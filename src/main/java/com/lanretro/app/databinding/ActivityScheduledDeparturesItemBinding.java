/*
 * Binds the nine text views of a scheduled-departure row layout to typed fields, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, which looks up each view by
 * id in a fixed order and stops at the first one absent. When all are found, bind hands them to
 * the private constructor. Every field is final and set once, so a binding stays tied to the view
 * tree it was built from.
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

public final class ActivityScheduledDeparturesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
  private ActivityScheduledDeparturesItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityScheduledDeparturesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container; they are
    // left to whichever container adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduledDeparturesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout parameters from it. Attaching
    // is always false here and is done below instead, so the view returned is the layout's own
    // root and never the parent.
    View root = inflater.inflate(R.layout.activity_scheduled_departures_item, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduledDeparturesItemBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.headsign_icon;
      // findChildViewById returns null when no view under the root has this id. The result is cast
      // to the declared type at assignment, so a view of another class with this id throws
      // ClassCastException instead.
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

      // The root is cast here only after all nine lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException at this point.
      return new ActivityScheduledDeparturesItemBinding((ConstraintLayout) rootView, headsignIcon,
          headsignPrompt, headsignText, routeIcon, routeNamePrompt, routeNameText, scheduleIcon,
          schedulePrompt, scheduleText);
    }
    // getResourceName gives the "package:type/entry" form, for example
    // "com.lanretro.app:id/headsign_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id still holds the id whose lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

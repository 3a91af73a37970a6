/*
 * Wraps the onboard_trip_planning_fragment layout, giving direct typed access to its next button,
 * skip button and bottom row. inflate loads the layout unattached, attaches it to the parent only
 * when asked, and hands the root to bind. bind searches the root for each id in turn, so the
 * returned holder has all three views non-null; otherwise no holder is made and an exception names
 * the first missing id.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class OnboardTripPlanningFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button Onboard1Next;

  @NonNull
  public final Button Onboard1Skip;

  @NonNull
  public final LinearLayout bottomrow;

  /**
   * The constructor only stores its arguments; all lookups and checks happen in bind.
   */
  private OnboardTripPlanningFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button Onboard1Next, @NonNull Button Onboard1Skip,
      @NonNull LinearLayout bottomrow) {
    this.rootView = rootView;
    this.Onboard1Next = Onboard1Next;
    this.Onboard1Skip = Onboard1Skip;
    this.bottomrow = bottomrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardTripPlanningFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardTripPlanningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false here makes the returned view the layout root in every
    // case, whether or not it is later added to parent.
    View root = inflater.inflate(R.layout.onboard_trip_planning_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardTripPlanningFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The shared id variable records which lookup is running, so breaking out leaves the failing
    // id in it for the message.
    missingId: {
      id = R.id.Onboard1Next;
      Button Onboard1Next = ViewBindings.findChildViewById(rootView, id);
      if (Onboard1Next == null) {
        break missingId;
      }

      id = R.id.Onboard1Skip;
      Button Onboard1Skip = ViewBindings.findChildViewById(rootView, id);
      if (Onboard1Skip == null) {
        break missingId;
      }

      id = R.id.bottomrow;
      LinearLayout bottomrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomrow == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new OnboardTripPlanningFragmentBinding((ConstraintLayout) rootView, Onboard1Next,
          Onboard1Skip, bottomrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

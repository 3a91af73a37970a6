/*
 * Binds the onboard_just_drive_fragment layout: a ConstraintLayout root with two Buttons,
 * Onboard1Next and OnboardPrevious, and the LinearLayout bottomrow. inflate builds the tree, and
 * bind finds the three children in that order, returning an instance only when all of them exist.
 * The motorist-aid binding shares the Onboard1Next and bottomrow ids but holds Onboard1Skip where
 * this one holds OnboardPrevious.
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

public final class OnboardJustDriveFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button Onboard1Next;

  @NonNull
  public final Button OnboardPrevious;

  @NonNull
  public final LinearLayout bottomrow;

  /**
   * Only bind calls this, with each view already checked for null.
   */
  private OnboardJustDriveFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button Onboard1Next, @NonNull Button OnboardPrevious,
      @NonNull LinearLayout bottomrow) {
    this.rootView = rootView;
    this.Onboard1Next = Onboard1Next;
    this.OnboardPrevious = OnboardPrevious;
    this.bottomrow = bottomrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardJustDriveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for the root's layout params, and attaching is a later addView that
   * runs on request. This makes bind always receive the layout root. A true attachToParent
   * requires a non-null parent.
   */
  @NonNull
  public static OnboardJustDriveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboard_just_drive_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardJustDriveFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // For example, if OnboardPrevious is absent, Onboard1Next is found and id holds
    // R.id.OnboardPrevious at the break. bottomrow is never looked up, and the exception names
    // OnboardPrevious.
    missingId: {
      id = R.id.Onboard1Next;
      Button Onboard1Next = ViewBindings.findChildViewById(rootView, id);
      if (Onboard1Next == null) {
        break missingId;
      }

      id = R.id.OnboardPrevious;
      Button OnboardPrevious = ViewBindings.findChildViewById(rootView, id);
      if (OnboardPrevious == null) {
        break missingId;
      }

      id = R.id.bottomrow;
      LinearLayout bottomrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomrow == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type throws ClassCastException.
      return new OnboardJustDriveFragmentBinding((ConstraintLayout) rootView, Onboard1Next,
          OnboardPrevious, bottomrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the onboard_motorist_aid_fragment layout: a ConstraintLayout root with two Buttons,
 * Onboard1Next and Onboard1Skip, and the LinearLayout bottomrow. The inflate overloads build the
 * tree and hand its root to bind, which checks the three ids in order and throws on the first one
 * missing. This binding has the same shape as the just-drive binding, with Onboard1Skip in place
 * of OnboardPrevious.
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

public final class OnboardMotoristAidFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button Onboard1Next;

  @NonNull
  public final Button Onboard1Skip;

  @NonNull
  public final LinearLayout bottomrow;

  /**
   * Private; bind supplies all three children after each passes its null check.
   */
  private OnboardMotoristAidFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static OnboardMotoristAidFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout root; addView attaches it only
   * when requested. attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static OnboardMotoristAidFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboard_motorist_aid_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardMotoristAidFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // For example, if only bottomrow is missing, both buttons are found and id ends as
    // R.id.bottomrow. The exception then names bottomrow, not either button.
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

      // A root that is not a ConstraintLayout throws ClassCastException at this unchecked cast.
      return new OnboardMotoristAidFragmentBinding((ConstraintLayout) rootView, Onboard1Next,
          Onboard1Skip, bottomrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

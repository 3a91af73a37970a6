/*
 * Inflates or wraps the onboarding layout, whose ConstraintLayout root must contain a pager and a
 * tab strip. inflate creates the layout detached, attaches it on request, and passes the root to
 * bind. bind resolves both children in order and returns a binding with final references, or
 * throws with the name of the first missing id.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.lanretro.app.R;
import com.lanretro.app.common.NonSwipeableViewPager;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's NonSwipeableViewPager, so the view with R.id.pager must be that class
   * or a subclass. Assigning the lookup result to this type fails with ClassCastException
   * otherwise.
   */
  @NonNull
  public final NonSwipeableViewPager pager;

  @NonNull
  public final TabLayout tabs;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull NonSwipeableViewPager pager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand, so bind always receives the layout root.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The pager is checked before tabs, so when both are absent the error names R.id.pager.
    missingId: {
      id = R.id.pager;
      NonSwipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding((ConstraintLayout) rootView, pager, tabs);
    }
    // Only reached after a break; id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the transit popup item layout that has no details: a FrameLayout root with no bound
 * children. Both inflate overloads call bind, which only checks the root and wraps it.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanretro.app.R;

public final class ActivityMapTransitPopupItemNoDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityMapTransitPopupItemNoDetailsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapTransitPopupItemNoDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapTransitPopupItemNoDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; parent, if present, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_map_transit_popup_item_no_details, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapTransitPopupItemNoDetailsBinding bind(@NonNull View rootView) {
    // Casting null to FrameLayout does not throw in Java, so without this check a binding with a
    // null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a FrameLayout throws ClassCastException here.
    return new ActivityMapTransitPopupItemNoDetailsBinding((FrameLayout) rootView);
  }
}

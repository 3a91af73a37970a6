/*
 * Binds the views of the activity_language_support layout to typed final fields. inflate loads the
 * layout without attaching it, optionally adds it to a parent, and hands the view to bind. bind
 * looks up the app bar and toolbar by id and builds the object only when both exist. The fields
 * never change after construction, and a missing view aborts with a NullPointerException that
 * names its resource.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityLanguageSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout LangCompatAppBar;

  @NonNull
  public final Toolbar toolbarAbout;

  private ActivityLanguageSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout LangCompatAppBar, @NonNull Toolbar toolbarAbout) {
    this.rootView = rootView;
    this.LangCompatAppBar = LangCompatAppBar;
    this.toolbarAbout = toolbarAbout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false makes inflate
    // return the layout's own root rather than parent, which bind needs to cast; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSupportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.LangCompatAppBar;
      AppBarLayout LangCompatAppBar = ViewBindings.findChildViewById(rootView, id);
      if (LangCompatAppBar == null) {
        break missingId;
      }

      id = R.id.toolbar_about;
      Toolbar toolbarAbout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAbout == null) {
        break missingId;
      }

      return new ActivityLanguageSupportBinding((ConstraintLayout) rootView, LangCompatAppBar,
          toolbarAbout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout AboutAppBar;

  @NonNull
  public final TextView AppName;

  @NonNull
  public final TextView Version;

  @NonNull
  public final TextView copyrightYear;

  @NonNull
  public final Toolbar toolbarAbout;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout AboutAppBar, @NonNull TextView AppName, @NonNull TextView Version,
      @NonNull TextView copyrightYear, @NonNull Toolbar toolbarAbout) {
    this.rootView = rootView;
    this.AboutAppBar = AboutAppBar;
    this.AppName = AppName;
    this.Version = Version;
    this.copyrightYear = copyrightYear;
    this.toolbarAbout = toolbarAbout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the inflater returns the layout root itself rather than
    // the parent; the root is then added by hand. Callers passing attachToParent true must also
    // pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Every failed lookup leaves this labeled block; reaching its end means all five views exist.
    missingId: {
      id = R.id.AboutAppBar;
      AppBarLayout AboutAppBar = ViewBindings.findChildViewById(rootView, id);
      if (AboutAppBar == null) {
        break missingId;
      }

      id = R.id.AppName;
      TextView AppName = ViewBindings.findChildViewById(rootView, id);
      if (AppName == null) {
        break missingId;
      }

      id = R.id.Version;
      TextView Version = ViewBindings.findChildViewById(rootView, id);
      if (Version == null) {
        break missingId;
      }

      id = R.id.copyrightYear;
      TextView copyrightYear = ViewBindings.findChildViewById(rootView, id);
      if (copyrightYear == null) {
        break missingId;
      }

      id = R.id.toolbar_about;
      Toolbar toolbarAbout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAbout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects the root of this layout, not one of
      // its children.
      return new ActivityAboutBinding((ConstraintLayout) rootView, AboutAppBar, AppName, Version,
          copyrightYear, toolbarAbout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

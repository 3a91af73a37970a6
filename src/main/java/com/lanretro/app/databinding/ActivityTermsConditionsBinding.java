/*
 * Binds a layout holding a WebView, a Spinner, an app bar and a toolbar to typed fields. inflate
 * builds the view tree and defers to bind, which finds each view by id in a fixed order. It
 * returns the binding only when all four are present, and otherwise throws, naming the first one
 * missing.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityTermsConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout AdmonishmentAppBar;

  /**
   * The binding only holds this WebView; loading content into it is up to the caller.
   */
  @NonNull
  public final WebView AdmonishmentText;

  @NonNull
  public final Toolbar admonishmentToolbar;

  @NonNull
  public final Spinner langChoice;

  private ActivityTermsConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout AdmonishmentAppBar, @NonNull WebView AdmonishmentText,
      @NonNull Toolbar admonishmentToolbar, @NonNull Spinner langChoice) {
    this.rootView = rootView;
    this.AdmonishmentAppBar = AdmonishmentAppBar;
    this.AdmonishmentText = AdmonishmentText;
    this.admonishmentToolbar = admonishmentToolbar;
    this.langChoice = langChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the returned root is always the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_terms_conditions, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsConditionsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.AdmonishmentAppBar;
      AppBarLayout AdmonishmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (AdmonishmentAppBar == null) {
        break missingId;
      }

      id = R.id.AdmonishmentText;
      // A view with this id that is not a WebView throws ClassCastException at this assignment
      // instead of yielding null.
      WebView AdmonishmentText = ViewBindings.findChildViewById(rootView, id);
      if (AdmonishmentText == null) {
        break missingId;
      }

      id = R.id.admonishmentToolbar;
      Toolbar admonishmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (admonishmentToolbar == null) {
        break missingId;
      }

      id = R.id.langChoice;
      Spinner langChoice = ViewBindings.findChildViewById(rootView, id);
      if (langChoice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed.
      return new ActivityTermsConditionsBinding((ConstraintLayout) rootView, AdmonishmentAppBar,
          AdmonishmentText, admonishmentToolbar, langChoice);
    }
    // For example "com.lanretro.app:id/langChoice".
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the id whose lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

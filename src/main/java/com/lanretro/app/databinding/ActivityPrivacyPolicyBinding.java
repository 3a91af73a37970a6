/*
 * Inflates or wraps the privacy-policy layout and binds four required children under a
 * ConstraintLayout root: an app bar, a WebView, a toolbar and a Spinner. Control runs from
 * inflate, which inflates detached and attaches only on request, to bind, which checks each id in
 * turn. bind constructs the binding only when all four exist and otherwise throws with the first
 * missing resource name.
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

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout AdmonishmentAppBar;

  /**
   * Despite "Text" in its name, this is a WebView, so content must be loaded through WebView
   * methods rather than setText.
   */
  @NonNull
  public final WebView AdmonishmentText;

  @NonNull
  public final Toolbar admonishmentToolbar;

  /**
   * A Spinner, so its choices come from an adapter set elsewhere; the binding only holds the
   * reference.
   */
  @NonNull
  public final Spinner langChoice;

  private ActivityPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so root is the layout's own top view. Attaching happens
    // afterwards, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order. With AdmonishmentText and langChoice both absent, the reported
    // id is AdmonishmentText.
    missingId: {
      id = R.id.AdmonishmentAppBar;
      AppBarLayout AdmonishmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (AdmonishmentAppBar == null) {
        break missingId;
      }

      id = R.id.AdmonishmentText;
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

      // The cast demands a ConstraintLayout root and throws ClassCastException for any other type.
      return new ActivityPrivacyPolicyBinding((ConstraintLayout) rootView, AdmonishmentAppBar,
          AdmonishmentText, admonishmentToolbar, langChoice);
    }
    // Converts the tracked int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

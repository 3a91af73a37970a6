/*
 * Binds the onboard_terms_conditions_fragment layout to typed fields for its app bar, web view,
 * toolbar, bottom row and language spinner. Its fields and lookup order match the privacy policy
 * binding; only the layout resource it inflates differs. inflate turns the resource into views and
 * calls bind. bind resolves each child by id against the given root, either returning a holder
 * with all five views present or throwing with the name of the first absent one.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

/**
 * Instances hold their views and do not own them; the views live as long as the hierarchy rooted
 * at rootView.
 */
public final class OnboardTermsConditionsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout AdmonishmentAppBar;

  @NonNull
  public final WebView AdmonishmentText;

  @NonNull
  public final Toolbar admonishmentToolbar;

  @NonNull
  public final LinearLayout bottomrow;

  @NonNull
  public final Spinner langChoice;

  private OnboardTermsConditionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout AdmonishmentAppBar, @NonNull WebView AdmonishmentText,
      @NonNull Toolbar admonishmentToolbar, @NonNull LinearLayout bottomrow,
      @NonNull Spinner langChoice) {
    this.rootView = rootView;
    this.AdmonishmentAppBar = AdmonishmentAppBar;
    this.AdmonishmentText = AdmonishmentText;
    this.admonishmentToolbar = admonishmentToolbar;
    this.bottomrow = bottomrow;
    this.langChoice = langChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardTermsConditionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Useful when the caller attaches the root itself, for example by returning it from a
    // fragment's view creation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardTermsConditionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent for layout params but false for attaching means the return value is the new
    // root; addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.onboard_terms_conditions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardTermsConditionsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups share this block; the first null breaks out, so later ids are not checked once
    // one is missing.
    missingId: {
      id = R.id.AdmonishmentAppBar;
      AppBarLayout AdmonishmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (AdmonishmentAppBar == null) {
        break missingId;
      }

      // WebView is the only web-content view here; its lookup sits second, after the app bar.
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

      id = R.id.bottomrow;
      LinearLayout bottomrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomrow == null) {
        break missingId;
      }

      id = R.id.langChoice;
      Spinner langChoice = ViewBindings.findChildViewById(rootView, id);
      if (langChoice == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast still requires the root to be a
      // ConstraintLayout.
      return new OnboardTermsConditionsFragmentBinding((ConstraintLayout) rootView,
          AdmonishmentAppBar, AdmonishmentText, admonishmentToolbar, bottomrow, langChoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null is dereferenced, so callers see a missing
    // view the same way as other null failures.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

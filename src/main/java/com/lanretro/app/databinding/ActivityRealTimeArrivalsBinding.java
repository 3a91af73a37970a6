/*
 * Binds the real-time arrivals layout, giving a screen typed references to its app bar, toolbar,
 * four selection spinners, results container and two result text views. Either inflate overload
 * ends in bind. bind casts the root to ConstraintLayout, exposes it both as the root and as main,
 * and then looks up nine child views by id in order. The first absent id stops it with a
 * NullPointerException that names that view; otherwise the binding is built with every field final
 * and non-null.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityRealTimeArrivalsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind never searches for it and reuses the cast root instead, so
   * main and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout resultsContainer;

  @NonNull
  public final AppBarLayout rtaAppBar;

  @NonNull
  public final Toolbar rtaToolbar;

  @NonNull
  public final Spinner spinnerRtDirection;

  @NonNull
  public final Spinner spinnerRtProvider;

  @NonNull
  public final Spinner spinnerRtRoute;

  @NonNull
  public final Spinner spinnerRtStop;

  @NonNull
  public final TextView tvNoResults;

  @NonNull
  public final TextView tvResults;

  /**
   * Private, so only bind creates instances, and bind passes the root for both rootView and main.
   */
  private ActivityRealTimeArrivalsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull LinearLayout resultsContainer,
      @NonNull AppBarLayout rtaAppBar, @NonNull Toolbar rtaToolbar,
      @NonNull Spinner spinnerRtDirection, @NonNull Spinner spinnerRtProvider,
      @NonNull Spinner spinnerRtRoute, @NonNull Spinner spinnerRtStop, @NonNull TextView tvNoResults,
      @NonNull TextView tvResults) {
    this.rootView = rootView;
    this.main = main;
    this.resultsContainer = resultsContainer;
    this.rtaAppBar = rtaAppBar;
    this.rtaToolbar = rtaToolbar;
    this.spinnerRtDirection = spinnerRtDirection;
    this.spinnerRtProvider = spinnerRtProvider;
    this.spinnerRtRoute = spinnerRtRoute;
    this.spinnerRtStop = spinnerRtStop;
    this.tvNoResults = tvNoResults;
    this.tvResults = tvResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealTimeArrivalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealTimeArrivalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated view instead of the parent; the parent
    // only supplies layout params, and addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_real_time_arrivals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealTimeArrivalsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the missing view for the error
    // path after the block.
    missingId: {
      // The root view itself is the "main" layout
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The root cast has already run at this point, so a root that is not a ConstraintLayout
      // fails with ClassCastException before any lookup, never with the missing-view error.
      id = R.id.resultsContainer;
      LinearLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      id = R.id.rtaAppBar;
      AppBarLayout rtaAppBar = ViewBindings.findChildViewById(rootView, id);
      if (rtaAppBar == null) {
        break missingId;
      }

      id = R.id.rtaToolbar;
      Toolbar rtaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rtaToolbar == null) {
        break missingId;
      }

      id = R.id.spinnerRtDirection;
      Spinner spinnerRtDirection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRtDirection == null) {
        break missingId;
      }

      id = R.id.spinnerRtProvider;
      Spinner spinnerRtProvider = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRtProvider == null) {
        break missingId;
      }

      id = R.id.spinnerRtRoute;
      Spinner spinnerRtRoute = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRtRoute == null) {
        break missingId;
      }

      id = R.id.spinnerRtStop;
      Spinner spinnerRtStop = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRtStop == null) {
        break missingId;
      }

      id = R.id.tvNoResults;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      id = R.id.tvResults;
      // tvResults is checked last, so it is reported only when every earlier view was found.
      TextView tvResults = ViewBindings.findChildViewById(rootView, id);
      if (tvResults == null) {
        break missingId;
      }

      return new ActivityRealTimeArrivalsBinding(main, main,
          resultsContainer, rtaAppBar, rtaToolbar, spinnerRtDirection, spinnerRtProvider,
          spinnerRtRoute, spinnerRtStop, tvNoResults, tvResults);
    }
    // Reached only through a break; the root's resources turn the numeric id left in id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

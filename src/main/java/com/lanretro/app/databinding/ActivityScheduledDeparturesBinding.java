/*
 * Binds the scheduled departures layout, giving a screen typed references to its app bar, toolbar,
 * four selection spinners, results container and two result text views. Both inflate overloads
 * finish in bind. bind takes the root as a ConstraintLayout for both the root and main, then finds
 * nine child views by id in a fixed order. A missing id ends the lookup with a
 * NullPointerException that names it; otherwise every field is final and non-null.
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

public final class ActivityScheduledDeparturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never looked up by id; bind supplies the cast root here, so this is the same view that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout resultsContainer;

  @NonNull
  public final AppBarLayout sdAppBar;

  @NonNull
  public final Toolbar sdToolbar;

  @NonNull
  public final Spinner spinnerSdDirection;

  @NonNull
  public final Spinner spinnerSdProvider;

  @NonNull
  public final Spinner spinnerSdRoute;

  @NonNull
  public final Spinner spinnerSdStop;

  @NonNull
  public final TextView tvNoResults;

  @NonNull
  public final TextView tvResults;

  /**
   * Only bind calls this private constructor, and it passes the root as both rootView and main.
   */
  private ActivityScheduledDeparturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull LinearLayout resultsContainer,
      @NonNull AppBarLayout sdAppBar, @NonNull Toolbar sdToolbar,
      @NonNull Spinner spinnerSdDirection, @NonNull Spinner spinnerSdProvider,
      @NonNull Spinner spinnerSdRoute, @NonNull Spinner spinnerSdStop,
      @NonNull TextView tvNoResults, @NonNull TextView tvResults) {
    this.rootView = rootView;
    this.main = main;
    this.resultsContainer = resultsContainer;
    this.sdAppBar = sdAppBar;
    this.sdToolbar = sdToolbar;
    this.spinnerSdDirection = spinnerSdDirection;
    this.spinnerSdProvider = spinnerSdProvider;
    this.spinnerSdRoute = spinnerSdRoute;
    this.spinnerSdStop = spinnerSdStop;
    this.tvNoResults = tvNoResults;
    this.tvResults = tvResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduledDeparturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduledDeparturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new view, not the parent; the
    // parent only supplies layout params, and the addView below attaches the view when asked to.
    View root = inflater.inflate(R.layout.activity_scheduled_departures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree of this layout; the root must be a ConstraintLayout, because
   * it is cast before any lookup.
   */
  @NonNull
  public static ActivityScheduledDeparturesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path can name the view whose absence
    // caused the break out of the block.
    int id;
    missingId: {
      // The root view itself is the "main" layout
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.resultsContainer;
      LinearLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      // Lookups run in order and stop at the first miss; if sdAppBar and spinnerSdStop were both
      // absent, only sdAppBar would be named.
      id = R.id.sdAppBar;
      AppBarLayout sdAppBar = ViewBindings.findChildViewById(rootView, id);
      if (sdAppBar == null) {
        break missingId;
      }

      id = R.id.sdToolbar;
      Toolbar sdToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sdToolbar == null) {
        break missingId;
      }

      id = R.id.spinnerSdDirection;
      Spinner spinnerSdDirection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSdDirection == null) {
        break missingId;
      }

      id = R.id.spinnerSdProvider;
      Spinner spinnerSdProvider = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSdProvider == null) {
        break missingId;
      }

      id = R.id.spinnerSdRoute;
      Spinner spinnerSdRoute = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSdRoute == null) {
        break missingId;
      }

      id = R.id.spinnerSdStop;
      Spinner spinnerSdStop = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSdStop == null) {
        break missingId;
      }

      id = R.id.tvNoResults;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      id = R.id.tvResults;
      TextView tvResults = ViewBindings.findChildViewById(rootView, id);
      if (tvResults == null) {
        break missingId;
      }

      return new ActivityScheduledDeparturesBinding(main, main,
          resultsContainer, sdAppBar, sdToolbar, spinnerSdDirection, spinnerSdProvider,
          spinnerSdRoute, spinnerSdStop, tvNoResults, tvResults);
    }
    // Reached only after a break; the root's resources convert the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

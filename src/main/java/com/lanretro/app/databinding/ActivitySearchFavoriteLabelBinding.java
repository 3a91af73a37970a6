/*
 * Gives typed access to the five views of a layout holding a label input field and a save button
 * under an app bar. inflate always builds the view tree first and then calls bind. bind looks the
 * views up in a fixed order and either returns a complete binding or throws, naming the first id
 * it could not find.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivitySearchFavoriteLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout TripPlannerFavoriteLabelAppBar;

  @NonNull
  public final Toolbar TripPlannerFavoriteLabelToolbar;

  /**
   * Declared as Button, so bind rejects a view with this id that is not a Button, including a
   * plain TextView.
   */
  @NonNull
  public final Button btnSavePhone;

  @NonNull
  public final TextView tvFavoritesLabelHeader;

  /**
   * An EditText; reading what the user typed is left to the caller.
   */
  @NonNull
  public final EditText txtFavoritesLabel;

  private ActivitySearchFavoriteLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout TripPlannerFavoriteLabelAppBar,
      @NonNull Toolbar TripPlannerFavoriteLabelToolbar, @NonNull Button btnSavePhone,
      @NonNull TextView tvFavoritesLabelHeader, @NonNull EditText txtFavoritesLabel) {
    this.rootView = rootView;
    this.TripPlannerFavoriteLabelAppBar = TripPlannerFavoriteLabelAppBar;
    this.TripPlannerFavoriteLabelToolbar = TripPlannerFavoriteLabelToolbar;
    this.btnSavePhone = btnSavePhone;
    this.tvFavoritesLabelHeader = tvFavoritesLabelHeader;
    this.txtFavoritesLabel = txtFavoritesLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFavoriteLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFavoriteLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to LayoutInflater; the root is added to the parent by hand
    // below, so the method always returns the layout root.
    View root = inflater.inflate(R.layout.activity_search_favorite_label, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFavoriteLabelBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.TripPlannerFavoriteLabelAppBar;
      // Each lookup returns null if no view under the root has the id; a match of the wrong class
      // throws ClassCastException here.
      AppBarLayout TripPlannerFavoriteLabelAppBar = ViewBindings.findChildViewById(rootView, id);
      if (TripPlannerFavoriteLabelAppBar == null) {
        break missingId;
      }

      id = R.id.TripPlannerFavoriteLabelToolbar;
      Toolbar TripPlannerFavoriteLabelToolbar = ViewBindings.findChildViewById(rootView, id);
      if (TripPlannerFavoriteLabelToolbar == null) {
        break missingId;
      }

      id = R.id.btnSavePhone;
      Button btnSavePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePhone == null) {
        break missingId;
      }

      id = R.id.tvFavoritesLabelHeader;
      TextView tvFavoritesLabelHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoritesLabelHeader == null) {
        break missingId;
      }

      id = R.id.txtFavoritesLabel;
      EditText txtFavoritesLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtFavoritesLabel == null) {
        break missingId;
      }

      // Every local is non-null by this point, which is what the constructor's @NonNull parameters
      // rely on.
      return new ActivitySearchFavoriteLabelBinding((ConstraintLayout) rootView,
          TripPlannerFavoriteLabelAppBar, TripPlannerFavoriteLabelToolbar, btnSavePhone,
          tvFavoritesLabelHeader, txtFavoritesLabel);
    }
    // The name has the "package:type/entry" form, for example
    // "com.lanretro.app:id/txtFavoritesLabel".
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value set just before the break that led here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

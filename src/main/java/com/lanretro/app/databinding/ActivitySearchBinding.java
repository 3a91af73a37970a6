/*
 * Ties the views of the search layout, among them a map view and a toolbar, to typed fields.
 * inflate builds the layout and defers to bind. bind resolves each child by id in a fixed order
 * and builds the binding only once every lookup has succeeded. searchRootView is never looked up:
 * it is the root cast to ConstraintLayout, so it and getRoot return the same object.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mapbox.maps.MapView;
import com.lanretro.app.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout SearchAppBar;

  @NonNull
  public final LinearLayout SearchBottomSheet;

  @NonNull
  public final TextView SearchLine1;

  @NonNull
  public final TextView SearchLine2;

  @NonNull
  public final TextView SearchLine3;

  @NonNull
  public final LinearLayout TopRow;

  @NonNull
  public final TextView btnFavorite;

  /**
   * Holds the same object as rootView; bind fills it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout searchRootView;

  /**
   * A MapView from the Mapbox Maps SDK; the binding only keeps the reference and does nothing else
   * with it.
   */
  @NonNull
  public final MapView mapViewSearch;

  @NonNull
  public final Toolbar toolbarSearch;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout SearchAppBar, @NonNull LinearLayout SearchBottomSheet,
      @NonNull TextView SearchLine1, @NonNull TextView SearchLine2, @NonNull TextView SearchLine3,
      @NonNull LinearLayout TopRow, @NonNull TextView btnFavorite,
      @NonNull ConstraintLayout searchRootView, @NonNull MapView mapViewSearch,
      @NonNull Toolbar toolbarSearch) {
    this.rootView = rootView;
    this.SearchAppBar = SearchAppBar;
    this.SearchBottomSheet = SearchBottomSheet;
    this.SearchLine1 = SearchLine1;
    this.SearchLine2 = SearchLine2;
    this.SearchLine3 = SearchLine3;
    this.TopRow = TopRow;
    this.btnFavorite = btnFavorite;
    this.searchRootView = searchRootView;
    this.mapViewSearch = mapViewSearch;
    this.toolbarSearch = toolbarSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root even when a parent is
    // given; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.SearchAppBar;
      // A null result means no descendant has this id. A view of another class with this id fails
      // the assignment with ClassCastException.
      AppBarLayout SearchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (SearchAppBar == null) {
        break missingId;
      }

      id = R.id.SearchBottomSheet;
      LinearLayout SearchBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (SearchBottomSheet == null) {
        break missingId;
      }

      id = R.id.SearchLine1;
      TextView SearchLine1 = ViewBindings.findChildViewById(rootView, id);
      if (SearchLine1 == null) {
        break missingId;
      }

      id = R.id.SearchLine2;
      TextView SearchLine2 = ViewBindings.findChildViewById(rootView, id);
      if (SearchLine2 == null) {
        break missingId;
      }

      id = R.id.SearchLine3;
      TextView SearchLine3 = ViewBindings.findChildViewById(rootView, id);
      if (SearchLine3 == null) {
        break missingId;
      }

      id = R.id.TopRow;
      LinearLayout TopRow = ViewBindings.findChildViewById(rootView, id);
      if (TopRow == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      TextView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.mapViewSearch;
      MapView mapViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (mapViewSearch == null) {
        break missingId;
      }

      // This field needs no null check, since the root cannot be absent. A root of another class
      // makes this cast throw ClassCastException before the toolbar is looked up.
      ConstraintLayout searchRootView = (ConstraintLayout) rootView;

      // Looked up after the root cast, so a missing toolbar is only reported when the root is a
      // ConstraintLayout.
      id = R.id.toolbar_search;
      Toolbar toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      return new ActivitySearchBinding((ConstraintLayout) rootView, SearchAppBar,
          SearchBottomSheet, SearchLine1, SearchLine2, SearchLine3, TopRow, btnFavorite,
          searchRootView, mapViewSearch, toolbarSearch);
    }
    // The message carries the full resource name, for example
    // "com.lanretro.app:id/toolbar_search".
    String missingId = rootView.getResources().getResourceName(id);
    // Only reachable by a break, so id names the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

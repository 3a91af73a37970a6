/*
 * Binds the alerts list screen, whose root is a SwipeRefreshLayout around a RecyclerView inflated
 * from activity_alerts_fragment_content. inflate builds the view tree and bind looks up the list
 * by id. The swipe container is simply the root cast to its type, so only the list can be reported
 * as missing.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityAlertsFragmentContentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * The only view that bind looks up by id; if it is absent, binding fails.
   */
  @NonNull
  public final RecyclerView myRecyclerView;

  /**
   * The same object as the root, so refresh handling and getRoot() refer to one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ActivityAlertsFragmentContentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView myRecyclerView, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.myRecyclerView = myRecyclerView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertsFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertsFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned root stays the SwipeRefreshLayout; when
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_alerts_fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SwipeRefreshLayout that has a descendant with the id my_recycler_view.
   */
  @NonNull
  public static ActivityAlertsFragmentContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.my_recycler_view;
      RecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerView == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after the list lookup has already
      // passed.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new ActivityAlertsFragmentContentBinding((SwipeRefreshLayout) rootView, myRecyclerView,
          swipeContainer);
    }
    // Names the missing list view by its full resource name, ending in id/my_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the search screen's root ConstraintLayout and the seven views inside it,
 * among them an EditText, two LinearLayouts and a Toolbar. The inflate overloads build the
 * activity_user_search layout and pass its root to bind. bind checks the seven ids in a fixed
 * order and throws on the first one it cannot find, so an instance exists only when every child
 * field is set.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityUserSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView GoogleAttribution;

  @NonNull
  public final AppBarLayout SearchAppBar;

  @NonNull
  public final LinearLayout UserSearchResults;

  @NonNull
  public final EditText UserSearchText;

  @NonNull
  public final TextView UserSearchTextClear;

  @NonNull
  public final LinearLayout UserSearchTextContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only from bind, which passes views it has already checked for null.
   */
  private ActivityUserSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView GoogleAttribution, @NonNull AppBarLayout SearchAppBar,
      @NonNull LinearLayout UserSearchResults, @NonNull EditText UserSearchText,
      @NonNull TextView UserSearchTextClear, @NonNull LinearLayout UserSearchTextContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.GoogleAttribution = GoogleAttribution;
    this.SearchAppBar = SearchAppBar;
    this.UserSearchResults = UserSearchResults;
    this.UserSearchText = UserSearchText;
    this.UserSearchTextClear = UserSearchTextClear;
    this.UserSearchTextContainer = UserSearchTextContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and addView follows only when requested. That way
   * the view passed to bind is the layout's own root, not the parent that an attaching inflate
   * would return. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Each assignment to id comes before its lookup, so the break leaves id naming the view that
    // failed and the later lookups never run. For example, if UserSearchText is absent,
    // GoogleAttribution, SearchAppBar and UserSearchResults are found and id holds
    // R.id.UserSearchText. The last three ids are never checked.
    missingId: {
      id = R.id.GoogleAttribution;
      TextView GoogleAttribution = ViewBindings.findChildViewById(rootView, id);
      if (GoogleAttribution == null) {
        break missingId;
      }

      id = R.id.SearchAppBar;
      AppBarLayout SearchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (SearchAppBar == null) {
        break missingId;
      }

      id = R.id.UserSearchResults;
      LinearLayout UserSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (UserSearchResults == null) {
        break missingId;
      }

      id = R.id.UserSearchText;
      EditText UserSearchText = ViewBindings.findChildViewById(rootView, id);
      if (UserSearchText == null) {
        break missingId;
      }

      id = R.id.UserSearchTextClear;
      TextView UserSearchTextClear = ViewBindings.findChildViewById(rootView, id);
      if (UserSearchTextClear == null) {
        break missingId;
      }

      id = R.id.UserSearchTextContainer;
      LinearLayout UserSearchTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (UserSearchTextContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityUserSearchBinding((ConstraintLayout) rootView, GoogleAttribution,
          SearchAppBar, UserSearchResults, UserSearchText, UserSearchTextClear,
          UserSearchTextContainer, toolbar);
    }
    // Reached only by a break; the message carries the resource name rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

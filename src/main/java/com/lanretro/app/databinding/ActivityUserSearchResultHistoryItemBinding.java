/*
 * Binds one row built from the activity_user_search_result_history_item layout: a LinearLayout
 * root with two TextViews. It uses the same pair of ids as the favorite, plain and no-internet
 * item bindings, so it differs from them only in the layout it inflates and the type it returns.
 * bind either finds both views or throws with the first missing id.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityUserSearchResultHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userSearchPlaceName;

  @NonNull
  public final TextView userSearchResultText;

  /**
   * Only bind constructs this class, after both lookups have returned non-null views.
   */
  private ActivityUserSearchResultHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView userSearchPlaceName, @NonNull TextView userSearchResultText) {
    this.rootView = rootView;
    this.userSearchPlaceName = userSearchPlaceName;
    this.userSearchResultText = userSearchResultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSearchResultHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent only to size the root, and attaching happens afterwards with
   * addView. This keeps the returned root as the bound view. A null parent is allowed only when
   * attachToParent is false.
   */
  @NonNull
  public static ActivityUserSearchResultHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_search_result_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSearchResultHistoryItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // The lookups run in declaration order. If both views are absent, only user_search_place_name
    // appears in the message, because the break happens before the second lookup.
    missingId: {
      id = R.id.user_search_place_name;
      TextView userSearchPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (userSearchPlaceName == null) {
        break missingId;
      }

      id = R.id.user_search_result_text;
      TextView userSearchResultText = ViewBindings.findChildViewById(rootView, id);
      if (userSearchResultText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ActivityUserSearchResultHistoryItemBinding((LinearLayout) rootView,
          userSearchPlaceName, userSearchResultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one row built from the activity_user_search_result_item layout: a LinearLayout root
 * holding two TextViews. The same two ids are resolved by the favorite, history and no-internet
 * item bindings, but each of those inflates a different layout. The inflate overloads feed the new
 * root to bind, which returns a complete instance or throws.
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

public final class ActivityUserSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userSearchPlaceName;

  @NonNull
  public final TextView userSearchResultText;

  /**
   * Private; bind supplies the root and both checked TextViews.
   */
  private ActivityUserSearchResultItemBinding(@NonNull LinearLayout rootView,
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
  public static ActivityUserSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the result is the layout root rather than the parent; addView
   * then attaches it only on request. When attachToParent is true the parent must not be null.
   */
  @NonNull
  public static ActivityUserSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSearchResultItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // id records the lookup in progress. For example, a missing user_search_result_text leaves id
    // equal to R.id.user_search_result_text at the break, after user_search_place_name has already
    // been found.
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

      // The cast is unchecked; a root of another type throws ClassCastException.
      return new ActivityUserSearchResultItemBinding((LinearLayout) rootView, userSearchPlaceName,
          userSearchResultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

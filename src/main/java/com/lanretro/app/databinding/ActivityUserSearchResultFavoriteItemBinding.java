/*
 * Binds one row built from the activity_user_search_result_favorite_item layout: a LinearLayout
 * root holding two TextViews. The history, plain and no-internet item bindings resolve the same
 * two ids, user_search_place_name and user_search_result_text. Each of them inflates its own
 * layout and returns its own type.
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

public final class ActivityUserSearchResultFavoriteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userSearchPlaceName;

  @NonNull
  public final TextView userSearchResultText;

  /**
   * Private; bind is the only caller and passes both TextViews after checking them.
   */
  private ActivityUserSearchResultFavoriteItemBinding(@NonNull LinearLayout rootView,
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
  public static ActivityUserSearchResultFavoriteItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater for layout params but never allowed to attach, so the
   * root, not the parent, reaches bind. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActivityUserSearchResultFavoriteItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_search_result_favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSearchResultFavoriteItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // If user_search_place_name is missing, id keeps that value and user_search_result_text is
    // never looked up, so the exception reports only the first missing id.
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

      // The root is cast without a check; a root of another type throws ClassCastException.
      return new ActivityUserSearchResultFavoriteItemBinding((LinearLayout) rootView,
          userSearchPlaceName, userSearchResultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

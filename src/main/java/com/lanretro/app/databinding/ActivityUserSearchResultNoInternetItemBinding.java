/*
 * Binds one row built from the activity_user_search_result_no_internet_item layout: a LinearLayout
 * root with two TextViews. Its ids match those of the favorite, history and plain item bindings,
 * so the four classes resolve identical children from different layouts. inflate builds the tree
 * and bind checks both ids, throwing with the resource name of the first one missing.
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

public final class ActivityUserSearchResultNoInternetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userSearchPlaceName;

  @NonNull
  public final TextView userSearchResultText;

  /**
   * Called only from bind once both TextViews are known to exist.
   */
  private ActivityUserSearchResultNoInternetItemBinding(@NonNull LinearLayout rootView,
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
  public static ActivityUserSearchResultNoInternetItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent serves only for layout params during inflation; attaching, when asked, is a
   * separate addView so bind always gets the layout root. A true attachToParent needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityUserSearchResultNoInternetItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_search_result_no_internet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSearchResultNoInternetItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // The labeled block has one success exit, the return, and one failure exit, the break. The
    // break leaves id set to the first id whose lookup returned null.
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

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityUserSearchResultNoInternetItemBinding((LinearLayout) rootView,
          userSearchPlaceName, userSearchResultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

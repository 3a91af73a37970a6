/*
 * Binds the activity_main_favorite_item layout, a FrameLayout root with three TextViews, to typed
 * fields through the same inflate-then-bind path: bind finds each child by id and only then builds
 * the binding. It looks up the label, line2 and time ids that the bus-item binding also requires,
 * but no icon or stop-id view, so any tree the bus-item binding accepts also passes here.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityMainFavoriteItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView favoriteLabel;

  @NonNull
  public final TextView favoriteLine2;

  @NonNull
  public final TextView favoriteTime;

  private ActivityMainFavoriteItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView favoriteLabel, @NonNull TextView favoriteLine2,
      @NonNull TextView favoriteTime) {
    this.rootView = rootView;
    this.favoriteLabel = favoriteLabel;
    this.favoriteLine2 = favoriteLine2;
    this.favoriteTime = favoriteTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root, not parent; addView below attaches
    // only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFavoriteItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // Lookup order is label, line2, time; if both favorite_line2 and favorite_time are missing,
      // only favorite_line2 is reported.
      id = R.id.favorite_label;
      TextView favoriteLabel = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLabel == null) {
        break missingId;
      }

      id = R.id.favorite_line2;
      TextView favoriteLine2 = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLine2 == null) {
        break missingId;
      }

      id = R.id.favorite_time;
      TextView favoriteTime = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTime == null) {
        break missingId;
      }

      // Reached only once all three lookups found a view; the cast requires the root to be a
      // FrameLayout.
      return new ActivityMainFavoriteItemBinding((FrameLayout) rootView, favoriteLabel, favoriteLine2,
          favoriteTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the onboard_getmoving_fragment layout: a ConstraintLayout root and the LinearLayout
 * bottomrow inside it. inflate builds the tree, and bind finds bottomrow by id, returning an
 * instance or throwing with the id's resource name.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class OnboardGetmovingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomrow;

  private OnboardGetmovingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomrow) {
    this.rootView = rootView;
    this.bottomrow = bottomrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardGetmovingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; addView runs afterwards only on request. As a result, bind receives
   * the layout root rather than the parent, and a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static OnboardGetmovingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboard_getmoving_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardGetmovingFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // With a single lookup, a null bottomrow is the only way to reach the exception below.
    missingId: {
      id = R.id.bottomrow;
      LinearLayout bottomrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomrow == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a ConstraintLayout throws ClassCastException.
      return new OnboardGetmovingFragmentBinding((ConstraintLayout) rootView, bottomrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

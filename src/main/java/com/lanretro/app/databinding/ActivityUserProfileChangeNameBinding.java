/*
 * Binds the views of the change name screen to typed fields: an app bar with its toolbar, separate
 * first and last name inputs, and a save button. Callers get an instance from either inflate
 * overload, which inflate the layout and then call bind, or by calling bind on an already inflated
 * root. bind looks up the views in a fixed order and stops at the first one it cannot find,
 * reporting that view's id in a NullPointerException. A returned instance therefore always holds
 * non-null references for all five views.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityUserProfileChangeNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ProfileUserProfileChangeNameAppBar;

  @NonNull
  public final Button btnSaveName;

  @NonNull
  public final Toolbar profileUserProfileChangeNameToolbar;

  @NonNull
  public final EditText txtFirstName;

  @NonNull
  public final EditText txtLastName;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private ActivityUserProfileChangeNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ProfileUserProfileChangeNameAppBar, @NonNull Button btnSaveName,
      @NonNull Toolbar profileUserProfileChangeNameToolbar, @NonNull EditText txtFirstName,
      @NonNull EditText txtLastName) {
    this.rootView = rootView;
    this.ProfileUserProfileChangeNameAppBar = ProfileUserProfileChangeNameAppBar;
    this.btnSaveName = btnSaveName;
    this.profileUserProfileChangeNameToolbar = profileUserProfileChangeNameToolbar;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, while parent still supplies its layout
    // params; the attach step follows explicitly.
    View root = inflater.inflate(R.layout.activity_user_profile_change_name, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileChangeNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id changes before each findChildViewById call and is left alone on a break, which is how
      // the message after the block knows which of the five views was missing.
      id = R.id.ProfileUserProfileChangeNameAppBar;
      AppBarLayout ProfileUserProfileChangeNameAppBar = ViewBindings.findChildViewById(rootView, id);
      if (ProfileUserProfileChangeNameAppBar == null) {
        break missingId;
      }

      id = R.id.btnSaveName;
      Button btnSaveName = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveName == null) {
        break missingId;
      }

      id = R.id.profileUserProfileChangeNameToolbar;
      Toolbar profileUserProfileChangeNameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileUserProfileChangeNameToolbar == null) {
        break missingId;
      }

      id = R.id.txtFirstName;
      // Both name fields are separate EditTexts, so a layout missing only txtLastName still fails
      // here, after the first four lookups succeed.
      EditText txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      EditText txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityUserProfileChangeNameBinding((ConstraintLayout) rootView,
          ProfileUserProfileChangeNameAppBar, btnSaveName, profileUserProfileChangeNameToolbar,
          txtFirstName, txtLastName);
    }
    // getResourceName maps the stored id back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

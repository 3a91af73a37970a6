/*
 * Binds the views of the change password screen to typed fields: an app bar and toolbar, two
 * password inputs for the entry and its confirmation, a note text view and a save button. The two
 * inflate overloads both inflate the layout and call bind, which also works on a root inflated
 * elsewhere. bind checks the six required views one by one and creates an instance only when all
 * are present; at the first missing one it throws a NullPointerException naming that id. Matching
 * the two password inputs against each other is left to code that reads these fields, since the
 * binding only holds references.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityUserProfileChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ProfileUserProfileChangePasswordAppBar;

  @NonNull
  public final Button btnSavePassword;

  @NonNull
  public final Toolbar profileUserProfileChangePasswordToolbar;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtPasswordConfirm;

  @NonNull
  public final TextView txtPasswordNote;

  /**
   * Private so that an instance exists only after bind has found all six views.
   */
  private ActivityUserProfileChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ProfileUserProfileChangePasswordAppBar,
      @NonNull Button btnSavePassword,
      @NonNull Toolbar profileUserProfileChangePasswordToolbar, @NonNull EditText txtPassword,
      @NonNull EditText txtPasswordConfirm, @NonNull TextView txtPasswordNote) {
    this.rootView = rootView;
    this.ProfileUserProfileChangePasswordAppBar = ProfileUserProfileChangePasswordAppBar;
    this.btnSavePassword = btnSavePassword;
    this.profileUserProfileChangePasswordToolbar = profileUserProfileChangePasswordToolbar;
    this.txtPassword = txtPassword;
    this.txtPasswordConfirm = txtPasswordConfirm;
    this.txtPasswordNote = txtPasswordNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching: the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that attaching stays under this method's own flag; parent only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_user_profile_change_password, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several views are missing: only the
      // first failure is named, and the remaining lookups are skipped.
      id = R.id.ProfileUserProfileChangePasswordAppBar;
      AppBarLayout ProfileUserProfileChangePasswordAppBar = ViewBindings.findChildViewById(rootView, id);
      if (ProfileUserProfileChangePasswordAppBar == null) {
        break missingId;
      }

      id = R.id.btnSavePassword;
      Button btnSavePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePassword == null) {
        break missingId;
      }

      id = R.id.profileUserProfileChangePasswordToolbar;
      Toolbar profileUserProfileChangePasswordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileUserProfileChangePasswordToolbar == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // The confirmation input is a separate required view; if only it is absent, id is left at
      // R.id.txtPasswordConfirm when the block is left.
      id = R.id.txtPasswordConfirm;
      EditText txtPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.txtPasswordNote;
      TextView txtPasswordNote = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordNote == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast throws ClassCastException if the layout's root is not
      // a ConstraintLayout.
      return new ActivityUserProfileChangePasswordBinding((ConstraintLayout) rootView,
          ProfileUserProfileChangePasswordAppBar, btnSavePassword,
          profileUserProfileChangePasswordToolbar, txtPassword, txtPasswordConfirm, txtPasswordNote);
    }
    // The id left in place by the break is resolved to its resource name so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the change email screen to typed fields: an app bar and toolbar, an email
 * input, a note text view and a save button. Both inflate overloads end in bind, and bind also
 * accepts a root that was inflated elsewhere. bind finds each required view by id under the root
 * and builds an instance only when none is missing; otherwise it throws a NullPointerException
 * that names the first missing id. The root must be a ConstraintLayout, because bind casts it to
 * one.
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

public final class ActivityUserProfileChangeEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ProfileUserProfileChangeEmailAppBar;

  @NonNull
  public final Button btnSaveEmail;

  @NonNull
  public final Toolbar profileUserProfileChangeEmailToolbar;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final TextView txtEmailNote;

  /**
   * Private so that the only way to get an instance is through bind, after every view has been
   * found.
   */
  private ActivityUserProfileChangeEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ProfileUserProfileChangeEmailAppBar, @NonNull Button btnSaveEmail,
      @NonNull Toolbar profileUserProfileChangeEmailToolbar, @NonNull EditText txtEmail,
      @NonNull TextView txtEmailNote) {
    this.rootView = rootView;
    this.ProfileUserProfileChangeEmailAppBar = ProfileUserProfileChangeEmailAppBar;
    this.btnSaveEmail = btnSaveEmail;
    this.profileUserProfileChangeEmailToolbar = profileUserProfileChangeEmailToolbar;
    this.txtEmail = txtEmail;
    this.txtEmailNote = txtEmailNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays unattached; the caller
    // adds it elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it only uses parent to build layout params; attaching
    // is left to the check below.
    View root = inflater.inflate(R.layout.activity_user_profile_change_email, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileChangeEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id, so if txtEmail were the first view absent, the break
      // would leave id equal to R.id.txtEmail and txtEmailNote would never be searched.
      id = R.id.ProfileUserProfileChangeEmailAppBar;
      AppBarLayout ProfileUserProfileChangeEmailAppBar = ViewBindings.findChildViewById(rootView, id);
      if (ProfileUserProfileChangeEmailAppBar == null) {
        break missingId;
      }

      id = R.id.btnSaveEmail;
      Button btnSaveEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveEmail == null) {
        break missingId;
      }

      id = R.id.profileUserProfileChangeEmailToolbar;
      Toolbar profileUserProfileChangeEmailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileUserProfileChangeEmailToolbar == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEmailNote;
      TextView txtEmailNote = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailNote == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with another root type fails with
      // ClassCastException even when every child view is present.
      return new ActivityUserProfileChangeEmailBinding((ConstraintLayout) rootView,
          ProfileUserProfileChangeEmailAppBar, btnSaveEmail, profileUserProfileChangeEmailToolbar,
          txtEmail, txtEmailNote);
    }
    // Resolving the name gives a readable entry ending in id/ plus the view's id name instead of a
    // bare integer in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the forgot-password layout and binds five required children under a
 * ConstraintLayout root: a header TextView, an app bar, a send Button, a toolbar and an email
 * EditText. inflate inflates the layout detached, optionally adds it to a parent, and passes the
 * root to bind. bind resolves the ids in declaration order, returning a fully populated binding or
 * throwing with the first absent id's resource name. Instances come only from bind because the
 * constructor is private.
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

public final class ActivityProfileForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain TextView; the binding sets no text, so the header content comes from the
   * layout or the caller.
   */
  @NonNull
  public final TextView ForgotPasswordHeaderText;

  @NonNull
  public final AppBarLayout ProfileForgotPasswordAppBar;

  @NonNull
  public final Button btnSendPasswordLink;

  @NonNull
  public final Toolbar profileForgotPasswordToolbar;

  /**
   * An EditText whose input is read by callers; the binding performs no validation of its
   * contents.
   */
  @NonNull
  public final EditText txtEmail;

  private ActivityProfileForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ForgotPasswordHeaderText,
      @NonNull AppBarLayout ProfileForgotPasswordAppBar, @NonNull Button btnSendPasswordLink,
      @NonNull Toolbar profileForgotPasswordToolbar, @NonNull EditText txtEmail) {
    this.rootView = rootView;
    this.ForgotPasswordHeaderText = ForgotPasswordHeaderText;
    this.ProfileForgotPasswordAppBar = ProfileForgotPasswordAppBar;
    this.btnSendPasswordLink = btnSendPasswordLink;
    this.profileForgotPasswordToolbar = profileForgotPasswordToolbar;
    this.txtEmail = txtEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so root is this layout's own top view. The manual addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Checks run in field order. For example, with btnSendPasswordLink and txtEmail both missing,
    // the error reports btnSendPasswordLink.
    missingId: {
      id = R.id.ForgotPasswordHeaderText;
      TextView ForgotPasswordHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (ForgotPasswordHeaderText == null) {
        break missingId;
      }

      id = R.id.ProfileForgotPasswordAppBar;
      AppBarLayout ProfileForgotPasswordAppBar = ViewBindings.findChildViewById(rootView, id);
      if (ProfileForgotPasswordAppBar == null) {
        break missingId;
      }

      id = R.id.btnSendPasswordLink;
      Button btnSendPasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (btnSendPasswordLink == null) {
        break missingId;
      }

      id = R.id.profileForgotPasswordToolbar;
      Toolbar profileForgotPasswordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileForgotPasswordToolbar == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the layout root has another
      // type.
      return new ActivityProfileForgotPasswordBinding((ConstraintLayout) rootView,
          ForgotPasswordHeaderText, ProfileForgotPasswordAppBar, btnSendPasswordLink,
          profileForgotPasswordToolbar, txtEmail);
    }
    // Only reached via break, so id is the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the sign-in layout's app bar, toolbar, two text inputs and two labels to typed fields.
 * Callers inflate through this class or pass an inflated root to bind. bind checks each view in a
 * fixed order and either returns a binding holding all of them or throws, naming the first one
 * missing. The root must be a ConstraintLayout, or the cast in bind fails.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ProfileSignInAppBar;

  @NonNull
  public final TextView lblErrorMessage;

  @NonNull
  public final TextView lblForgotPassword;

  @NonNull
  public final Toolbar profileSignInToolbar;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtPassword;

  /**
   * Only called from bind, after all six lookups have returned non-null views.
   */
  private ActivitySignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ProfileSignInAppBar, @NonNull TextView lblErrorMessage,
      @NonNull TextView lblForgotPassword, @NonNull Toolbar profileSignInToolbar,
      @NonNull EditText txtEmail, @NonNull EditText txtPassword) {
    this.rootView = rootView;
    this.ProfileSignInAppBar = ProfileSignInAppBar;
    this.lblErrorMessage = lblErrorMessage;
    this.lblForgotPassword = lblForgotPassword;
    this.profileSignInToolbar = profileSignInToolbar;
    this.txtEmail = txtEmail;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attachToParent is handled below so the layout
    // root is returned either way.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ProfileSignInAppBar;
      // findChildViewById returns null when the id is absent under the root; a view of another
      // class with this id makes the assignment throw ClassCastException.
      AppBarLayout ProfileSignInAppBar = ViewBindings.findChildViewById(rootView, id);
      if (ProfileSignInAppBar == null) {
        break missingId;
      }

      id = R.id.lblErrorMessage;
      TextView lblErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblErrorMessage == null) {
        break missingId;
      }

      id = R.id.lblForgotPassword;
      TextView lblForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (lblForgotPassword == null) {
        break missingId;
      }

      id = R.id.profileSignInToolbar;
      Toolbar profileSignInToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileSignInToolbar == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a missing view is reported
      // before a wrong root type.
      return new ActivitySignInBinding((ConstraintLayout) rootView, ProfileSignInAppBar,
          lblErrorMessage, lblForgotPassword, profileSignInToolbar, txtEmail, txtPassword);
    }
    // For example "com.lanretro.app:id/txtEmail".
    String missingId = rootView.getResources().getResourceName(id);
    // id is left at the failed lookup's value, since each step sets it before searching.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

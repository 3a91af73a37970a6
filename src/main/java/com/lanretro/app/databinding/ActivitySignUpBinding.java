/*
 * Binds the sign-up layout's app bar, toolbar, error label and four text inputs to typed fields.
 * Both inflate overloads end in bind. bind walks the ids in a fixed order, breaks out at the first
 * view it cannot find, and otherwise builds a binding whose fields are all non-null. getRoot
 * returns the same ConstraintLayout that bind received.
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

public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ProfileSignUpAppBar;

  @NonNull
  public final TextView lblErrorMessage;

  @NonNull
  public final Toolbar profileSignUpToolbar;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtFirstName;

  @NonNull
  public final EditText txtLastName;

  @NonNull
  public final EditText txtPassword;

  /**
   * Private, so every instance comes from bind with all seven views already checked for null.
   */
  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ProfileSignUpAppBar, @NonNull TextView lblErrorMessage,
      @NonNull Toolbar profileSignUpToolbar, @NonNull EditText txtEmail,
      @NonNull EditText txtFirstName, @NonNull EditText txtLastName, @NonNull EditText txtPassword) {
    this.rootView = rootView;
    this.ProfileSignUpAppBar = ProfileSignUpAppBar;
    this.lblErrorMessage = lblErrorMessage;
    this.profileSignUpToolbar = profileSignUpToolbar;
    this.txtEmail = txtEmail;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the inflater returns the layout root;
    // attaching, if asked for, happens below.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    // A null parent with attachToParent set fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ProfileSignUpAppBar;
      // A null result means no view under the root has this id. A view with this id that is not an
      // AppBarLayout fails the assignment with ClassCastException.
      AppBarLayout ProfileSignUpAppBar = ViewBindings.findChildViewById(rootView, id);
      if (ProfileSignUpAppBar == null) {
        break missingId;
      }

      id = R.id.lblErrorMessage;
      TextView lblErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblErrorMessage == null) {
        break missingId;
      }

      id = R.id.profileSignUpToolbar;
      Toolbar profileSignUpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileSignUpToolbar == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtFirstName;
      EditText txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      EditText txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root cast can still fail if the layout
      // root is not a ConstraintLayout.
      return new ActivitySignUpBinding((ConstraintLayout) rootView, ProfileSignUpAppBar,
          lblErrorMessage, profileSignUpToolbar, txtEmail, txtFirstName, txtLastName, txtPassword);
    }
    // getResourceName yields "package:type/entry", for example "com.lanretro.app:id/txtLastName".
    String missingId = rootView.getResources().getResourceName(id);
    // Because id is set before each lookup, it names the view whose lookup broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

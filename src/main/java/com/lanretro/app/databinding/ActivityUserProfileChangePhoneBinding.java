/*
 * Binds the views of the change phone screen to typed fields: an app bar and toolbar, a single
 * phone number input and a save button. Either inflate overload inflates the layout and calls
 * bind; bind can also be given a root inflated elsewhere. bind finds the four required views by id
 * and returns an instance only if all exist, otherwise it throws a NullPointerException naming the
 * first missing id. The root must be a ConstraintLayout, since bind casts it.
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

public final class ActivityUserProfileChangePhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ProfileUserProfileChangePhoneAppBar;

  @NonNull
  public final Button btnSavePhone;

  @NonNull
  public final Toolbar profileUserProfileChangePhoneToolbar;

  @NonNull
  public final EditText txtPhone;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityUserProfileChangePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ProfileUserProfileChangePhoneAppBar, @NonNull Button btnSavePhone,
      @NonNull Toolbar profileUserProfileChangePhoneToolbar, @NonNull EditText txtPhone) {
    this.rootView = rootView;
    this.ProfileUserProfileChangePhoneAppBar = ProfileUserProfileChangePhoneAppBar;
    this.btnSavePhone = btnSavePhone;
    this.profileUserProfileChangePhoneToolbar = profileUserProfileChangePhoneToolbar;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating into a null parent without attaching, so the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach the root; parent is used only for layout params, and
    // attaching is done below if requested.
    View root = inflater.inflate(R.layout.activity_user_profile_change_phone, parent, false);
    if (attachToParent) {
      // If attachToParent is true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileChangePhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step records the id before searching, so a break leaves id pointing at the first of
      // the four views that was not found.
      id = R.id.ProfileUserProfileChangePhoneAppBar;
      AppBarLayout ProfileUserProfileChangePhoneAppBar = ViewBindings.findChildViewById(rootView, id);
      if (ProfileUserProfileChangePhoneAppBar == null) {
        break missingId;
      }

      id = R.id.btnSavePhone;
      Button btnSavePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePhone == null) {
        break missingId;
      }

      id = R.id.profileUserProfileChangePhoneToolbar;
      Toolbar profileUserProfileChangePhoneToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileUserProfileChangePhoneToolbar == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      EditText txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // Reached only when all four views were found; this cast needs the root to be a
      // ConstraintLayout.
      return new ActivityUserProfileChangePhoneBinding((ConstraintLayout) rootView,
          ProfileUserProfileChangePhoneAppBar, btnSavePhone, profileUserProfileChangePhoneToolbar,
          txtPhone);
    }
    // The numeric id is turned into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the profile layout, whose LinearLayout root must hold seven named children: an
 * app bar, a user-name label, two switches, a toolbar and two containers. inflate inflates the
 * layout detached, attaches it if requested, and then delegates to bind. bind resolves each child
 * in declaration order and either returns a binding with all final references set or throws with
 * the first missing id. Both containers are required, so every instance holds the sign-in
 * container and the user-profile container together, whichever of them the layout currently shows.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, unlike the ConstraintLayout roots of the other screen
   * bindings, so both getRoot and the cast in bind use LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ProfileAppBar;

  @NonNull
  public final TextView ProfileUserName;

  /**
   * Both switches are android.widget.Switch, not an AppCompat or Material switch, so only that
   * class's API is available through these fields.
   */
  @NonNull
  public final Switch btnEmergencyNotificationAlerts;

  @NonNull
  public final Switch btnNotificationAlerts;

  @NonNull
  public final Toolbar profileToolbar;

  /**
   * Present in every bound instance alongside userProfileContainer; the binding does not select
   * between the two containers.
   */
  @NonNull
  public final LinearLayout signInSignUpContainer;

  @NonNull
  public final LinearLayout userProfileContainer;

  private ActivityProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ProfileAppBar, @NonNull TextView ProfileUserName,
      @NonNull Switch btnEmergencyNotificationAlerts, @NonNull Switch btnNotificationAlerts,
      @NonNull Toolbar profileToolbar, @NonNull LinearLayout signInSignUpContainer,
      @NonNull LinearLayout userProfileContainer) {
    this.rootView = rootView;
    this.ProfileAppBar = ProfileAppBar;
    this.ProfileUserName = ProfileUserName;
    this.btnEmergencyNotificationAlerts = btnEmergencyNotificationAlerts;
    this.btnNotificationAlerts = btnNotificationAlerts;
    this.profileToolbar = profileToolbar;
    this.signInSignUpContainer = signInSignUpContainer;
    this.userProfileContainer = userProfileContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so root is the LinearLayout itself. Adding it to parent happens
    // next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Seven lookups in field order. For example, if btnNotificationAlerts and userProfileContainer
    // are both missing, the error names btnNotificationAlerts, since it is checked first.
    missingId: {
      id = R.id.ProfileAppBar;
      AppBarLayout ProfileAppBar = ViewBindings.findChildViewById(rootView, id);
      if (ProfileAppBar == null) {
        break missingId;
      }

      id = R.id.ProfileUserName;
      TextView ProfileUserName = ViewBindings.findChildViewById(rootView, id);
      if (ProfileUserName == null) {
        break missingId;
      }

      id = R.id.btnEmergencyNotificationAlerts;
      Switch btnEmergencyNotificationAlerts = ViewBindings.findChildViewById(rootView, id);
      if (btnEmergencyNotificationAlerts == null) {
        break missingId;
      }

      id = R.id.btnNotificationAlerts;
      Switch btnNotificationAlerts = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationAlerts == null) {
        break missingId;
      }

      id = R.id.profileToolbar;
      Toolbar profileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbar == null) {
        break missingId;
      }

      id = R.id.signInSignUpContainer;
      LinearLayout signInSignUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInSignUpContainer == null) {
        break missingId;
      }

      id = R.id.userProfileContainer;
      LinearLayout userProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (userProfileContainer == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityProfileBinding((LinearLayout) rootView, ProfileAppBar, ProfileUserName,
          btnEmergencyNotificationAlerts, btnNotificationAlerts, profileToolbar,
          signInSignUpContainer, userProfileContainer);
    }
    // Only reached via break, with id holding the unfound view's id; getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the profile screen's root LinearLayout and the six views inside it. Both
 * inflate overloads build the activity_user_profile_information layout and pass its root to bind.
 * bind looks up each child by id and either returns an instance with every child reference set or
 * throws. The fields are final, so a binding stays tied to the one tree it was built from.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityUserProfileInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ProfileUserProfileAppBar;

  @NonNull
  public final TextView profileUserName;

  @NonNull
  public final Toolbar profileUserProfileToolbar;

  @NonNull
  public final TextView userProfileEmail;

  @NonNull
  public final TextView userProfileName;

  @NonNull
  public final TextView userProfilePhone;

  /**
   * Private, so instances come only from bind, and only after every argument has been checked for
   * null.
   */
  private ActivityUserProfileInformationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ProfileUserProfileAppBar, @NonNull TextView profileUserName,
      @NonNull Toolbar profileUserProfileToolbar, @NonNull TextView userProfileEmail,
      @NonNull TextView userProfileName, @NonNull TextView userProfilePhone) {
    this.rootView = rootView;
    this.ProfileUserProfileAppBar = ProfileUserProfileAppBar;
    this.profileUserName = profileUserName;
    this.profileUserProfileToolbar = profileUserProfileToolbar;
    this.userProfileEmail = userProfileEmail;
    this.userProfileName = userProfileName;
    this.userProfilePhone = userProfilePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and stays detached until the
   * caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static ActivityUserProfileInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses the parent only to build the root's layout params, and attaching is a
   * separate addView call. When attachToParent is true the parent must be non-null, since addView
   * is called on it.
   */
  @NonNull
  public static ActivityUserProfileInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_profile_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileInformationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // id is set before each lookup, so at a break it names the view that came back null. For
    // example, if userProfileEmail is absent, the first three lookups succeed and id holds
    // R.id.userProfileEmail. The last two lookups are skipped and the exception names that id.
    missingId: {
      id = R.id.ProfileUserProfileAppBar;
      AppBarLayout ProfileUserProfileAppBar = ViewBindings.findChildViewById(rootView, id);
      if (ProfileUserProfileAppBar == null) {
        break missingId;
      }

      id = R.id.profileUserName;
      TextView profileUserName = ViewBindings.findChildViewById(rootView, id);
      if (profileUserName == null) {
        break missingId;
      }

      id = R.id.profileUserProfileToolbar;
      Toolbar profileUserProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileUserProfileToolbar == null) {
        break missingId;
      }

      id = R.id.userProfileEmail;
      TextView userProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (userProfileEmail == null) {
        break missingId;
      }

      id = R.id.userProfileName;
      TextView userProfileName = ViewBindings.findChildViewById(rootView, id);
      if (userProfileName == null) {
        break missingId;
      }

      id = R.id.userProfilePhone;
      TextView userProfilePhone = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePhone == null) {
        break missingId;
      }

      return new ActivityUserProfileInformationBinding((LinearLayout) rootView,
          ProfileUserProfileAppBar, profileUserName, profileUserProfileToolbar, userProfileEmail,
          userProfileName, userProfilePhone);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

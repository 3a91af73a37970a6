/*
 * Binds the camera playback screen from activity_camera_player: a ConstraintLayout root holding a
 * close button, a location label and a media3 PlayerView. inflate builds the views and bind checks
 * for the three child ids in order. The root is cast before any lookup and reused as the main
 * field. The binding is created only when all three children exist; otherwise bind throws with the
 * name of the first missing id.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityCameraPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fills this with the root itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Button playerButtonClose;

  @NonNull
  public final TextView playerVideoLocation;

  /**
   * A PlayerView from the media3 UI library; it shows whatever player a caller attaches to it.
   */
  @NonNull
  public final PlayerView videoView;

  private ActivityCameraPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull Button playerButtonClose,
      @NonNull TextView playerVideoLocation, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.main = main;
    this.playerButtonClose = playerButtonClose;
    this.playerVideoLocation = playerVideoLocation;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for inflation but is not attached to by the inflater, so the return value
   * stays the ConstraintLayout; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityCameraPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing the ids playerButtonClose, playerVideoLocation
   * and videoView.
   */
  @NonNull
  public static ActivityCameraPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Unlike the card bindings, this cast comes before every lookup, so a root of the wrong type
      // throws ClassCastException before any id is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Each id is stored before its search so a failed search leaves id naming the absent view;
      // later ids are then skipped.
      id = R.id.playerButtonClose;
      Button playerButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (playerButtonClose == null) {
        break missingId;
      }

      id = R.id.playerVideoLocation;
      TextView playerVideoLocation = ViewBindings.findChildViewById(rootView, id);
      if (playerVideoLocation == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new ActivityCameraPlayerBinding((ConstraintLayout) rootView, main, playerButtonClose,
          playerVideoLocation, videoView);
    }
    // Turns the failing id into its resource name, for example one ending in id/videoView if the
    // player view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Stops at bind time when the layout and the binding disagree, instead of leaving a field
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dlg_trip_planner_download_routes layout. Its RelativeLayout root is exposed twice, as
 * getRoot() and as DownloadingRoutes, alongside one TextView, dlgText. bind has only one child to
 * find, so it checks that child directly rather than through a labeled block, and throws with the
 * resource name if it is absent.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class DlgTripPlannerDownloadRoutesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout DownloadingRoutes;

  @NonNull
  public final TextView dlgText;

  /**
   * bind passes the same object as rootView and DownloadingRoutes, so both fields refer to one
   * view.
   */
  private DlgTripPlannerDownloadRoutesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout DownloadingRoutes, @NonNull TextView dlgText) {
    this.rootView = rootView;
    this.DownloadingRoutes = DownloadingRoutes;
    this.dlgText = dlgText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgTripPlannerDownloadRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params, and addView runs solely when attachToParent
   * is true, which requires a non-null parent.
   */
  @NonNull
  public static DlgTripPlannerDownloadRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_trip_planner_download_routes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root of another type throws ClassCastException before
   * dlg_text is checked.
   */
  @NonNull
  public static DlgTripPlannerDownloadRoutesBinding bind(@NonNull View rootView) {
    // The root view itself is the DownloadingRoutes layout.
    RelativeLayout DownloadingRoutes = (RelativeLayout) rootView;

    int id = R.id.dlg_text;
    TextView dlgText = ViewBindings.findChildViewById(rootView, id);
    if (dlgText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DlgTripPlannerDownloadRoutesBinding((RelativeLayout) rootView, DownloadingRoutes,
        dlgText);
  }
}

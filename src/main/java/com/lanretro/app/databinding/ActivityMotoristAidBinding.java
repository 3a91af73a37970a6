/*
 * Binds the motorist aid screen layout: a ConstraintLayout root holding an app bar, a toolbar,
 * three text lines and four FrameLayout buttons. Both inflate overloads inflate the layout and
 * call bind. bind checks all nine views in a fixed order, from the app bar to the toolbar. It
 * throws with the first missing view's resource name, or passes all nine to the private
 * constructor.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityMotoristAidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout AlertsAppBarMotoristAid;

  @NonNull
  public final TextView FirstLine;

  @NonNull
  public final TextView SecondLine;

  @NonNull
  public final TextView ThirdLine;

  @NonNull
  public final FrameLayout btnEngineIssue;

  @NonNull
  public final FrameLayout btnFlatTire;

  @NonNull
  public final FrameLayout btnOtherIssue;

  @NonNull
  public final FrameLayout btnOutOfGas;

  @NonNull
  public final Toolbar toolbarMotoristAid;

  /**
   * Only bind calls this, and only after all nine lookups succeeded.
   */
  private ActivityMotoristAidBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout AlertsAppBarMotoristAid, @NonNull TextView FirstLine,
      @NonNull TextView SecondLine, @NonNull TextView ThirdLine,
      @NonNull FrameLayout btnEngineIssue, @NonNull FrameLayout btnFlatTire,
      @NonNull FrameLayout btnOtherIssue, @NonNull FrameLayout btnOutOfGas,
      @NonNull Toolbar toolbarMotoristAid) {
    this.rootView = rootView;
    this.AlertsAppBarMotoristAid = AlertsAppBarMotoristAid;
    this.FirstLine = FirstLine;
    this.SecondLine = SecondLine;
    this.ThirdLine = ThirdLine;
    this.btnEngineIssue = btnEngineIssue;
    this.btnFlatTire = btnFlatTire;
    this.btnOtherIssue = btnOtherIssue;
    this.btnOutOfGas = btnOutOfGas;
    this.toolbarMotoristAid = toolbarMotoristAid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotoristAidBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotoristAidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False as the attach flag keeps the return value as the layout's ConstraintLayout root rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_motorist_aid, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotoristAidBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The id is AlertsAppBar_motorist_aid while the field is AlertsAppBarMotoristAid; renaming
      // either side on its own breaks the lookup. A root that is not a ViewGroup makes this first
      // lookup return null.
      id = R.id.AlertsAppBar_motorist_aid;
      AppBarLayout AlertsAppBarMotoristAid = ViewBindings.findChildViewById(rootView, id);
      if (AlertsAppBarMotoristAid == null) {
        break missingId;
      }

      id = R.id.FirstLine;
      TextView FirstLine = ViewBindings.findChildViewById(rootView, id);
      if (FirstLine == null) {
        break missingId;
      }

      id = R.id.SecondLine;
      TextView SecondLine = ViewBindings.findChildViewById(rootView, id);
      if (SecondLine == null) {
        break missingId;
      }

      id = R.id.ThirdLine;
      TextView ThirdLine = ViewBindings.findChildViewById(rootView, id);
      if (ThirdLine == null) {
        break missingId;
      }

      // The four button fields are FrameLayouts; a view with one of these ids but a different type
      // throws ClassCastException at assignment instead of breaking.
      id = R.id.btnEngineIssue;
      FrameLayout btnEngineIssue = ViewBindings.findChildViewById(rootView, id);
      if (btnEngineIssue == null) {
        break missingId;
      }

      id = R.id.btnFlatTire;
      FrameLayout btnFlatTire = ViewBindings.findChildViewById(rootView, id);
      if (btnFlatTire == null) {
        break missingId;
      }

      id = R.id.btnOtherIssue;
      FrameLayout btnOtherIssue = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherIssue == null) {
        break missingId;
      }

      id = R.id.btnOutOfGas;
      FrameLayout btnOutOfGas = ViewBindings.findChildViewById(rootView, id);
      if (btnOutOfGas == null) {
        break missingId;
      }

      // findChildViewById searches each child's whole subtree, so the toolbar is found even when
      // it sits inside the app bar rather than directly under the root.
      id = R.id.toolbar_motorist_aid;
      Toolbar toolbarMotoristAid = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMotoristAid == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast, after all nine lookups have
      // passed.
      return new ActivityMotoristAidBinding((ConstraintLayout) rootView, AlertsAppBarMotoristAid,
          FirstLine, SecondLine, ThirdLine, btnEngineIssue, btnFlatTire, btnOtherIssue, btnOutOfGas,
          toolbarMotoristAid);
    }
    // If, for example, FirstLine and btnOutOfGas are both missing, id holds FirstLine's id,
    // because it is checked earlier, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the motorist-aid chat layout and keeps direct references to its eight required
 * child views, so callers reach them without repeated id lookups. Both inflate overloads inflate
 * the layout detached, attach it only on request, and then pass the root to bind. bind looks up
 * every child by id and builds the object only when all are found. The constructor is private, so
 * bind is the only way to get an instance, and every field is final and fixed from then on. A
 * layout that lacks any expected child makes bind throw instead of returning a partial binding.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityMotoristAidChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up with R.id.AlertsAppBar_motorist_aid; the field name drops the underscores and
   * capitalizes the following words, so a text search for the id will not find this name.
   */
  @NonNull
  public final AppBarLayout AlertsAppBarMotoristAid;

  @NonNull
  public final Button chatSendButton;

  @NonNull
  public final LinearLayout messageArea;

  @NonNull
  public final LinearLayout messageAreaList;

  @NonNull
  public final ScrollView messageAreaListScroll;

  @NonNull
  public final LinearLayout sendMessageArea;

  @NonNull
  public final EditText textToSend;

  /**
   * Looked up with R.id.toolbar_motorist_aid, so the field name again differs from the id text.
   */
  @NonNull
  public final Toolbar toolbarMotoristAid;

  private ActivityMotoristAidChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout AlertsAppBarMotoristAid, @NonNull Button chatSendButton,
      @NonNull LinearLayout messageArea, @NonNull LinearLayout messageAreaList,
      @NonNull ScrollView messageAreaListScroll, @NonNull LinearLayout sendMessageArea,
      @NonNull EditText textToSend, @NonNull Toolbar toolbarMotoristAid) {
    this.rootView = rootView;
    this.AlertsAppBarMotoristAid = AlertsAppBarMotoristAid;
    this.chatSendButton = chatSendButton;
    this.messageArea = messageArea;
    this.messageAreaList = messageAreaList;
    this.messageAreaListScroll = messageAreaListScroll;
    this.sendMessageArea = sendMessageArea;
    this.textToSend = textToSend;
    this.toolbarMotoristAid = toolbarMotoristAid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind, already cast to ConstraintLayout, so it is
    // the layout root itself and not a parent container.
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the returned root stays detached and its layout
   * params are not resolved against any container.
   */
  @NonNull
  public static ActivityMotoristAidChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotoristAidChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout root rather than the parent, and
    // bind receives that root. Attaching is done by hand below. When attachToParent is true,
    // parent must be non-null, otherwise addView is called on null.
    View root = inflater.inflate(R.layout.activity_motorist_aid_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotoristAidChatBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first absent
    // view. Checks run in field order: if both chatSendButton and textToSend are missing, the
    // error names only chatSendButton.
    missingId: {
      id = R.id.AlertsAppBar_motorist_aid;
      AppBarLayout AlertsAppBarMotoristAid = ViewBindings.findChildViewById(rootView, id);
      if (AlertsAppBarMotoristAid == null) {
        break missingId;
      }

      id = R.id.chatSendButton;
      Button chatSendButton = ViewBindings.findChildViewById(rootView, id);
      if (chatSendButton == null) {
        break missingId;
      }

      id = R.id.messageArea;
      LinearLayout messageArea = ViewBindings.findChildViewById(rootView, id);
      if (messageArea == null) {
        break missingId;
      }

      id = R.id.messageAreaList;
      LinearLayout messageAreaList = ViewBindings.findChildViewById(rootView, id);
      if (messageAreaList == null) {
        break missingId;
      }

      id = R.id.messageAreaListScroll;
      ScrollView messageAreaListScroll = ViewBindings.findChildViewById(rootView, id);
      if (messageAreaListScroll == null) {
        break missingId;
      }

      id = R.id.sendMessageArea;
      LinearLayout sendMessageArea = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageArea == null) {
        break missingId;
      }

      id = R.id.textToSend;
      EditText textToSend = ViewBindings.findChildViewById(rootView, id);
      if (textToSend == null) {
        break missingId;
      }

      id = R.id.toolbar_motorist_aid;
      Toolbar toolbarMotoristAid = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMotoristAid == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException, even after every child was found.
      return new ActivityMotoristAidChatBinding((ConstraintLayout) rootView,
          AlertsAppBarMotoristAid, chatSendButton, messageArea, messageAreaList,
          messageAreaListScroll, sendMessageArea, textToSend, toolbarMotoristAid);
    }
    // Reached only through a break. getResourceName gives the id in package:type/entry form, for
    // example ending in id/textToSend, and that string goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one sent-message row: a FrameLayout root with a single required TextView. The pattern
 * matches the received row but uses its own layout resource. inflate produces the row, attaches it
 * when asked, and hands it to bind, which resolves the text view or throws.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityMotoristAidChatSendItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView userMessageText;

  private ActivityMotoristAidChatSendItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView userMessageText) {
    this.rootView = rootView;
    this.userMessageText = userMessageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotoristAidChatSendItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotoristAidChatSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row root rather than the parent because false is passed. Callers that attach
    // must supply a non-null parent.
    View root = inflater.inflate(R.layout.activity_motorist_aid_chat_send_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotoristAidChatSendItemBinding bind(@NonNull View rootView) {
    // There is a single lookup, so the missing-id message is built directly from
    // R.id.userMessageText instead of from a tracked id variable.
    TextView userMessageText = ViewBindings.findChildViewById(rootView, R.id.userMessageText);
    if (userMessageText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.userMessageText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any type other than FrameLayout fails this cast with ClassCastException.
    return new ActivityMotoristAidChatSendItemBinding((FrameLayout) rootView, userMessageText);
  }
}

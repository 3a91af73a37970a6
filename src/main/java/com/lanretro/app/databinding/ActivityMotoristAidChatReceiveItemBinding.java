/*
 * Wraps one received-message row: a FrameLayout root with a single required TextView, found once
 * in bind and kept in a final field. inflate creates the row detached, adds it to a parent only if
 * asked, and then calls bind. bind throws when the text view is absent.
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

public final class ActivityMotoristAidChatReceiveItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView userMessageText;

  private ActivityMotoristAidChatReceiveItemBinding(@NonNull FrameLayout rootView,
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
  public static ActivityMotoristAidChatReceiveItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates a detached row; the caller must add getRoot to a container before it appears on
    // screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotoristAidChatReceiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding afterwards keeps root as the row itself. With attachToParent true,
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_motorist_aid_chat_receive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotoristAidChatReceiveItemBinding bind(@NonNull View rootView) {
    // Uses the same id as the sent-row text view, so code that only touches userMessageText can
    // treat both row kinds the same way. There is only one lookup, so no labeled block is needed.
    TextView userMessageText = ViewBindings.findChildViewById(rootView, R.id.userMessageText);
    if (userMessageText == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.userMessageText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the row's root to be a FrameLayout.
    return new ActivityMotoristAidChatReceiveItemBinding((FrameLayout) rootView, userMessageText);
  }
}

/*
 * Binds the admonishment screen layout, holding its web view for the text, its title and its
 * acknowledgement button. inflate reads activity_admonishment and passes the root to bind, which
 * checks the three views in order and throws on the first one that is absent.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityAdmonishmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView AdmonishmentText;

  @NonNull
  public final TextView AdmonishmentTitle;

  @NonNull
  public final Button btnAcknowledgement;

  private ActivityAdmonishmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView AdmonishmentText, @NonNull TextView AdmonishmentTitle,
      @NonNull Button btnAcknowledgement) {
    this.rootView = rootView;
    this.AdmonishmentText = AdmonishmentText;
    this.AdmonishmentTitle = AdmonishmentTitle;
    this.btnAcknowledgement = btnAcknowledgement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdmonishmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; the caller must add getRoot() to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdmonishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent only supplies layout parameters; attaching happens below
    // so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_admonishment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdmonishmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, so when several views are missing the error reports the
    // first of AdmonishmentText, AdmonishmentTitle and btnAcknowledgement.
    missingId: {
      id = R.id.AdmonishmentText;
      WebView AdmonishmentText = ViewBindings.findChildViewById(rootView, id);
      if (AdmonishmentText == null) {
        break missingId;
      }

      id = R.id.AdmonishmentTitle;
      TextView AdmonishmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (AdmonishmentTitle == null) {
        break missingId;
      }

      id = R.id.btnAcknowledgement;
      Button btnAcknowledgement = ViewBindings.findChildViewById(rootView, id);
      if (btnAcknowledgement == null) {
        break missingId;
      }

      return new ActivityAdmonishmentBinding((ConstraintLayout) rootView, AdmonishmentText,
          AdmonishmentTitle, btnAcknowledgement);
    }
    // Resolves the numeric id so the message shows the view's resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a generic alert card layout, activity_alerts_empty_item, to typed view fields. inflate
 * creates the view tree and hands it to bind. bind searches for each of eight child ids in turn,
 * treats the root as a CardView, and builds the binding only if every search succeeds. A missing
 * id ends in an exception that carries that id's resource name, so callers either get a complete
 * set of views or none.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.lanretro.app.R;

/**
 * All fields are final and are set once in the private constructor, so a binding never changes
 * after bind returns.
 */
public final class ActivityAlertsEmptyItemBinding implements ViewBinding {
  /**
   * This is the same object as cardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FlexboxLayout MainContainer;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final TextView alertSource;

  @NonNull
  public final TextView alertSourcePrompt;

  @NonNull
  public final TextView alertTitle;

  /**
   * Assigned from the root view, so it equals getRoot() rather than being a separate nested card.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView moreInfoLink;

  @NonNull
  public final TextView shareIcon;

  private ActivityAlertsEmptyItemBinding(@NonNull CardView rootView,
      @NonNull FlexboxLayout MainContainer, @NonNull TextView alertDescription,
      @NonNull TextView alertSource, @NonNull TextView alertSourcePrompt,
      @NonNull TextView alertTitle, @NonNull CardView cardView, @NonNull ImageView imageIcon,
      @NonNull TextView moreInfoLink, @NonNull TextView shareIcon) {
    this.rootView = rootView;
    this.MainContainer = MainContainer;
    this.alertDescription = alertDescription;
    this.alertSource = alertSource;
    this.alertSourcePrompt = alertSourcePrompt;
    this.alertTitle = alertTitle;
    this.cardView = cardView;
    this.imageIcon = imageIcon;
    this.moreInfoLink = moreInfoLink;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Neither attaches nor supplies a parent; adding getRoot() to the screen is left to the caller.
   */
  @NonNull
  public static ActivityAlertsEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call below
   * dereferences it.
   */
  @NonNull
  public static ActivityAlertsEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the card root rather than the
    // parent; attaching is then done explicitly so bind still receives the card.
    View root = inflater.inflate(R.layout.activity_alerts_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a view that was inflated earlier, for example a recycled list row. The root must be a
   * CardView, and all eight child ids must exist below it.
   */
  @NonNull
  public static ActivityAlertsEmptyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Before each search, id is set to the view about to be looked up, so a break carries that
    // view's id out. The first miss ends the search, even if later views are also absent.
    missingId: {
      id = R.id.MainContainer;
      FlexboxLayout MainContainer = ViewBindings.findChildViewById(rootView, id);
      if (MainContainer == null) {
        break missingId;
      }

      id = R.id.alertDescription;
      TextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alertSource;
      TextView alertSource = ViewBindings.findChildViewById(rootView, id);
      if (alertSource == null) {
        break missingId;
      }

      id = R.id.alertSourcePrompt;
      TextView alertSourcePrompt = ViewBindings.findChildViewById(rootView, id);
      if (alertSourcePrompt == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // Casting only after the first five lookups means a non-CardView root throws
      // ClassCastException here, not the missing-view exception.
      CardView cardView = (CardView) rootView;

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.moreInfoLink;
      TextView moreInfoLink = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoLink == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      TextView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // This line runs only after all eight views were found, which makes the NonNull fields hold.
      return new ActivityAlertsEmptyItemBinding((CardView) rootView, MainContainer, alertDescription,
          alertSource, alertSourcePrompt, alertTitle, cardView, imageIcon, moreInfoLink, shareIcon);
    }
    // Converts the id to a resource name such as package:id/moreInfoLink when that view is the
    // first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch fails immediately here instead of when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

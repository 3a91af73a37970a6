/*
 * Wraps an inflated emergency-alert card and gives typed references to its title, description,
 * source, prompt, icon, share and more-info views, so callers need not look them up again. Both
 * inflate methods build the view tree from the activity_alerts_empty_emergency_alert_item layout
 * and pass it to bind. bind finds each required child by id, casts the root to a CardView, and
 * only then calls the private constructor. If the layout lacks any of these ids, bind throws, so a
 * binding that is returned always holds every view.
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
 * Instances are immutable: every field is final and is set once by the constructor, which only
 * bind calls.
 */
public final class ActivityAlertsEmptyEmergencyAlertItemBinding implements ViewBinding {
  /**
   * This is the same object as cardView; it is kept private and exposed through getRoot.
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
   * bind does not look this up as a child; it fills it with the root itself, so cardView and
   * getRoot() are the same CardView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView moreInfoLink;

  @NonNull
  public final TextView shareIcon;

  private ActivityAlertsEmptyEmergencyAlertItemBinding(@NonNull CardView rootView,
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

  /**
   * Returns the CardView the binding was built from, for the caller to place in a parent or hand
   * out as an item view.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityAlertsEmptyEmergencyAlertItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is dereferenced without a
   * check.
   */
  @NonNull
  public static ActivityAlertsEmptyEmergencyAlertItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. If it attached, inflate would return the parent
    // instead of the card, and bind would then search the wrong root; attaching is done by hand
    // below instead.
    View root = inflater.inflate(R.layout.activity_alerts_empty_emergency_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that is already inflated, for example one a list adapter recycles. rootView
   * must be a CardView that contains all eight child ids looked up below.
   */
  @NonNull
  public static ActivityAlertsEmptyEmergencyAlertItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so on a break id names the absent view. Lookups stop at
    // the first miss, so only one missing view is reported even when several are absent.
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

      // This cast runs only after the first five lookups succeed. A root that is not a CardView
      // fails here with ClassCastException, not with the missing-view error.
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

      // Reached only when all eight lookups returned views, which is what lets every field carry
      // NonNull.
      return new ActivityAlertsEmptyEmergencyAlertItemBinding((CardView) rootView, MainContainer,
          alertDescription, alertSource, alertSourcePrompt, alertTitle, cardView, imageIcon,
          moreInfoLink, shareIcon);
    }
    // Turns the numeric id into its full resource name. If alertSource is the first view absent,
    // for example, the message ends in a name of the form package:id/alertSource.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match the binding fails here, at bind time, instead of later when a
    // field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of one alert card inflated from activity_alerts_item. inflate
 * produces the card and bind resolves eight child ids one after another, using the root itself as
 * the card view. The private constructor runs only when every id was found. Otherwise bind throws
 * an exception that names the first missing id, so a returned binding never has an absent view.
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
 * Every field is final and is set once by the private constructor, so the binding is fixed after
 * bind.
 */
public final class ActivityAlertsItemBinding implements ViewBinding {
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
   * Taken from the root view by bind, so it is the card itself, not a nested one.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView moreInfoLink;

  @NonNull
  public final TextView shareIcon;

  private ActivityAlertsItemBinding(@NonNull CardView rootView,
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
   * The card is inflated without a parent and is not attached, so the caller must add getRoot() to
   * a hierarchy.
   */
  @NonNull
  public static ActivityAlertsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * unchecked.
   */
  @NonNull
  public static ActivityAlertsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the card rather than the parent; the manual
    // addView below still lets callers attach, while bind receives the correct root.
    View root = inflater.inflate(R.layout.activity_alerts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also used on views inflated elsewhere, such as list rows being reused. The root must be a
   * CardView with all eight child ids present.
   */
  @NonNull
  public static ActivityAlertsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each search, so when a view is absent the break leaves id holding that
    // view's id. Only the first miss is reported.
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

      // Only after the first five views are found does this cast run; a root of another type fails
      // here with ClassCastException.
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

      // Reached only once all eight lookups succeed, which makes the NonNull fields hold.
      return new ActivityAlertsItemBinding((CardView) rootView, MainContainer, alertDescription,
          alertSource, alertSourcePrompt, alertTitle, cardView, imageIcon, moreInfoLink, shareIcon);
    }
    // Maps the integer id to a name such as package:id/alertTitle, so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a view the binding needs fails at once here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

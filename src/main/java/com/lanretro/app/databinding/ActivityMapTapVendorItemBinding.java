/*
 * Binds the tap vendor item layout: a LinearLayout root that doubles as TransitTapVendorContainer,
 * plus eight text views. Both inflate overloads inflate the layout and call bind. bind looks up
 * the text views one at a time, in the order the fields are declared. It throws with the resource
 * name of the first view it cannot find, and otherwise passes every view to the private
 * constructor. TransitTapVendorContainer and getRoot() return the same object.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityMapTapVendorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TransitTapVendorAddress;

  @NonNull
  public final TextView TransitTapVendorCity;

  @NonNull
  public final LinearLayout TransitTapVendorContainer;

  @NonNull
  public final TextView TransitTapVendorPhone;

  @NonNull
  public final TextView TransitTapVendorSource;

  @NonNull
  public final TextView TransitTapVendorState;

  @NonNull
  public final TextView TransitTapVendorTitleText;

  @NonNull
  public final TextView TransitTapVendorZipcode;

  @NonNull
  public final TextView tvDataFrameMoreInformation;

  /**
   * Constructed only from bind, with rootView and TransitTapVendorContainer being the same view.
   */
  private ActivityMapTapVendorItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TransitTapVendorAddress, @NonNull TextView TransitTapVendorCity,
      @NonNull LinearLayout TransitTapVendorContainer, @NonNull TextView TransitTapVendorPhone,
      @NonNull TextView TransitTapVendorSource, @NonNull TextView TransitTapVendorState,
      @NonNull TextView TransitTapVendorTitleText, @NonNull TextView TransitTapVendorZipcode,
      @NonNull TextView tvDataFrameMoreInformation) {
    this.rootView = rootView;
    this.TransitTapVendorAddress = TransitTapVendorAddress;
    this.TransitTapVendorCity = TransitTapVendorCity;
    this.TransitTapVendorContainer = TransitTapVendorContainer;
    this.TransitTapVendorPhone = TransitTapVendorPhone;
    this.TransitTapVendorSource = TransitTapVendorSource;
    this.TransitTapVendorState = TransitTapVendorState;
    this.TransitTapVendorTitleText = TransitTapVendorTitleText;
    this.TransitTapVendorZipcode = TransitTapVendorZipcode;
    this.tvDataFrameMoreInformation = tvDataFrameMoreInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapTapVendorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapTapVendorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root; attaching, if asked for,
    // happens in the next step.
    View root = inflater.inflate(R.layout.activity_map_tap_vendor_item, parent, false);
    // With attachToParent true, parent must not be null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapTapVendorItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findChildViewById returns null for a root that is not a ViewGroup, so such a root is
      // reported as missing TransitTapVendorAddress.
      id = R.id.TransitTapVendorAddress;
      TextView TransitTapVendorAddress = ViewBindings.findChildViewById(rootView, id);
      if (TransitTapVendorAddress == null) {
        break missingId;
      }

      id = R.id.TransitTapVendorCity;
      TextView TransitTapVendorCity = ViewBindings.findChildViewById(rootView, id);
      if (TransitTapVendorCity == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById does not match the root itself. This
      // cast sits between the City and Phone lookups, so a root that is not a LinearLayout throws
      // ClassCastException only if Address and City were both found first.
      LinearLayout TransitTapVendorContainer = (LinearLayout) rootView;

      id = R.id.TransitTapVendorPhone;
      TextView TransitTapVendorPhone = ViewBindings.findChildViewById(rootView, id);
      if (TransitTapVendorPhone == null) {
        break missingId;
      }

      id = R.id.TransitTapVendorSource;
      TextView TransitTapVendorSource = ViewBindings.findChildViewById(rootView, id);
      if (TransitTapVendorSource == null) {
        break missingId;
      }

      id = R.id.TransitTapVendorState;
      TextView TransitTapVendorState = ViewBindings.findChildViewById(rootView, id);
      if (TransitTapVendorState == null) {
        break missingId;
      }

      id = R.id.TransitTapVendorTitleText;
      TextView TransitTapVendorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (TransitTapVendorTitleText == null) {
        break missingId;
      }

      id = R.id.TransitTapVendorZipcode;
      TextView TransitTapVendorZipcode = ViewBindings.findChildViewById(rootView, id);
      if (TransitTapVendorZipcode == null) {
        break missingId;
      }

      // This looks up the same id, tvDataFrameMoreInformation, that ActivityMapEventItemBinding
      // uses; each search stays within its own root, so the two layouts do not clash.
      id = R.id.tvDataFrameMoreInformation;
      TextView tvDataFrameMoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvDataFrameMoreInformation == null) {
        break missingId;
      }

      // The first argument and TransitTapVendorContainer are the same root view.
      return new ActivityMapTapVendorItemBinding((LinearLayout) rootView, TransitTapVendorAddress,
          TransitTapVendorCity, TransitTapVendorContainer, TransitTapVendorPhone,
          TransitTapVendorSource, TransitTapVendorState, TransitTapVendorTitleText,
          TransitTapVendorZipcode, tvDataFrameMoreInformation);
    }
    // For example, if Phone and Zipcode are both absent, id holds Phone's id, because Phone is
    // checked first, and Phone's resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

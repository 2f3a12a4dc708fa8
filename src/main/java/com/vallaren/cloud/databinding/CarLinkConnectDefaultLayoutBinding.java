/*
 * Binds car_link_connect_default_layout, a ConstraintLayout holding background, image and text
 * groups named ble, OkGo and transmission, a search TextView, and tips views for a car, a phone
 * and a FrameLayout. bind checks thirteen child IDs one by one and keeps each typed reference in a
 * local. Only after all thirteen resolve does it construct the binding; the root itself is not
 * looked up but cast. A missing child aborts the labeled block and is reported by its resource
 * name. The inflate overloads inflate this layout and then run the same bind.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarLinkConnectDefaultLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get plain View methods here without casting. The same holds for
   * carLinkOkGOBg and carLinkTransmissionBg.
   */
  @NonNull
  public final View carLinkBleBg;

  @NonNull
  public final AppCompatImageView carLinkMobileBleIv;

  @NonNull
  public final TextView carLinkMobileBleTv;

  /**
   * Its ID is car_link_OkGO_bg with a capital GO, while the image and text use car_link_OkGo_iv
   * and car_link_OkGo_tv. The field names follow those spellings, so renaming an ID renames the
   * field.
   */
  @NonNull
  public final View carLinkOkGOBg;

  @NonNull
  public final AppCompatImageView carLinkOkGoIv;

  @NonNull
  public final TextView carLinkOkGoTv;

  @NonNull
  public final TextView carLinkSearchBtn;

  @NonNull
  public final AppCompatImageView carLinkTipsCarView;

  /**
   * The two tips images are looked up from the root like every other child, not from inside this
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout carLinkTipsLayout;

  @NonNull
  public final AppCompatImageView carLinkTipsPhoneView;

  @NonNull
  public final View carLinkTransmissionBg;

  @NonNull
  public final AppCompatImageView carLinkTransmissionIv;

  @NonNull
  public final TextView carLinkTransmissionTv;

  private CarLinkConnectDefaultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View carLinkBleBg, @NonNull AppCompatImageView carLinkMobileBleIv,
      @NonNull TextView carLinkMobileBleTv, @NonNull View carLinkOkGOBg,
      @NonNull AppCompatImageView carLinkOkGoIv, @NonNull TextView carLinkOkGoTv,
      @NonNull TextView carLinkSearchBtn, @NonNull AppCompatImageView carLinkTipsCarView,
      @NonNull FrameLayout carLinkTipsLayout, @NonNull AppCompatImageView carLinkTipsPhoneView,
      @NonNull View carLinkTransmissionBg, @NonNull AppCompatImageView carLinkTransmissionIv,
      @NonNull TextView carLinkTransmissionTv) {
    this.rootView = rootView;
    this.carLinkBleBg = carLinkBleBg;
    this.carLinkMobileBleIv = carLinkMobileBleIv;
    this.carLinkMobileBleTv = carLinkMobileBleTv;
    this.carLinkOkGOBg = carLinkOkGOBg;
    this.carLinkOkGoIv = carLinkOkGoIv;
    this.carLinkOkGoTv = carLinkOkGoTv;
    this.carLinkSearchBtn = carLinkSearchBtn;
    this.carLinkTipsCarView = carLinkTipsCarView;
    this.carLinkTipsLayout = carLinkTipsLayout;
    this.carLinkTipsPhoneView = carLinkTipsPhoneView;
    this.carLinkTransmissionBg = carLinkTransmissionBg;
    this.carLinkTransmissionIv = carLinkTransmissionIv;
    this.carLinkTransmissionTv = carLinkTransmissionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLinkConnectDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is not in any hierarchy
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkConnectDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. The view is added below only when
    // attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.car_link_connect_default_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLinkConnectDefaultLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups follow the field order, so when several children are missing only the first in
      // this sequence is reported.
      id = R.id.car_link_ble_bg;
      View carLinkBleBg = ViewBindings.findChildViewById(rootView, id);
      if (carLinkBleBg == null) {
        break missingId;
      }

      id = R.id.car_link_mobile_ble_iv;
      AppCompatImageView carLinkMobileBleIv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkMobileBleIv == null) {
        break missingId;
      }

      id = R.id.car_link_mobile_ble_tv;
      TextView carLinkMobileBleTv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkMobileBleTv == null) {
        break missingId;
      }

      id = R.id.car_link_OkGO_bg;
      View carLinkOkGOBg = ViewBindings.findChildViewById(rootView, id);
      if (carLinkOkGOBg == null) {
        break missingId;
      }

      id = R.id.car_link_OkGo_iv;
      AppCompatImageView carLinkOkGoIv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkOkGoIv == null) {
        break missingId;
      }

      id = R.id.car_link_OkGo_tv;
      TextView carLinkOkGoTv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkOkGoTv == null) {
        break missingId;
      }

      id = R.id.car_link_search_btn;
      TextView carLinkSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (carLinkSearchBtn == null) {
        break missingId;
      }

      id = R.id.car_link_tips_car_view;
      AppCompatImageView carLinkTipsCarView = ViewBindings.findChildViewById(rootView, id);
      if (carLinkTipsCarView == null) {
        break missingId;
      }

      id = R.id.car_link_tips_layout;
      FrameLayout carLinkTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLinkTipsLayout == null) {
        break missingId;
      }

      id = R.id.car_link_tips_phone_view;
      AppCompatImageView carLinkTipsPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (carLinkTipsPhoneView == null) {
        break missingId;
      }

      id = R.id.car_link_transmission_bg;
      View carLinkTransmissionBg = ViewBindings.findChildViewById(rootView, id);
      if (carLinkTransmissionBg == null) {
        break missingId;
      }

      id = R.id.car_link_transmission_iv;
      AppCompatImageView carLinkTransmissionIv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkTransmissionIv == null) {
        break missingId;
      }

      id = R.id.car_link_transmission_tv;
      TextView carLinkTransmissionTv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkTransmissionTv == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed. A root of the wrong class therefore
      // raises ClassCastException instead of the missing-view error.
      return new CarLinkConnectDefaultLayoutBinding((ConstraintLayout) rootView, carLinkBleBg,
          carLinkMobileBleIv, carLinkMobileBleTv, carLinkOkGOBg, carLinkOkGoIv, carLinkOkGoTv,
          carLinkSearchBtn, carLinkTipsCarView, carLinkTipsLayout, carLinkTipsPhoneView,
          carLinkTransmissionBg, carLinkTransmissionIv, carLinkTransmissionTv);
    }
    // For example, with car_link_ble_bg present but car_link_mobile_ble_iv absent, id holds the
    // latter and the message ends with its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

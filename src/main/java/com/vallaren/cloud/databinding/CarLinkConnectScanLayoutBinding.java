/*
 * Exposes the nine descendant views of car_link_connect_scan_layout as typed final fields on one
 * object. Both inflate overloads inflate that layout and hand its root to bind, which can also be
 * called directly on an already inflated view. bind finds each child in a fixed order, builds the
 * binding only when all nine exist, and otherwise throws a NullPointerException naming the first
 * ID it could not find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarLinkConnectScanLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mobileBleIv;

  @NonNull
  public final TextView mobileBleTv;

  /**
   * Held as a plain View, so code that needs a more specific type must cast it itself.
   */
  @NonNull
  public final View scanDescLayout;

  @NonNull
  public final TextView scanDescTv;

  @NonNull
  public final TextView scanningLabelTv;

  @NonNull
  public final AppCompatImageView scanningTipsImg;

  @NonNull
  public final TextView scanningTipsTv;

  @NonNull
  public final AppCompatImageView switchIv;

  @NonNull
  public final TextView switchTv;

  /**
   * Only bind calls this, once all nine views are known to exist, so the NonNull fields hold.
   */
  private CarLinkConnectScanLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView carLinkMobileBleIv, @NonNull TextView carLinkMobileBleTv,
      @NonNull View carLinkScanDescLayout, @NonNull TextView carLinkScanDescTv,
      @NonNull TextView carLinkScanningLabelTv, @NonNull AppCompatImageView carLinkScanningTipsImg,
      @NonNull TextView carLinkScanningTipsTv, @NonNull AppCompatImageView carLinkSwitchIv,
      @NonNull TextView carLinkSwitchTv) {
    this.rootView = rootView;
    this.mobileBleIv = carLinkMobileBleIv;
    this.mobileBleTv = carLinkMobileBleTv;
    this.scanDescLayout = carLinkScanDescLayout;
    this.scanDescTv = carLinkScanDescTv;
    this.scanningLabelTv = carLinkScanningLabelTv;
    this.scanningTipsImg = carLinkScanningTipsImg;
    this.scanningTipsTv = carLinkScanningTipsTv;
    this.switchIv = carLinkSwitchIv;
    this.switchTv = carLinkSwitchTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLinkConnectScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkConnectScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root; when attachToParent is
    // set, addView attaches it afterwards.
    View root = inflater.inflate(R.layout.car_link_connect_scan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLinkConnectScanLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID into id before searching, so on break id names the missing view. IDs
    // here mix snake_case (car_link_mobile_ble_iv) and camelCase (carLinkScanningLabelTv); each
    // lookup must match the name the layout declares, so renaming one in the XML needs the same
    // change here.
    missingId: {
      id = R.id.car_link_mobile_ble_iv;
      AppCompatImageView mobileBleIv = ViewBindings.findChildViewById(rootView, id);
      if (mobileBleIv == null) {
        break missingId;
      }

      id = R.id.car_link_mobile_ble_tv;
      TextView mobileBleTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileBleTv == null) {
        break missingId;
      }

      id = R.id.car_link_scan_desc_layout;
      View scanDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanDescLayout == null) {
        break missingId;
      }

      id = R.id.car_link_scan_desc_tv;
      TextView scanDescTv = ViewBindings.findChildViewById(rootView, id);
      if (scanDescTv == null) {
        break missingId;
      }

      id = R.id.carLinkScanningLabelTv;
      TextView scanningLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (scanningLabelTv == null) {
        break missingId;
      }

      id = R.id.carLinkScanningTipsImg;
      AppCompatImageView scanningTipsImg = ViewBindings.findChildViewById(rootView, id);
      if (scanningTipsImg == null) {
        break missingId;
      }

      id = R.id.carLinkScanningTipsTv;
      TextView scanningTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (scanningTipsTv == null) {
        break missingId;
      }

      id = R.id.car_link_switch_iv;
      AppCompatImageView switchIv = ViewBindings.findChildViewById(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      id = R.id.car_link_switch_tv;
      TextView switchTv = ViewBindings.findChildViewById(rootView, id);
      if (switchTv == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is cast to ConstraintLayout, so a
      // root of another type throws ClassCastException.
      return new CarLinkConnectScanLayoutBinding((ConstraintLayout) rootView, mobileBleIv,
          mobileBleTv, scanDescLayout, scanDescTv, scanningLabelTv, scanningTipsImg, scanningTipsTv,
          switchIv, switchTv);
    }
    // Converts the failing numeric ID to its resource name so the error says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

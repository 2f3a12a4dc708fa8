/*
 * Wraps the inflated car_link_connect_first_connected_layout so callers reach its eleven
 * descendant views through typed final fields instead of repeated ID lookups. Both inflate
 * overloads end in bind, and bind can also be called on a view inflated elsewhere. bind resolves
 * each child by resource ID in a fixed order and only then calls the private constructor, so every
 * field of a built instance is non-null. A missing child aborts binding with a
 * NullPointerException naming the first absent ID.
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

public final class CarLinkConnectFirstConnectedLayoutBinding implements ViewBinding {
  /**
   * Outer view of the layout, returned by getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bleBg;

  @NonNull
  public final TextView completeBtn;

  @NonNull
  public final AppCompatImageView mobileBleIv;

  @NonNull
  public final TextView mobileBleTv;

  @NonNull
  public final View okGoBg;

  @NonNull
  public final AppCompatImageView okGoIv;

  @NonNull
  public final TextView okGoTv;

  @NonNull
  public final AppCompatImageView successIcon;

  @NonNull
  public final View transmissionBg;

  @NonNull
  public final AppCompatImageView transmissionIv;

  @NonNull
  public final TextView transmissionTv;

  /**
   * Private so that instances come only from bind, after every view has been found; it only stores
   * the references and checks nothing itself.
   */
  private CarLinkConnectFirstConnectedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View carLinkBleBg, @NonNull TextView carLinkCompleteBtn,
      @NonNull AppCompatImageView carLinkMobileBleIv, @NonNull TextView carLinkMobileBleTv,
      @NonNull View carLinkOkGOBg, @NonNull AppCompatImageView carLinkOkGoIv,
      @NonNull TextView carLinkOkGoTv, @NonNull AppCompatImageView carLinkSuccessIcon,
      @NonNull View carLinkTransmissionBg, @NonNull AppCompatImageView carLinkTransmissionIv,
      @NonNull TextView carLinkTransmissionTv) {
    this.rootView = rootView;
    this.bleBg = carLinkBleBg;
    this.completeBtn = carLinkCompleteBtn;
    this.mobileBleIv = carLinkMobileBleIv;
    this.mobileBleTv = carLinkMobileBleTv;
    this.okGoBg = carLinkOkGOBg;
    this.okGoIv = carLinkOkGoIv;
    this.okGoTv = carLinkOkGoTv;
    this.successIcon = carLinkSuccessIcon;
    this.transmissionBg = carLinkTransmissionBg;
    this.transmissionIv = carLinkTransmissionIv;
    this.transmissionTv = carLinkTransmissionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLinkConnectFirstConnectedLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkConnectFirstConnectedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it only uses parent to build layout params and
    // returns the inflated root rather than the parent; attaching is done by addView below, which
    // keeps bind's argument the layout's own root.
    View root = inflater.inflate(R.layout.car_link_connect_first_connected_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLinkConnectFirstConnectedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores the ID it is about to search for in id first, so a break
    // leaves id holding the missing one. For example, if car_link_ble_bg is found but
    // car_link_complete_btn is not, id holds the complete button's ID when the block exits, and
    // the nine later IDs are never checked.
    missingId: {
      id = R.id.car_link_ble_bg;
      View bleBg = ViewBindings.findChildViewById(rootView, id);
      if (bleBg == null) {
        break missingId;
      }

      id = R.id.car_link_complete_btn;
      TextView completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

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

      id = R.id.car_link_OkGO_bg;
      View okGoBg = ViewBindings.findChildViewById(rootView, id);
      if (okGoBg == null) {
        break missingId;
      }

      id = R.id.car_link_OkGo_iv;
      AppCompatImageView okGoIv = ViewBindings.findChildViewById(rootView, id);
      if (okGoIv == null) {
        break missingId;
      }

      id = R.id.car_link_OkGo_tv;
      TextView okGoTv = ViewBindings.findChildViewById(rootView, id);
      if (okGoTv == null) {
        break missingId;
      }

      id = R.id.car_link_success_icon;
      AppCompatImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.car_link_transmission_bg;
      View transmissionBg = ViewBindings.findChildViewById(rootView, id);
      if (transmissionBg == null) {
        break missingId;
      }

      id = R.id.car_link_transmission_iv;
      AppCompatImageView transmissionIv = ViewBindings.findChildViewById(rootView, id);
      if (transmissionIv == null) {
        break missingId;
      }

      id = R.id.car_link_transmission_tv;
      TextView transmissionTv = ViewBindings.findChildViewById(rootView, id);
      if (transmissionTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new CarLinkConnectFirstConnectedLayoutBinding((ConstraintLayout) rootView, bleBg,
          completeBtn, mobileBleIv, mobileBleTv, okGoBg, okGoIv, okGoTv, successIcon,
          transmissionBg, transmissionIv, transmissionTv);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, so the exception
    // message shows a readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

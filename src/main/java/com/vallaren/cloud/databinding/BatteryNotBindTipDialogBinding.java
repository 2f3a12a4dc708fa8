/*
 * Wraps the battery_not_bind_tip_dialog layout, whose root is a LinearLayout, in an object with
 * two clickable-looking TextViews, a close ImageView and three tip TextViews. The inflate
 * overloads create the tree and pass it to bind. bind resolves each child by id and constructs the
 * binding only when all six are found. The tip fields are named tipText1 to tipText3 while their
 * layout ids and constructor parameters are xxxxTxt1 to xxxxTxt3, so the layout must be searched
 * by those id names.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class BatteryNotBindTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnScanQrCode;

  @NonNull
  public final TextView btnToBind;

  @NonNull
  public final ImageView closeDialogImg;

  @NonNull
  public final TextView tipText1;

  @NonNull
  public final TextView tipText2;

  @NonNull
  public final TextView tipText3;

  private BatteryNotBindTipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnScanQrCode, @NonNull TextView btnToBind,
      @NonNull ImageView closeDialogImg, @NonNull TextView xxxxTxt1, @NonNull TextView xxxxTxt2,
      @NonNull TextView xxxxTxt3) {
    this.rootView = rootView;
    this.btnScanQrCode = btnScanQrCode;
    this.btnToBind = btnToBind;
    this.closeDialogImg = closeDialogImg;
    // The constructor maps parameter xxxxTxt1 to field tipText1, and likewise for 2 and 3.
    // Argument order in bind must keep that pairing.
    this.tipText1 = xxxxTxt1;
    this.tipText2 = xxxxTxt2;
    this.tipText3 = xxxxTxt3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryNotBindTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryNotBindTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated LinearLayout rather than parent. Attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.battery_not_bind_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryNotBindTipDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    // A null lookup breaks out with id still naming that view. If xxxxTxt2 were missing, the first
    // four lookups pass and the error names R.id.xxxxTxt2.
    missingId: {
      id = R.id.btnScanQrCode;
      TextView btnScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQrCode == null) {
        break missingId;
      }

      id = R.id.btnToBind;
      TextView btnToBind = ViewBindings.findChildViewById(rootView, id);
      if (btnToBind == null) {
        break missingId;
      }

      id = R.id.closeDialogImg;
      ImageView closeDialogImg = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogImg == null) {
        break missingId;
      }

      id = R.id.xxxxTxt1;
      TextView tipText1 = ViewBindings.findChildViewById(rootView, id);
      if (tipText1 == null) {
        break missingId;
      }

      id = R.id.xxxxTxt2;
      TextView tipText2 = ViewBindings.findChildViewById(rootView, id);
      if (tipText2 == null) {
        break missingId;
      }

      id = R.id.xxxxTxt3;
      TextView tipText3 = ViewBindings.findChildViewById(rootView, id);
      if (tipText3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new BatteryNotBindTipDialogBinding((LinearLayout) rootView, btnScanQrCode, btnToBind,
          closeDialogImg, tipText1, tipText2, tipText3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

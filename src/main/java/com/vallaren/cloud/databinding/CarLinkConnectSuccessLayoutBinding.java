/*
 * Binds car_link_connect_success_layout, giving typed access to thirteen descendant views, among
 * them two FrameLayout containers, a nested ConstraintLayout and several AppCompatTextView labels.
 * inflate inflates the layout without attaching, adds it to the parent when asked, and passes the
 * root to bind. bind looks up each required ID in a fixed order and constructs the binding only
 * after all thirteen are found; the first absent ID ends the search with a NullPointerException
 * carrying that ID's resource name. Fields are final and set once, so a binding stays tied to the
 * view tree it was built from.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarLinkConnectSuccessLayoutBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout returned by getRoot; tipsAgreePairDialog has the same type but is a
   * different, nested view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bimodalAgreePairLayout;

  @NonNull
  public final AppCompatTextView bimodalAgreePairTip;

  @NonNull
  public final FrameLayout bimodalBtNameLayout;

  @NonNull
  public final AppCompatTextView bimodalBtNameValue;

  @NonNull
  public final View bleSettingBg;

  @NonNull
  public final TextView bleSettingTv;

  @NonNull
  public final TextView connectedRepairTv;

  @NonNull
  public final AppCompatTextView tipsAgreePairBottomTip;

  @NonNull
  public final AppCompatTextView tipsAgreePairCancelLabel;

  @NonNull
  public final AppCompatTextView tipsAgreePairDesc2;

  /**
   * A ConstraintLayout found among the root's descendants, not the root itself; getRoot and this
   * field refer to different views.
   */
  @NonNull
  public final ConstraintLayout tipsAgreePairDialog;

  @NonNull
  public final AppCompatTextView tipsAgreePairDialogDesc;

  @NonNull
  public final AppCompatTextView tipsAgreePairDialogTitle;

  /**
   * Private so that bind is the only way to build an instance, and only after every lookup
   * succeeded.
   */
  private CarLinkConnectSuccessLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout carLinkBimodalAgreePairLayout,
      @NonNull AppCompatTextView carLinkBimodalAgreePairTip,
      @NonNull FrameLayout carLinkBimodalBtNameLayout,
      @NonNull AppCompatTextView carLinkBimodalBtNameValue,
      @NonNull View carLinkBleSettingBg, @NonNull TextView carLinkBleSettingTv,
      @NonNull TextView carLinkConnectedRepairTv,
      @NonNull AppCompatTextView carLinkTipsAgreePairBottomTip,
      @NonNull AppCompatTextView carLinkTipsAgreePairCancelLabel,
      @NonNull AppCompatTextView carLinkTipsAgreePairDesc2,
      @NonNull ConstraintLayout carLinkTipsAgreePairDialog,
      @NonNull AppCompatTextView carLinkTipsAgreePairDialogDesc,
      @NonNull AppCompatTextView carLinkTipsAgreePairDialogTitle) {
    this.rootView = rootView;
    this.bimodalAgreePairLayout = carLinkBimodalAgreePairLayout;
    this.bimodalAgreePairTip = carLinkBimodalAgreePairTip;
    this.bimodalBtNameLayout = carLinkBimodalBtNameLayout;
    this.bimodalBtNameValue = carLinkBimodalBtNameValue;
    this.bleSettingBg = carLinkBleSettingBg;
    this.bleSettingTv = carLinkBleSettingTv;
    this.connectedRepairTv = carLinkConnectedRepairTv;
    this.tipsAgreePairBottomTip = carLinkTipsAgreePairBottomTip;
    this.tipsAgreePairCancelLabel = carLinkTipsAgreePairCancelLabel;
    this.tipsAgreePairDesc2 = carLinkTipsAgreePairDesc2;
    this.tipsAgreePairDialog = carLinkTipsAgreePairDialog;
    this.tipsAgreePairDialogDesc = carLinkTipsAgreePairDialogDesc;
    this.tipsAgreePairDialogTitle = carLinkTipsAgreePairDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLinkConnectSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkConnectSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's root rather than the parent;
    // addView below does the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.car_link_connect_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLinkConnectSuccessLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID that was not found.
    // For example, if the first four views are found but car_link_ble_setting_bg is missing, id
    // holds that ID, the remaining eight lookups are skipped, and the exception below names it.
    missingId: {
      id = R.id.car_link_bimodal_agree_pair_layout;
      FrameLayout bimodalAgreePairLayout = ViewBindings.findChildViewById(rootView, id);
      if (bimodalAgreePairLayout == null) {
        break missingId;
      }

      id = R.id.car_link_bimodal_agree_pair_tip;
      AppCompatTextView bimodalAgreePairTip = ViewBindings.findChildViewById(rootView, id);
      if (bimodalAgreePairTip == null) {
        break missingId;
      }

      id = R.id.car_link_bimodal_bt_name_layout;
      FrameLayout bimodalBtNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bimodalBtNameLayout == null) {
        break missingId;
      }

      id = R.id.car_link_bimodal_bt_name_value;
      AppCompatTextView bimodalBtNameValue = ViewBindings.findChildViewById(rootView, id);
      if (bimodalBtNameValue == null) {
        break missingId;
      }

      id = R.id.car_link_ble_setting_bg;
      View bleSettingBg = ViewBindings.findChildViewById(rootView, id);
      if (bleSettingBg == null) {
        break missingId;
      }

      id = R.id.car_link_ble_setting_tv;
      TextView bleSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (bleSettingTv == null) {
        break missingId;
      }

      id = R.id.car_link_connected_repair_tv;
      TextView connectedRepairTv = ViewBindings.findChildViewById(rootView, id);
      if (connectedRepairTv == null) {
        break missingId;
      }

      id = R.id.car_link_tips_agree_pair_bottom_tip;
      AppCompatTextView tipsAgreePairBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tipsAgreePairBottomTip == null) {
        break missingId;
      }

      id = R.id.car_link_tips_agree_pair_cancel_label;
      AppCompatTextView tipsAgreePairCancelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tipsAgreePairCancelLabel == null) {
        break missingId;
      }

      id = R.id.car_link_tips_agree_pair_desc2;
      AppCompatTextView tipsAgreePairDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tipsAgreePairDesc2 == null) {
        break missingId;
      }

      id = R.id.car_link_tips_agree_pair_dialog;
      // findChildViewById is generic, so the expected type comes from this assignment; a view with
      // this ID but of another type fails here with ClassCastException rather than with the
      // missing-view exception.
      ConstraintLayout tipsAgreePairDialog = ViewBindings.findChildViewById(rootView, id);
      if (tipsAgreePairDialog == null) {
        break missingId;
      }

      id = R.id.car_link_tips_agree_pair_dialog_desc;
      AppCompatTextView tipsAgreePairDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tipsAgreePairDialogDesc == null) {
        break missingId;
      }

      id = R.id.car_link_tips_agree_pair_dialog_title;
      AppCompatTextView tipsAgreePairDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsAgreePairDialogTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen views exist; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new CarLinkConnectSuccessLayoutBinding((ConstraintLayout) rootView,
          bimodalAgreePairLayout, bimodalAgreePairTip, bimodalBtNameLayout, bimodalBtNameValue,
          bleSettingBg, bleSettingTv, connectedRepairTv, tipsAgreePairBottomTip,
          tipsAgreePairCancelLabel, tipsAgreePairDesc2, tipsAgreePairDialog, tipsAgreePairDialogDesc,
          tipsAgreePairDialogTitle);
    }
    // getResourceName maps the numeric ID back to its package:type/entry name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

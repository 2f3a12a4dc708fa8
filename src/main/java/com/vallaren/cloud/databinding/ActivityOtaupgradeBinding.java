/*
 * Holds typed references to the eight named children of the activity_otaupgrade layout, one of
 * them an included tips layout reached through its own binding class. inflate builds the layout
 * and hands its root to bind. bind resolves each id under that root in a fixed order and stops at
 * the first missing one with a NullPointerException. Otherwise it passes everything to the private
 * constructor, which only stores it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ActivityOtaupgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btOtaConfirmUpgrade;

  /**
   * Not the raw view but the binding that bind built from the view found under dialog_ota_tips.
   */
  @NonNull
  public final DialogOtaUpgradeTipsBinding dialogOtaTips;

  @NonNull
  public final ImageView imgOtaUpdgradeGsm;

  @NonNull
  public final ImageView imgOtaUpgradeClose;

  @NonNull
  public final LinearLayout llOtaUpgradeV2;

  @NonNull
  public final RelativeLayout rlOtaUpgradeTitle;

  @NonNull
  public final TextView textOtaUpgrade4;

  @NonNull
  public final TextView tvCurrentBattery;

  private ActivityOtaupgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btOtaConfirmUpgrade, @NonNull DialogOtaUpgradeTipsBinding dialogOtaTips,
      @NonNull ImageView imgOtaUpdgradeGsm, @NonNull ImageView imgOtaUpgradeClose,
      @NonNull LinearLayout llOtaUpgradeV2, @NonNull RelativeLayout rlOtaUpgradeTitle,
      @NonNull TextView textOtaUpgrade4, @NonNull TextView tvCurrentBattery) {
    this.rootView = rootView;
    this.btOtaConfirmUpgrade = btOtaConfirmUpgrade;
    this.dialogOtaTips = dialogOtaTips;
    this.imgOtaUpdgradeGsm = imgOtaUpdgradeGsm;
    this.imgOtaUpgradeClose = imgOtaUpgradeClose;
    this.llOtaUpgradeV2 = llOtaUpgradeV2;
    this.rlOtaUpgradeTitle = rlOtaUpgradeTitle;
    this.textOtaUpgrade4 = textOtaUpgrade4;
    this.tvCurrentBattery = tvCurrentBattery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtaupgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment; the returned root then has
    // no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtaupgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true, inflate would return the
    // parent and bind would search and cast the wrong view. Attaching is done by addView instead,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_otaupgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtaupgradeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    // A missing view exits the labelled block with id still holding its resource id. If
    // bt_ota_confirm_upgrade is found and dialog_ota_tips is not, nothing after it is looked up
    // and the message names dialog_ota_tips.
    missingId: {
      id = R.id.bt_ota_confirm_upgrade;
      Button btOtaConfirmUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btOtaConfirmUpgrade == null) {
        break missingId;
      }

      id = R.id.dialog_ota_tips;
      View dialogOtaTips = ViewBindings.findChildViewById(rootView, id);
      if (dialogOtaTips == null) {
        break missingId;
      }
      // Bound only after the null check, so DialogOtaUpgradeTipsBinding.bind never receives null.
      DialogOtaUpgradeTipsBinding binding_dialogOtaTips = DialogOtaUpgradeTipsBinding.bind(dialogOtaTips);

      id = R.id.img_ota_updgrade_gsm;
      ImageView imgOtaUpdgradeGsm = ViewBindings.findChildViewById(rootView, id);
      if (imgOtaUpdgradeGsm == null) {
        break missingId;
      }

      id = R.id.img_ota_upgrade_close;
      ImageView imgOtaUpgradeClose = ViewBindings.findChildViewById(rootView, id);
      if (imgOtaUpgradeClose == null) {
        break missingId;
      }

      id = R.id.ll_ota_upgrade_v2;
      LinearLayout llOtaUpgradeV2 = ViewBindings.findChildViewById(rootView, id);
      if (llOtaUpgradeV2 == null) {
        break missingId;
      }

      id = R.id.rl_ota_upgrade_title;
      RelativeLayout rlOtaUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlOtaUpgradeTitle == null) {
        break missingId;
      }

      id = R.id.text_ota_upgrade_4;
      TextView textOtaUpgrade4 = ViewBindings.findChildViewById(rootView, id);
      if (textOtaUpgrade4 == null) {
        break missingId;
      }

      id = R.id.tv_current_battery;
      TextView tvCurrentBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBattery == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      return new ActivityOtaupgradeBinding((RelativeLayout) rootView, btOtaConfirmUpgrade,
          binding_dialogOtaTips, imgOtaUpdgradeGsm, imgOtaUpgradeClose, llOtaUpgradeV2,
          rlOtaUpgradeTitle, textOtaUpgrade4, tvCurrentBattery);
    }
    // Only a break reaches here, and id then holds the first missing view's id, which
    // getResourceName turns into package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

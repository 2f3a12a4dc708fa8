/*
 * Binds OTAUpgradeActivity's fields to views looked up by id in the window's decor view or in a
 * given root view, and routes clicks on the close icon, the confirm button and tv_ok to
 * onViewClicked. unbind reverses this for one binding.
 */
package com.vallaren.cloud.modules.ota;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class OTAUpgradeActivity_ViewBinding implements Unbinder {
  private OTAUpgradeActivity target;

  /**
   * Kept so unbind can detach its click listener after the target's field is cleared.
   */
  private View viewImgOtaUpgradeClose;

  private View viewBtOtaConfirmUpgrade;

  /**
   * tv_ok has no field on the target, so this reference is the only handle to it.
   */
  private View viewTvOk;

  @UiThread
  public OTAUpgradeActivity_ViewBinding(OTAUpgradeActivity target) {
    // Uses the activity's decor view as the search root, so every id must exist in its content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTAUpgradeActivity_ViewBinding(final OTAUpgradeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails for a missing id, and the description string names the field and
    // method in that failure.
    view = Utils.findRequiredView(source, R.id.img_ota_upgrade_close, "field 'imgOtaUpgradeClose' and method 'onViewClicked'");
    target.imgOtaUpgradeClose = Utils.castView(view, R.id.img_ota_upgrade_close, "field 'imgOtaUpgradeClose'", ImageView.class);
    viewImgOtaUpgradeClose = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgOtaUpdgradeGsm = Utils.findRequiredViewAsType(source, R.id.img_ota_updgrade_gsm, "field 'imgOtaUpdgradeGsm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_ota_confirm_upgrade, "field 'btOtaConfirmUpgrade' and method 'onViewClicked'");
    target.btOtaConfirmUpgrade = Utils.castView(view, R.id.bt_ota_confirm_upgrade, "field 'btOtaConfirmUpgrade'", Button.class);
    viewBtOtaConfirmUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCurrentBattery = Utils.findRequiredViewAsType(source, R.id.tv_current_battery, "field 'tvCurrentBattery'", TextView.class);
    target.llOTAUpgradeV2 = Utils.findRequiredViewAsType(source, R.id.ll_ota_upgrade_v2, "field 'llOTAUpgradeV2'", LinearLayout.class);
    target.flOTATips = Utils.findRequiredViewAsType(source, R.id.dialog_ota_tips, "field 'flOTATips'", FrameLayout.class);
    target.tvOTAFailInfo = Utils.findRequiredViewAsType(source, R.id.tv_ota_fail_info, "field 'tvOTAFailInfo'", TextView.class);
    target.textOTAUpgrade4 = Utils.findRequiredViewAsType(source, R.id.text_ota_upgrade_4, "field 'textOTAUpgrade4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OTAUpgradeActivity target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOtaUpgradeClose = null;
    target.imgOtaUpdgradeGsm = null;
    target.btOtaConfirmUpgrade = null;
    target.tvCurrentBattery = null;
    target.llOTAUpgradeV2 = null;
    target.flOTATips = null;
    target.tvOTAFailInfo = null;
    target.textOTAUpgrade4 = null;

    // Detaching the listeners stops stray clicks from reaching an activity whose view fields are
    // already null.
    viewImgOtaUpgradeClose.setOnClickListener(null);
    viewImgOtaUpgradeClose = null;
    viewBtOtaConfirmUpgrade.setOnClickListener(null);
    viewBtOtaConfirmUpgrade = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}

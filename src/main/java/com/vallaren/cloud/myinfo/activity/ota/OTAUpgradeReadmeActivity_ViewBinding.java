/*
 * Binds the readme activity's five view fields to their layout ids and clears them again on
 * unbind.
 */
package com.vallaren.cloud.myinfo.activity.ota;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class OTAUpgradeReadmeActivity_ViewBinding implements Unbinder {
  private OTAUpgradeReadmeActivity target;

  @UiThread
  public OTAUpgradeReadmeActivity_ViewBinding(OTAUpgradeReadmeActivity target) {
    // Without an explicit root view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTAUpgradeReadmeActivity_ViewBinding(OTAUpgradeReadmeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has the wrong type, and names the
    // field in the message.
    target.btUpgrade = Utils.findRequiredViewAsType(source, R.id.bt_ota_confirm_upgrade, "field 'btUpgrade'", Button.class);
    target.tvOTAFailInfo = Utils.findRequiredViewAsType(source, R.id.tv_ota_fail_info, "field 'tvOTAFailInfo'", TextView.class);
    target.tvOK = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOK'", TextView.class);
    target.flOTATips = Utils.findRequiredViewAsType(source, R.id.dialog_ota_tips, "field 'flOTATips'", FrameLayout.class);
    target.tvCurrentBattery = Utils.findRequiredViewAsType(source, R.id.tv_current_battery, "field 'tvCurrentBattery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTAUpgradeReadmeActivity target = this.target;
    // A second unbind throws; target is cleared first, which marks the binding as used before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btUpgrade = null;
    target.tvOTAFailInfo = null;
    target.tvOK = null;
    target.flOTATips = null;
    target.tvCurrentBattery = null;
  }
}

/*
 * Binds the upgrading activity's signal icon and label to their layout ids and clears them on
 * unbind.
 */
package com.vallaren.cloud.myinfo.activity.ota;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class OTAUpgradingActivity_ViewBinding implements Unbinder {
  private OTAUpgradingActivity target;

  @UiThread
  public OTAUpgradingActivity_ViewBinding(OTAUpgradingActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTAUpgradingActivity_ViewBinding(OTAUpgradingActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, with the field name in the message.
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.iv_ota_signal, "field 'ivSignal'", ImageView.class);
    target.tvSignal = Utils.findRequiredViewAsType(source, R.id.tv_ota_gsm_desc, "field 'tvSignal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTAUpgradingActivity target = this.target;
    // A second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSignal = null;
    target.tvSignal = null;
  }
}

/*
 * Looks up OTAUpgradeFailedActivity's retry Button under the window's decor view, and unbind()
 * nulls it again. The lookup fails if the id is missing or the view is not a Button, and a second
 * unbind() throws. The activity attaches the click listener itself.
 */
package com.vallaren.cloud.myinfo.activity.ota;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class OTAUpgradeFailedActivity_ViewBinding implements Unbinder {
  private OTAUpgradeFailedActivity target;

  @UiThread
  public OTAUpgradeFailedActivity_ViewBinding(OTAUpgradeFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTAUpgradeFailedActivity_ViewBinding(OTAUpgradeFailedActivity target, View source) {
    this.target = target;

    target.btRetry = Utils.findRequiredViewAsType(source, R.id.bt_ota_retry, "field 'btRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTAUpgradeFailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btRetry = null;
  }
}

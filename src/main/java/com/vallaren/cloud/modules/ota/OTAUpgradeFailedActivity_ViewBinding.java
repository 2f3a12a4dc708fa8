/*
 * Binds OTAUpgradeFailedActivity's retry button field from the window's decor view or a given root
 * view; the click listener is set by the activity itself. unbind clears the field and throws if
 * called a second time.
 */
package com.vallaren.cloud.modules.ota;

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

    // A missing bt_ota_retry id fails here, with the field named in the description string.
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

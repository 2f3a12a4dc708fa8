/*
 * Binds the success activity's three text views to their layout ids and clears them on unbind.
 */
package com.vallaren.cloud.myinfo.activity.ota;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class OTAUpgradeSuccessActivity_ViewBinding implements Unbinder {
  private OTAUpgradeSuccessActivity target;

  @UiThread
  public OTAUpgradeSuccessActivity_ViewBinding(OTAUpgradeSuccessActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTAUpgradeSuccessActivity_ViewBinding(OTAUpgradeSuccessActivity target, View source) {
    this.target = target;

    // Each lookup fails with the field name in its message if the id is absent or the view has
    // another type.
    target.tvCurVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurVersion'", TextView.class);
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
    target.tvAbstract = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'tvAbstract'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTAUpgradeSuccessActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.tvCurVersion = null;
    target.tvNewVersion = null;
    target.tvAbstract = null;
  }
}

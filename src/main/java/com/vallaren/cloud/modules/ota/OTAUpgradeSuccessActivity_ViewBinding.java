/*
 * Fills OTAUpgradeSuccessActivity's current-version, new-version and description TextViews from
 * their layout ids. The one-argument constructor searches the activity window's decor view; the
 * other accepts any root view. findRequiredViewAsType throws if an id is missing or its view is of
 * another class. unbind nulls the three fields.
 */
package com.vallaren.cloud.modules.ota;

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
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTAUpgradeSuccessActivity_ViewBinding(OTAUpgradeSuccessActivity target, View source) {
    this.target = target;

    target.tvCurVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurVersion'", TextView.class);
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
    target.tvAbstract = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'tvAbstract'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTAUpgradeSuccessActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurVersion = null;
    target.tvNewVersion = null;
    target.tvAbstract = null;
  }
}

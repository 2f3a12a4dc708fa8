/*
 * Looks up OTANoUpdateActivity's two version TextViews under the window's decor view, and unbind()
 * nulls them again. A lookup fails while binding if the id is missing or the view is not a
 * TextView. A second unbind() throws.
 */
package com.vallaren.cloud.myinfo.activity.ota;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class OTANoUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); this is how a repeated call is detected.
   */
  private OTANoUpdateActivity target;

  @UiThread
  public OTANoUpdateActivity_ViewBinding(OTANoUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTANoUpdateActivity_ViewBinding(OTANoUpdateActivity target, View source) {
    this.target = target;

    target.tvCurVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurVersion'", TextView.class);
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTANoUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurVersion = null;
    target.tvNewVersion = null;
  }
}

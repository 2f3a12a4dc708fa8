/*
 * Looks up OTAUpdateAvailableActivity's two version TextViews, its readme Button and its
 * description TextView under the window's decor view and writes them into the activity's fields;
 * unbind() nulls them again. A missing id or a wrong view type fails while binding. A second
 * unbind() throws.
 */
package com.vallaren.cloud.myinfo.activity.ota;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class OTAUpdateAvailableActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); this is how a repeated call is detected.
   */
  private OTAUpdateAvailableActivity target;

  @UiThread
  public OTAUpdateAvailableActivity_ViewBinding(OTAUpdateAvailableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTAUpdateAvailableActivity_ViewBinding(OTAUpdateAvailableActivity target, View source) {
    this.target = target;

    target.tvCurVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurVersion'", TextView.class);
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
    // No click listener is attached here; the activity sets one on btReadme itself in initData().
    target.btReadme = Utils.findRequiredViewAsType(source, R.id.bt_ota_upgrade_readme, "field 'btReadme'", Button.class);
    target.tvAbstract = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'tvAbstract'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTAUpdateAvailableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurVersion = null;
    target.tvNewVersion = null;
    target.btReadme = null;
    target.tvAbstract = null;
  }
}

/*
 * Binds the About screen's four views into the activity's fields by id and clears them on unbind.
 * The one-argument constructor searches the window's decor view. A view that is missing or of the
 * wrong type makes findRequiredViewAsType throw. unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.vallaren.cloud.myinfo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.btGiveGood = Utils.findRequiredViewAsType(source, R.id.bt_give_good, "field 'btGiveGood'", Button.class);
    target.btCheckUpdate = Utils.findRequiredViewAsType(source, R.id.bt_check_update, "field 'btCheckUpdate'", Button.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvSoftwareAgreement = Utils.findRequiredViewAsType(source, R.id.tv_software_agreement, "field 'tvSoftwareAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind is caught by the check above.
    this.target = null;

    target.btGiveGood = null;
    target.btCheckUpdate = null;
    target.tvVersion = null;
    target.tvSoftwareAgreement = null;
  }
}

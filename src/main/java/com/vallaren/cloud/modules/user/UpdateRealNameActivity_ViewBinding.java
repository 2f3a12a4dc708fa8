/*
 * Binds the real-name EditText and the cancel ImageView of an UpdateRealNameActivity into its
 * fields, and clears them on unbind. No click handlers are set, so no listener references are
 * kept. A missing id or a wrong view type throws IllegalStateException during construction. A
 * second unbind throws because target is already null.
 */
package com.vallaren.cloud.modules.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class UpdateRealNameActivity_ViewBinding implements Unbinder {
  private UpdateRealNameActivity target;

  @UiThread
  public UpdateRealNameActivity_ViewBinding(UpdateRealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateRealNameActivity_ViewBinding(UpdateRealNameActivity target, View source) {
    this.target = target;

    target.mEditRealName = Utils.findRequiredViewAsType(source, R.id.et_my_info_update_realname, "field 'mEditRealName'", EditText.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.img_update_realname_cancel, "field 'mCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateRealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditRealName = null;
    target.mCancel = null;
  }
}

/*
 * Looks up the real-name text field and its clear icon in a view tree and stores them in
 * UpdateRealNameActivity's fields. unbind nulls both fields again and may run only once for each
 * binding object.
 */
package com.vallaren.cloud.myinfo.activity;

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
    // With no source given, the window's decor view is searched, so the activity's layout must
    // already be set.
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
    // A second unbind call fails here rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditRealName = null;
    target.mCancel = null;
  }
}

/*
 * Finds the phone label, remark field and clear icon by id in the activity's view tree and stores
 * them in the activity's fields. The one-argument constructor searches the window's decor view;
 * unbind nulls the three fields and throws if called a second time.
 */
package com.vallaren.cloud.myinfo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class ModifyRemark_ViewBinding implements Unbinder {
  private ModifyRemark target;

  @UiThread
  public ModifyRemark_ViewBinding(ModifyRemark target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyRemark_ViewBinding(ModifyRemark target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view has another type.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyRemark target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etNickname = null;
    target.ivClear = null;
  }
}

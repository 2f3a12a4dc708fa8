/*
 * Looks up the phone text, nickname input and clear icon by id and assigns them to
 * RenameBindUserActivity's fields. No listeners are attached, so unbind() only nulls those three
 * fields.
 */
package com.vallaren.cloud.modules.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class RenameBindUserActivity_ViewBinding implements Unbinder {
  private RenameBindUserActivity target;

  @UiThread
  public RenameBindUserActivity_ViewBinding(RenameBindUserActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenameBindUserActivity_ViewBinding(RenameBindUserActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenameBindUserActivity target = this.target;
    // A second unbind() fails here because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etNickname = null;
    target.ivClear = null;
  }
}

/*
 * Binds the nickname EditText and the cancel ImageView of an UpdateNicknameActivity into its
 * fields, and clears them on unbind. No click handlers are attached, so no listener references are
 * held. Each lookup throws IllegalStateException if its id is missing or has another view type. A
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

public class UpdateNicknameActivity_ViewBinding implements Unbinder {
  private UpdateNicknameActivity target;

  @UiThread
  public UpdateNicknameActivity_ViewBinding(UpdateNicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNicknameActivity_ViewBinding(UpdateNicknameActivity target, View source) {
    this.target = target;

    target.mEditNickname = Utils.findRequiredViewAsType(source, R.id.et_my_info_update_nickname, "field 'mEditNickname'", EditText.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.img_update_nickname_cancel, "field 'mCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditNickname = null;
    target.mCancel = null;
  }
}

/*
 * Looks up the second transfer-application screen's views: the receiver name and phone inputs, the
 * bound-user list with its label and container, and two clear icons. It assigns them to the
 * activity's fields, and unbind nulls them. Every lookup is required, so a layout lacking any of
 * these ids fails binding at once.
 */
package com.vallaren.cloud.modules.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class TransferApplyStep2Activity_ViewBinding implements Unbinder {
  private TransferApplyStep2Activity target;

  @UiThread
  public TransferApplyStep2Activity_ViewBinding(TransferApplyStep2Activity target) {
    // Binds against the decor view, which holds the content given to setContentView, so call this
    // only after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferApplyStep2Activity_ViewBinding(TransferApplyStep2Activity target, View source) {
    this.target = target;

    target.receiverNameEt = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'receiverNameEt'", EditText.class);
    target.receiverTelEt = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'receiverTelEt'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_bind_user, "field 'mListView'", ListView.class);
    target.mBindedUser = Utils.findRequiredViewAsType(source, R.id.tv_bind_user, "field 'mBindedUser'", TextView.class);
    // Both clear-icon ids must match the layout's resource names exactly; renaming only one side
    // breaks the lookup.
    target.mImgNameCancel = Utils.findRequiredViewAsType(source, R.id.img_cancle_name, "field 'mImgNameCancel'", ImageView.class);
    target.mImgMobileCancel = Utils.findRequiredViewAsType(source, R.id.img_cancle_mobile, "field 'mImgMobileCancel'", ImageView.class);
    target.mBindUser = Utils.findRequiredViewAsType(source, R.id.ll_tranfer_apply_step2_binder, "field 'mBindUser'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferApplyStep2Activity target = this.target;
    // target is nulled before the fields, so a repeated call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiverNameEt = null;
    target.receiverTelEt = null;
    target.mListView = null;
    target.mBindedUser = null;
    target.mImgNameCancel = null;
    target.mImgMobileCancel = null;
    target.mBindUser = null;
  }
}

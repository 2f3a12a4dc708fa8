/*
 * Attaches the transfer-detail screen's views to its activity: a root content view, an icon, a
 * headline status text and ten detail texts. Every lookup is required, so binding fails at once if
 * an id is missing or the view has the wrong type. unbind clears all thirteen fields and refuses a
 * second call.
 */
package com.vallaren.cloud.modules.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class TransferDetailActivity_ViewBinding implements Unbinder {
  private TransferDetailActivity target;

  @UiThread
  public TransferDetailActivity_ViewBinding(TransferDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferDetailActivity_ViewBinding(TransferDetailActivity target, View source) {
    this.target = target;

    // findRequiredView takes no type, so any View under this id is accepted.
    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // tvMainStatus and tvStatus are bound from different ids; swapping them would put each view
    // into the other's field.
    target.tvMainStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_main, "field 'tvMainStatus'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'tvServiceNum'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone_num, "field 'tvReceiverPhoneNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferDetailActivity target = this.target;
    // A null target marks bindings already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContentView = null;
    target.ivIcon = null;
    target.tvMainStatus = null;
    target.tvSubmitTime = null;
    target.tvServiceNum = null;
    target.tvServiceType = null;
    target.tvStatus = null;
    target.tvCarType = null;
    target.tvSn = null;
    target.tvOwnerName = null;
    target.tvPhoneNum = null;
    target.tvReceiverName = null;
    target.tvReceiverPhoneNum = null;
  }
}

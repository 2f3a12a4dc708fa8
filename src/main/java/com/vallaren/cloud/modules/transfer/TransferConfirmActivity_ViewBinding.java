/*
 * Binds the transfer-confirmation screen to its activity: inputs for the receiver's mobile and
 * verification code, a TimeButton, ten text views describing the request, and the confirm button.
 * The constructor pair lets the activity bind from its own window or from any root view. unbind
 * drops all fourteen references and may run only once.
 */
package com.vallaren.cloud.modules.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.TimeButton;

public class TransferConfirmActivity_ViewBinding implements Unbinder {
  private TransferConfirmActivity target;

  @UiThread
  public TransferConfirmActivity_ViewBinding(TransferConfirmActivity target) {
    // Delegates to the two-argument constructor with the decor view, so the content view must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferConfirmActivity_ViewBinding(TransferConfirmActivity target, View source) {
    this.target = target;

    target.etReceiverMobile = Utils.findRequiredViewAsType(source, R.id.et_receiver_mobile, "field 'etReceiverMobile'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    // Despite its tv prefix, this field receives the TimeButton found under btn_get_verify, so its
    // declared type must accept a TimeButton.
    target.tvGetVerify = Utils.findRequiredViewAsType(source, R.id.btn_get_verify, "field 'tvGetVerify'", TimeButton.class);
    // The ten text views from here through tvReceiverPhoneNum use the same ids as the
    // transfer-detail binding, so each of the two layouts must define all of them.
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
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferConfirmActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field just drops its view reference so the activity stops holding views from a finished
    // layout.
    target.etReceiverMobile = null;
    target.etVerify = null;
    target.tvGetVerify = null;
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
    target.btConfirm = null;
  }
}

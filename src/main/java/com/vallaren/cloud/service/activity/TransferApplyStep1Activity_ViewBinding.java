/*
 * Binds the seven views TransferApplyStep1Activity marks with @BindView to their layout ids, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view,
 * while the two-argument one searches any given root. Each lookup is required and typed, so a
 * missing id or a wrong view class fails when the binding is created rather than later. Unbinding
 * nulls every field and may happen only once.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.TimeButton;

public class TransferApplyStep1Activity_ViewBinding implements Unbinder {
  private TransferApplyStep1Activity target;

  @UiThread
  public TransferApplyStep1Activity_ViewBinding(TransferApplyStep1Activity target) {
    // Uses the whole window as the search root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferApplyStep1Activity_ViewBinding(TransferApplyStep1Activity target, View source) {
    this.target = target;

    // Each field name string appears in the failure message when its view is missing or has the
    // wrong type.
    target.selectVehicleRela = Utils.findRequiredViewAsType(source, R.id.rl_select_vehicle, "field 'selectVehicleRela'", RelativeLayout.class);
    target.vehicleModelTv = Utils.findRequiredViewAsType(source, R.id.vehicle_model, "field 'vehicleModelTv'", TextView.class);
    target.vehicleNameTv = Utils.findRequiredViewAsType(source, R.id.vehicle_name, "field 'vehicleNameTv'", TextView.class);
    target.sendVerifyBtn = Utils.findRequiredViewAsType(source, R.id.btn_send_verify, "field 'sendVerifyBtn'", TimeButton.class);
    target.ownerNameEt = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'ownerNameEt'", EditText.class);
    target.ownerMobileEt = Utils.findRequiredViewAsType(source, R.id.et_input_mobile, "field 'ownerMobileEt'", EditText.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'verifyCodeEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferApplyStep1Activity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so the binding no longer holds the activity.
    this.target = null;

    target.selectVehicleRela = null;
    target.vehicleModelTv = null;
    target.vehicleNameTv = null;
    target.sendVerifyBtn = null;
    target.ownerNameEt = null;
    target.ownerMobileEt = null;
    target.verifyCodeEt = null;
  }
}

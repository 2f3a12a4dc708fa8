/*
 * Binds the transfer detail screen's views into the fields of a TransferDetailActivity with
 * ButterKnife, and releases them again. The one-argument constructor searches the activity
 * window's decor view. The two-argument constructor searches any root it is given. Each lookup
 * throws if the id is missing, and typed fields also throw if the view has another class. unbind
 * clears its held target first and then nulls every bound field, so it works once and a second
 * call throws.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

/**
 * 车辆过户详情
 */

public class TransferDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until the first unbind. unbind checks it for null to detect a
   * repeated call.
   */
  private TransferDetailActivity target;

  @UiThread
  public TransferDetailActivity_ViewBinding(TransferDetailActivity target) {
    // Delegates with the window's decor view as the search root, so the activity's layout must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferDetailActivity_ViewBinding(TransferDetailActivity target, View source) {
    this.target = target;

    // rootContentView is bound as a plain View with no class check, unlike the image and text
    // fields below, which must match their declared types.
    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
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
    // Reading the target and then clearing it before nulling the fields makes unbind one-shot. A
    // second call sees null and throws instead of touching the activity again.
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

/*
 * Binds the transfer main screen's transfer button and its to-be-confirmed list container to the
 * activity, by default looking them up in the window's decor view, and nulls both on unbind.
 */
package com.vallaren.cloud.modules.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class TransferMainActivity_ViewBinding implements Unbinder {
  private TransferMainActivity target;

  @UiThread
  public TransferMainActivity_ViewBinding(TransferMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferMainActivity_ViewBinding(TransferMainActivity target, View source) {
    this.target = target;

    target.btTransfer = Utils.findRequiredViewAsType(source, R.id.bt_transfer, "field 'btTransfer'", Button.class);
    target.llToBeConfirmedList = Utils.findRequiredViewAsType(source, R.id.ll_to_be_confirmed_list, "field 'llToBeConfirmedList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferMainActivity target = this.target;
    // target doubles as the bound flag: null means already unbound, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTransfer = null;
    target.llToBeConfirmedList = null;
  }
}

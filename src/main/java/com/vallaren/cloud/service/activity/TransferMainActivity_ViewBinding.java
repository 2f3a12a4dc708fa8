/*
 * Binds the transfer button and the pending-list container into a TransferMainActivity by id, and
 * nulls both on unbind. Construction throws if either view is missing or has another type. unbind
 * drops its target first, so it can run only once; a second call throws IllegalStateException.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

/**
 * 车辆过户
 */

public class TransferMainActivity_ViewBinding implements Unbinder {
  private TransferMainActivity target;

  @UiThread
  public TransferMainActivity_ViewBinding(TransferMainActivity target) {
    // Looks the views up in the window's decor view, so the layout must already be set.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call stops at the null check.
    this.target = null;

    target.btTransfer = null;
    target.llToBeConfirmedList = null;
  }
}

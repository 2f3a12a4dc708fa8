package com.vallaren.cloud.carbinding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

/**
 * The ButterKnife binding of the bind success page: the owner's and the guest's blocks with their
 * texts, the rename field, and the four views whose clicks go to onViewClicked.
 */
public class CarBindingSuccessActivity_ViewBinding implements Unbinder {
  private CarBindingSuccessActivity target;

  private View viewSkip;

  private View viewConfirm;

  private View viewGuestConfirm;

  private View viewCall;

  @UiThread
  public CarBindingSuccessActivity_ViewBinding(CarBindingSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBindingSuccessActivity_ViewBinding(final CarBindingSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.textBindingSuccessOwnerCarname = Utils.findRequiredViewAsType(source, R.id.text_binding_success_owner_carname, "field 'textBindingSuccessOwnerCarname'", TextView.class);
    target.textBindingSuccessOwnerTip = Utils.findRequiredViewAsType(source, R.id.text_binding_success_owner_tip, "field 'textBindingSuccessOwnerTip'", TextView.class);
    target.rlOwner = Utils.findRequiredViewAsType(source, R.id.layout_binding_success_owner, "field 'rlOwner'", LinearLayout.class);
    target.textBindingSuccessGuestTitle = Utils.findRequiredViewAsType(source, R.id.text_binding_success_guest_title, "field 'textBindingSuccessGuestTitle'", TextView.class);
    target.textBindingSuccessGuestTip = Utils.findRequiredViewAsType(source, R.id.text_binding_success_guest_tip, "field 'textBindingSuccessGuestTip'", TextView.class);
    target.textBindingSuccessGuestCarname = Utils.findRequiredViewAsType(source, R.id.text_binding_success_guest_carname, "field 'textBindingSuccessGuestCarname'", TextView.class);
    target.rlGuest = Utils.findRequiredViewAsType(source, R.id.layout_binding_success_guest, "field 'rlGuest'", RelativeLayout.class);
    target.editBindingSuccessRename = Utils.findRequiredViewAsType(source, R.id.edit_binding_success_rename, "field 'editBindingSuccessRename'", EditText.class);
    DebouncingOnClickListener clicks = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    view = Utils.findRequiredView(source, R.id.btn_binding_success_skip, "method 'onViewClicked'");
    viewSkip = view;
    view.setOnClickListener(clicks);
    view = Utils.findRequiredView(source, R.id.btn_binding_success_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(clicks);
    view = Utils.findRequiredView(source, R.id.btn_binding_success_guest_confirm, "method 'onViewClicked'");
    viewGuestConfirm = view;
    view.setOnClickListener(clicks);
    view = Utils.findRequiredView(source, R.id.text_binding_success_call, "method 'onViewClicked'");
    viewCall = view;
    view.setOnClickListener(clicks);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBindingSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBindingSuccessOwnerCarname = null;
    target.textBindingSuccessOwnerTip = null;
    target.rlOwner = null;
    target.textBindingSuccessGuestTitle = null;
    target.textBindingSuccessGuestTip = null;
    target.textBindingSuccessGuestCarname = null;
    target.rlGuest = null;
    target.editBindingSuccessRename = null;

    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewGuestConfirm.setOnClickListener(null);
    viewGuestConfirm = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
  }
}

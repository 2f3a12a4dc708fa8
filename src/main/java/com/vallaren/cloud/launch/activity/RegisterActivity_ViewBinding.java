/*
 * Connects RegisterActivity's five view fields to their layout views. Clicks on the area code, the
 * delete icon and the send button all go to target.onViewClicked, which tells them apart by view
 * id. The three clickable views are also kept in this binding's own fields, so unbind can remove
 * their listeners after clearing the activity's fields.
 */
package com.vallaren.cloud.launch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's field alone would be nulled
   * first.
   */
  private View areaCodeView;
  private View deleteNumberView;
  private View sendCodeView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Found and cast in two steps because the untyped view is needed again to attach the listener.
    view = Utils.findRequiredView(source, R.id.text_register_area_code, "field 'textRegisterAreaCode' and method 'onViewClicked'");
    target.textRegisterAreaCode = Utils.castView(view, R.id.text_register_area_code, "field 'textRegisterAreaCode'", TextView.class);
    areaCodeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, before they
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same method, passing the clicked view so the method can
        // switch on its id.
        target.onViewClicked(clicked);
      }
    });

    // These two views have no click handler, so they are found and typed in one step.
    target.textRegisterError = Utils.findRequiredViewAsType(source, R.id.text_register_error, "field 'textRegisterError'", TextView.class);
    target.textRegisterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.text_register_phone_number, "field 'textRegisterPhoneNumber'", EditText.class);

    view = Utils.findRequiredView(source, R.id.img_register_delete_number, "field 'imgRegisterDeleteNumber' and method 'onViewClicked'");
    target.imgRegisterDeleteNumber = Utils.castView(view, R.id.img_register_delete_number, "field 'imgRegisterDeleteNumber'", ImageView.class);
    deleteNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_register_send_verify_code, "field 'btnRegisterSendVerifyCode' and method 'onViewClicked'");
    target.btnRegisterSendVerifyCode = Utils.castView(view, R.id.btn_register_send_verify_code, "field 'btnRegisterSendVerifyCode'", Button.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Unbinding twice throws rather than silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textRegisterAreaCode = null;
    target.textRegisterError = null;
    target.textRegisterPhoneNumber = null;
    target.imgRegisterDeleteNumber = null;
    target.btnRegisterSendVerifyCode = null;

    // Removing each listener drops the anonymous objects that still capture the activity.
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;

    deleteNumberView.setOnClickListener(null);
    deleteNumberView = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}

/*
 * Binds RegisterActivity's views to its layout. These are the tip and error texts, the area-code
 * text, the phone-number field with its delete icon, and the send-verify-code button. They also
 * include the email text, the email entry with its delete icon, the phone and email containers,
 * the red-star description and the know-more text. Six of these views get a debounced listener
 * that passes the clicked view to the one onViewClicked method: area code, number delete, send
 * code, email text, email delete and know more. The rest are only assigned. unbind nulls all
 * thirteen activity fields, then detaches the six listeners through the references kept here, and
 * may run only once.
 */
package com.vallaren.cloud.modules.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * This and the five fields below hold only the clickable views, so unbind can remove their
   * listeners after the activity's fields are cleared.
   */
  private View viewTextRegisterAreaCode;

  private View viewImgRegisterDeleteNumber;

  private View viewBtnRegisterSendVerifyCode;

  private View viewTextRegisterEmail;

  private View viewImgRegisterDeleteEmail;

  private View viewKnowMoreTv;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, so the activity must have set its content before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Holds each clickable view between lookup, cast, saving and listener setup, and is reused for
    // the next one.
    View view;
    target.textRegisterTip = Utils.findRequiredViewAsType(source, R.id.text_register_tip, "field 'textRegisterTip'", TextView.class);
    // The area-code text is clickable as well as displayed, so it is found as a plain view first
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.text_register_area_code, "field 'textRegisterAreaCode' and method 'onViewClicked'");
    target.textRegisterAreaCode = Utils.castView(view, R.id.text_register_area_code, "field 'textRegisterAreaCode'", TextView.class);
    viewTextRegisterAreaCode = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a rapid repeat does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The error text and the phone-number field need no listener, so each is found and typed in
    // one step.
    target.textRegisterError = Utils.findRequiredViewAsType(source, R.id.text_register_error, "field 'textRegisterError'", TextView.class);
    target.textRegisterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.text_register_phone_number, "field 'textRegisterPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_register_delete_number, "field 'imgRegisterDeleteNumber' and method 'onViewClicked'");
    target.imgRegisterDeleteNumber = Utils.castView(view, R.id.img_register_delete_number, "field 'imgRegisterDeleteNumber'", ImageView.class);
    viewImgRegisterDeleteNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The send-verify-code button uses the same handler as the other clickable views, so
    // onViewClicked must tell it apart by the view it is given.
    view = Utils.findRequiredView(source, R.id.btn_register_send_verify_code, "field 'btnRegisterSendVerifyCode' and method 'onViewClicked'");
    target.btnRegisterSendVerifyCode = Utils.castView(view, R.id.btn_register_send_verify_code, "field 'btnRegisterSendVerifyCode'", Button.class);
    viewBtnRegisterSendVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The email text is clickable, while the email entry below is only assigned.
    view = Utils.findRequiredView(source, R.id.text_register_email, "field 'textRegisterEmail' and method 'onViewClicked'");
    target.textRegisterEmail = Utils.castView(view, R.id.text_register_email, "field 'textRegisterEmail'", TextView.class);
    viewTextRegisterEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The phone and email containers are bound without listeners.
    target.llRegisterPhone = Utils.findRequiredViewAsType(source, R.id.ll_register_phone, "field 'llRegisterPhone'", LinearLayout.class);
    target.editRegisterEmailInfo = Utils.findRequiredViewAsType(source, R.id.edit_register_email_info, "field 'editRegisterEmailInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_register_delete_email, "field 'imgRegisterDeleteEmail' and method 'onViewClicked'");
    target.imgRegisterDeleteEmail = Utils.castView(view, R.id.img_register_delete_email, "field 'imgRegisterDeleteEmail'", ImageView.class);
    viewImgRegisterDeleteEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlRegisterEmail = Utils.findRequiredViewAsType(source, R.id.rl_register_email, "field 'rlRegisterEmail'", RelativeLayout.class);
    target.redStarDescTv = Utils.findRequiredViewAsType(source, R.id.redStarDescTv, "field 'redStarDescTv'", TextView.class);
    // The know-more text is the last of the six clickable views.
    view = Utils.findRequiredView(source, R.id.knowMoreTv, "field 'knowMoreTv' and method 'onViewClicked'");
    target.knowMoreTv = Utils.castView(view, R.id.knowMoreTv, "field 'knowMoreTv'", TextView.class);
    viewKnowMoreTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen activity fields are cleared, including those that never had a listener.
    target.textRegisterTip = null;
    target.textRegisterAreaCode = null;
    target.textRegisterError = null;
    target.textRegisterPhoneNumber = null;
    target.imgRegisterDeleteNumber = null;
    target.btnRegisterSendVerifyCode = null;
    target.textRegisterEmail = null;
    target.llRegisterPhone = null;
    target.editRegisterEmailInfo = null;
    target.imgRegisterDeleteEmail = null;
    target.rlRegisterEmail = null;
    target.redStarDescTv = null;
    target.knowMoreTv = null;

    // The saved references are needed here because the matching activity fields are already null.
    viewTextRegisterAreaCode.setOnClickListener(null);
    viewTextRegisterAreaCode = null;
    viewImgRegisterDeleteNumber.setOnClickListener(null);
    viewImgRegisterDeleteNumber = null;
    viewBtnRegisterSendVerifyCode.setOnClickListener(null);
    viewBtnRegisterSendVerifyCode = null;
    viewTextRegisterEmail.setOnClickListener(null);
    viewTextRegisterEmail = null;
    viewImgRegisterDeleteEmail.setOnClickListener(null);
    viewImgRegisterDeleteEmail = null;
    viewKnowMoreTv.setOnClickListener(null);
    viewKnowMoreTv = null;
  }
}

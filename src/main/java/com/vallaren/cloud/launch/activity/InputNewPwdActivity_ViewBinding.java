/*
 * Connects the password reset screen's views to fields of InputNewPwdActivity using Butter Knife's
 * binding pattern, and sends clicks on the two clear icons and the finish button to its single
 * onViewClicked handler. The constructor looks up each view by id; the Butter Knife lookups fail
 * with the quoted field description if a view is missing or has the wrong type. It keeps the three
 * clickable views so unbind can detach their listeners. unbind may run only once, because a second
 * call throws.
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

/**
 * 重置密码页面
 */
public class InputNewPwdActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null here marks the binding as already cleared.
   */
  private InputNewPwdActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so unbind can still reach them
   * and remove their listeners after it has cleared the target.
   */
  private View viewImgResetPwdFirstCancel;
  private View viewImgResetPwdConfirmCancel;
  private View viewBtnResetPwdFinish;

  @UiThread
  public InputNewPwdActivity_ViewBinding(InputNewPwdActivity target) {
    // Uses the window's decor view as the root, so each id must exist somewhere in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputNewPwdActivity_ViewBinding(final InputNewPwdActivity target, View source) {
    this.target = target;

    View view;
    target.editResetPwdFirst = Utils.findRequiredViewAsType(source, R.id.edit_reset_pwd_first, "field 'editResetPwdFirst'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_reset_pwd_first_cancel, "field 'imgResetPwdFirstCancel' and method 'onViewClicked'");
    target.imgResetPwdFirstCancel = Utils.castView(view, R.id.img_reset_pwd_first_cancel, "field 'imgResetPwdFirstCancel'", ImageView.class);
    viewImgResetPwdFirstCancel = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editResetPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edit_reset_pwd_confirm, "field 'editResetPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_reset_pwd_confirm_cancel, "field 'imgResetPwdConfirmCancel' and method 'onViewClicked'");
    target.imgResetPwdConfirmCancel = Utils.castView(view, R.id.img_reset_pwd_confirm_cancel, "field 'imgResetPwdConfirmCancel'", ImageView.class);
    viewImgResetPwdConfirmCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textResetPwdError = Utils.findRequiredViewAsType(source, R.id.text_reset_pwd_error, "field 'textResetPwdError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd_finish, "field 'btnResetPwdFinish' and method 'onViewClicked'");
    target.btnResetPwdFinish = Utils.castView(view, R.id.btn_reset_pwd_finish, "field 'btnResetPwdFinish'", Button.class);
    viewBtnResetPwdFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputNewPwdActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editResetPwdFirst = null;
    target.imgResetPwdFirstCancel = null;
    target.editResetPwdConfirm = null;
    target.imgResetPwdConfirmCancel = null;
    target.textResetPwdError = null;
    target.btnResetPwdFinish = null;

    // The anonymous listeners capture the activity, so they are removed to stop these views from
    // keeping a reference to it.
    viewImgResetPwdFirstCancel.setOnClickListener(null);
    viewImgResetPwdFirstCancel = null;
    viewImgResetPwdConfirmCancel.setOnClickListener(null);
    viewImgResetPwdConfirmCancel = null;
    viewBtnResetPwdFinish.setOnClickListener(null);
    viewBtnResetPwdFinish = null;
  }
}

/*
 * Binds RegisterSettingPwdActivity's password and confirm fields, a clear icon for each, an accept
 * checkbox with its text, a finish button and an error text. Only the two clear icons and the
 * finish button are clickable; each forwards the clicked view to the one onViewClicked method
 * through a debounced listener. The checkbox and the texts are assigned without listeners. Every
 * lookup is required and fails with an exception on a missing id or wrong type. unbind nulls the
 * eight activity fields, then removes the three listeners through the references held here, and a
 * second call throws.
 */
package com.vallaren.cloud.modules.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class RegisterSettingPwdActivity_ViewBinding implements Unbinder {
  private RegisterSettingPwdActivity target;

  /**
   * Holds one of the three clickable views so unbind can detach its listener after the activity's
   * field is gone.
   */
  private View viewImgSettingPwdInputCancel;

  private View viewImgSettingPwdConfirmCancel;

  private View viewBtnSettingPwdFinish;

  @UiThread
  public RegisterSettingPwdActivity_ViewBinding(RegisterSettingPwdActivity target) {
    // The one-argument form searches the decor view, which holds the views only after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSettingPwdActivity_ViewBinding(final RegisterSettingPwdActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view in turn: it is found, cast into the activity field, saved
    // here and then given a listener.
    View view;
    target.editSettingPwdName = Utils.findRequiredViewAsType(source, R.id.edit_setting_pwd_name, "field 'editSettingPwdName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_setting_pwd_input_cancel, "field 'imgSettingPwdInputCancel' and method 'onViewClicked'");
    target.imgSettingPwdInputCancel = Utils.castView(view, R.id.img_setting_pwd_input_cancel, "field 'imgSettingPwdInputCancel'", ImageView.class);
    viewImgSettingPwdInputCancel = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editSettingPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edit_setting_pwd_confirm, "field 'editSettingPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_setting_pwd_confirm_cancel, "field 'imgSettingPwdConfirmCancel' and method 'onViewClicked'");
    target.imgSettingPwdConfirmCancel = Utils.castView(view, R.id.img_setting_pwd_confirm_cancel, "field 'imgSettingPwdConfirmCancel'", ImageView.class);
    viewImgSettingPwdConfirmCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The checkbox and its text get no listener here, so any reaction to them comes from the
    // activity itself.
    target.checkboxSettingPwdAccept = Utils.findRequiredViewAsType(source, R.id.checkbox_setting_pwd_accept, "field 'checkboxSettingPwdAccept'", CheckBox.class);
    target.textSettingPwdAccept = Utils.findRequiredViewAsType(source, R.id.text_setting_pwd_accept, "field 'textSettingPwdAccept'", TextView.class);
    // The finish button sends its clicks to the same onViewClicked as the two clear icons.
    view = Utils.findRequiredView(source, R.id.btn_setting_pwd_finish, "field 'btnSettingPwdFinish' and method 'onViewClicked'");
    target.btnSettingPwdFinish = Utils.castView(view, R.id.btn_setting_pwd_finish, "field 'btnSettingPwdFinish'", Button.class);
    viewBtnSettingPwdFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The error text is looked up after the button but, like the checkbox, is only assigned.
    target.textSettingPwdError = Utils.findRequiredViewAsType(source, R.id.text_setting_pwd_error, "field 'textSettingPwdError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSettingPwdActivity target = this.target;
    // Target is set to null on the first unbind, so repeating the call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eight activity fields, including the checkbox and texts that had no listener.
    target.editSettingPwdName = null;
    target.imgSettingPwdInputCancel = null;
    target.editSettingPwdConfirm = null;
    target.imgSettingPwdConfirmCancel = null;
    target.checkboxSettingPwdAccept = null;
    target.textSettingPwdAccept = null;
    target.btnSettingPwdFinish = null;
    target.textSettingPwdError = null;

    // The listeners are removed via the saved views, since the activity fields that referred to
    // them were cleared above.
    viewImgSettingPwdInputCancel.setOnClickListener(null);
    viewImgSettingPwdInputCancel = null;
    viewImgSettingPwdConfirmCancel.setOnClickListener(null);
    viewImgSettingPwdConfirmCancel = null;
    viewBtnSettingPwdFinish.setOnClickListener(null);
    viewBtnSettingPwdFinish = null;
  }
}

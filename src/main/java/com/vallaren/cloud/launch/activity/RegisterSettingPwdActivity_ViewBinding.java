/*
 * Binds the views of RegisterSettingPwdActivity into its fields by id and routes clicks on the two
 * clear icons and the finish button to onViewClicked through debouncing listeners. The
 * one-argument constructor binds against the activity window's decor view, so the content view
 * must already be set. unbind nulls every bound field, removes the click listeners and can run
 * only once.
 */
package com.vallaren.cloud.launch.activity;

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
  /**
   * Set by the constructor and nulled by unbind, which uses null to detect a second call.
   */
  private RegisterSettingPwdActivity target;

  /**
   * The clickable views are kept so unbind can still remove their listeners after the target
   * fields are nulled.
   */
  private View viewConfirmCancel;

  private View viewInputCancel;

  private View viewFinish;

  @UiThread
  public RegisterSettingPwdActivity_ViewBinding(RegisterSettingPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSettingPwdActivity_ViewBinding(final RegisterSettingPwdActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout; the description string
    // names the field or method in that error.
    target.editSettingPwdName = Utils.findRequiredViewAsType(source, R.id.edit_setting_pwd_name, "field 'editSettingPwdName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_setting_pwd_input_cancel, "field 'imgSettingPwdInputCancel' and method 'onViewClicked'");
    target.imgSettingPwdInputCancel = Utils.castView(view, R.id.img_setting_pwd_input_cancel, "field 'imgSettingPwdInputCancel'", ImageView.class);
    viewInputCancel = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which hands
    // the clicked view to onViewClicked for its id switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editSettingPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edit_setting_pwd_confirm, "field 'editSettingPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_setting_pwd_confirm_cancel, "field 'imgSettingPwdConfirmCancel' and method 'onViewClicked'");
    target.imgSettingPwdConfirmCancel = Utils.castView(view, R.id.img_setting_pwd_confirm_cancel, "field 'imgSettingPwdConfirmCancel'", ImageView.class);
    viewConfirmCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.checkboxSettingPwdAccept = Utils.findRequiredViewAsType(source, R.id.checkbox_setting_pwd_accept, "field 'checkboxSettingPwdAccept'", CheckBox.class);
    target.textSettingPwdAccept = Utils.findRequiredViewAsType(source, R.id.text_setting_pwd_accept, "field 'textSettingPwdAccept'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_pwd_finish, "field 'btnSettingPwdFinish' and method 'onViewClicked'");
    target.btnSettingPwdFinish = Utils.castView(view, R.id.btn_setting_pwd_finish, "field 'btnSettingPwdFinish'", Button.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textSettingPwdError = Utils.findRequiredViewAsType(source, R.id.text_setting_pwd_error, "field 'textSettingPwdError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSettingPwdActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is nulled; a
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSettingPwdName = null;
    target.imgSettingPwdInputCancel = null;
    target.editSettingPwdConfirm = null;
    target.imgSettingPwdConfirmCancel = null;
    target.checkboxSettingPwdAccept = null;
    target.textSettingPwdAccept = null;
    target.btnSettingPwdFinish = null;
    target.textSettingPwdError = null;

    // Removing the listeners drops the anonymous classes that still hold the final target from the
    // constructor.
    viewInputCancel.setOnClickListener(null);
    viewInputCancel = null;
    viewConfirmCancel.setOnClickListener(null);
    viewConfirmCancel = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}

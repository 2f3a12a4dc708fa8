/*
 * Binds the UpdateAccountActivity's phone-entry, error, tip and current-account views from a root
 * view into its fields, and sends clicks on four of them to its shared onViewClicked(View) method.
 * Construction does every lookup at once and throws IllegalStateException at the first id that is
 * missing or has the wrong view type. unbind clears all thirteen activity fields and the four
 * listeners, and it throws if called again.
 */
package com.vallaren.cloud.modules.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class UpdateAccountActivity_ViewBinding implements Unbinder {
  private UpdateAccountActivity target;

  /**
   * These are kept so that unbind can remove the click listeners on the four views wired in the
   * constructor.
   */
  private View areaCodeView;

  private View deleteNumberView;

  private View sendVerifyCodeView;

  private View licenceView;

  @UiThread
  public UpdateAccountActivity_ViewBinding(UpdateAccountActivity target) {
    // Searches the window's decor view, so the content layout must be attached before this runs.
    // Otherwise the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAccountActivity_ViewBinding(final UpdateAccountActivity target, View source) {
    this.target = target;

    View view;
    target.textRegisterTip = Utils.findRequiredViewAsType(source, R.id.text_register_tip, "field 'textRegisterTip'", TextView.class);
    target.textRegisterError = Utils.findRequiredViewAsType(source, R.id.text_register_error, "field 'textRegisterError'", TextView.class);
    target.llRegisterPhone = Utils.findRequiredViewAsType(source, R.id.ll_register_phone, "field 'llRegisterPhone'", LinearLayout.class);
    // The view is found once as a View and cast to TextView for the field, and that same object
    // receives the listener, so each id is looked up only once.
    view = Utils.findRequiredView(source, R.id.text_register_area_code, "field 'textRegisterAreaCode' and method 'onViewClicked'");
    target.textRegisterAreaCode = Utils.castView(view, R.id.text_register_area_code, "field 'textRegisterAreaCode'", TextView.class);
    areaCodeView = view;
    // Debounced: a click is ignored if it comes before an earlier accepted click's re-enable has
    // run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textRegisterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.text_register_phone_number, "field 'textRegisterPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_register_delete_number, "field 'imgRegisterDeleteNumber' and method 'onViewClicked'");
    target.imgRegisterDeleteNumber = Utils.castView(view, R.id.img_register_delete_number, "field 'imgRegisterDeleteNumber'", ImageView.class);
    deleteNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_send_verify_code, "field 'btnRegisterSendVerifyCode' and method 'onViewClicked'");
    target.btnRegisterSendVerifyCode = Utils.castView(view, R.id.btn_register_send_verify_code, "field 'btnRegisterSendVerifyCode'", Button.class);
    sendVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.text_register_area_code_line = Utils.findRequiredView(source, R.id.text_register_area_code_line, "field 'text_register_area_code_line'");
    // Stored without a cast, so the activity field must accept a View. The view is also a click
    // target handled by onViewClicked.
    view = Utils.findRequiredView(source, R.id.softwareLicenceText, "field 'softwareLicenceText' and method 'onViewClicked'");
    target.softwareLicenceText = view;
    licenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.currentAccountLayout = Utils.findRequiredViewAsType(source, R.id.currentAccountLayout, "field 'currentAccountLayout'", LinearLayout.class);
    target.currentAccountIcon = Utils.findRequiredViewAsType(source, R.id.currentAccountIcon, "field 'currentAccountIcon'", ImageView.class);
    target.currentAccountTxtTip = Utils.findRequiredViewAsType(source, R.id.currentAccountTxtTip, "field 'currentAccountTxtTip'", TextView.class);
    target.currentAccountTxt = Utils.findRequiredViewAsType(source, R.id.currentAccountTxt, "field 'currentAccountTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local first, so the fields can be nulled after this.target is
    // cleared. The null check makes a repeated call fail loudly.
    UpdateAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textRegisterTip = null;
    target.textRegisterError = null;
    target.llRegisterPhone = null;
    target.textRegisterAreaCode = null;
    target.textRegisterPhoneNumber = null;
    target.imgRegisterDeleteNumber = null;
    target.btnRegisterSendVerifyCode = null;
    target.text_register_area_code_line = null;
    target.softwareLicenceText = null;
    target.currentAccountLayout = null;
    target.currentAccountIcon = null;
    target.currentAccountTxtTip = null;
    target.currentAccountTxt = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;
    deleteNumberView.setOnClickListener(null);
    deleteNumberView = null;
    sendVerifyCodeView.setOnClickListener(null);
    sendVerifyCodeView = null;
    licenceView.setOnClickListener(null);
    licenceView = null;
  }
}

/*
 * Looks up the retrieve-password screen's views from a root view, stores them in the
 * RetrievePasswordActivity's fields, and sends clicks on five of them to one onViewClicked(View)
 * method. That method has to tell the clicked views apart by the View it receives. The constructor
 * does every lookup at once on the UI thread. unbind undoes this by nulling the activity's fields
 * and removing each listener, and a second call throws IllegalStateException.
 */
package com.vallaren.cloud.modules.user;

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

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  private RetrievePasswordActivity target;

  /**
   * These five references exist so that unbind can remove the listeners set in the constructor;
   * tipView is stored nowhere else.
   */
  private View areaCodeView;

  private View deleteNumberView;

  private View sendCodeView;

  private View switchView;

  private View tipView;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // Searches the window's decor view, so the content layout must already be attached. A missing
    // id makes findRequiredView throw IllegalStateException, and the message names the field or
    // method from the description string.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.textRetrievePwdInfo = Utils.findRequiredViewAsType(source, R.id.text_retrieve_pwd_info, "field 'textRetrievePwdInfo'", TextView.class);
    // A view that is both a field and a click target is looked up once as a View, then cast for
    // the field, and the same object gets the listener. A wrong view type makes castView throw
    // here rather than fail later.
    view = Utils.findRequiredView(source, R.id.text_retrieve_pwd_area_code, "field 'textRetrievePwdAreaCode' and method 'onViewClicked'");
    target.textRetrievePwdAreaCode = Utils.castView(view, R.id.text_retrieve_pwd_area_code, "field 'textRetrievePwdAreaCode'", TextView.class);
    areaCodeView = view;
    // A click is dropped if it arrives, on this or any other debounced view, before the re-enable
    // posted by an earlier accepted click has run on the main thread. A fast double tap therefore
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.text_retrieve_pwd_line = Utils.findRequiredView(source, R.id.text_retrieve_pwd_line, "field 'text_retrieve_pwd_line'");
    target.textRetrievePwdPhoneNumber = Utils.findRequiredViewAsType(source, R.id.text_retrieve_pwd_phone_number, "field 'textRetrievePwdPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_retrieve_pwd_delete_number, "field 'imgRetrievePwdDeleteNumber' and method 'onViewClicked'");
    target.imgRetrievePwdDeleteNumber = Utils.castView(view, R.id.img_retrieve_pwd_delete_number, "field 'imgRetrievePwdDeleteNumber'", ImageView.class);
    deleteNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textRetrievePwdError = Utils.findRequiredViewAsType(source, R.id.text_retrieve_pwd_error, "field 'textRetrievePwdError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retrieve_pwd_code, "field 'btnRetrievePwdCode' and method 'onViewClicked'");
    target.btnRetrievePwdCode = Utils.castView(view, R.id.btn_retrieve_pwd_code, "field 'btnRetrievePwdCode'", Button.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.resetTypeTips = Utils.findRequiredViewAsType(source, R.id.resetTypeTips, "field 'resetTypeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_retrieve_pwd_switch, "field 'text_retrieve_pwd_switch' and method 'onViewClicked'");
    target.text_retrieve_pwd_switch = Utils.castView(view, R.id.text_retrieve_pwd_switch, "field 'text_retrieve_pwd_switch'", TextView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound for clicks only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.text_retrieve_pwd_tip, "method 'onViewClicked'");
    tipView = view;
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
    // target is read into a local before the field is nulled, so the activity's view fields can
    // still be cleared below.
    RetrievePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textRetrievePwdInfo = null;
    target.textRetrievePwdAreaCode = null;
    target.text_retrieve_pwd_line = null;
    target.textRetrievePwdPhoneNumber = null;
    target.imgRetrievePwdDeleteNumber = null;
    target.textRetrievePwdError = null;
    target.btnRetrievePwdCode = null;
    target.resetTypeTips = null;
    target.text_retrieve_pwd_switch = null;

    // Removing each listener releases the anonymous class's captured reference to the activity.
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;
    deleteNumberView.setOnClickListener(null);
    deleteNumberView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    tipView.setOnClickListener(null);
    tipView = null;
  }
}

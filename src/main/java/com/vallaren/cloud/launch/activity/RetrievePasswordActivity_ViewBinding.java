/*
 * Binds RetrievePasswordActivity's five view fields from a root view and attaches debouncing click
 * listeners to the four clickable views, each forwarding to onViewClicked. The four clickable
 * views are kept so that unbind can detach their listeners after nulling the activity's fields.
 * unbind works once; a second call throws IllegalStateException.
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

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private RetrievePasswordActivity target;

  /**
   * This and the next three view fields are kept only so unbind can remove their listeners.
   */
  private View areaCodeView;

  private View deleteNumberView;

  private View codeButtonView;

  private View tipView;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // Searches from the window's decor view, so the ids may be anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent; the description string names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.text_retrieve_pwd_area_code, "field 'textRetrievePwdAreaCode' and method 'onViewClicked'");
    target.textRetrievePwdAreaCode = Utils.castView(view, R.id.text_retrieve_pwd_area_code, "field 'textRetrievePwdAreaCode'", TextView.class);
    areaCodeView = view;
    // The debouncing listener drops rapid repeat clicks, in addition to the activity's own
    // fast-click checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The phone field gets no click listener, only a typed lookup.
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
    codeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tip view is bound only for clicks and has no activity field.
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
    // The target is copied and cleared before any other work, so a second call fails at the check
    // instead of running on nulled state.
    RetrievePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textRetrievePwdAreaCode = null;
    target.textRetrievePwdPhoneNumber = null;
    target.imgRetrievePwdDeleteNumber = null;
    target.textRetrievePwdError = null;
    target.btnRetrievePwdCode = null;

    // Removing listeners stops the views from keeping the activity alive through the anonymous
    // listener classes.
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;
    deleteNumberView.setOnClickListener(null);
    deleteNumberView = null;
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;
    tipView.setOnClickListener(null);
    tipView = null;
  }
}

/*
 * Binds ReportLoseOneActivity's five @BindView fields, including the TimeButton, to views found
 * under a root view, and clears them on unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup fails when the id is absent or the view has
 * another type.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.TimeButton;

public class ReportLoseOneActivity_ViewBinding implements Unbinder {
  private ReportLoseOneActivity target;

  @UiThread
  public ReportLoseOneActivity_ViewBinding(ReportLoseOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportLoseOneActivity_ViewBinding(ReportLoseOneActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when a lookup fails.
    target.et_report_lose_contact = Utils.findRequiredViewAsType(source, R.id.et_report_lose_contact, "field 'et_report_lose_contact'", EditText.class);
    target.btn_report_lose_verify = Utils.findRequiredViewAsType(source, R.id.btn_report_lose_verify, "field 'btn_report_lose_verify'", TimeButton.class);
    target.et_report_lose_mobie = Utils.findRequiredViewAsType(source, R.id.et_report_lose_mobie, "field 'et_report_lose_mobie'", EditText.class);
    target.et_report_lose_verify = Utils.findRequiredViewAsType(source, R.id.et_report_lose_verify, "field 'et_report_lose_verify'", EditText.class);
    target.report_lose_tips = Utils.findRequiredViewAsType(source, R.id.report_lose_tips, "field 'report_lose_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportLoseOneActivity target = this.target;
    // A second unbind throws, since target is cleared on the first one. The fields are set to null
    // so they no longer reference the activity's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_report_lose_contact = null;
    target.btn_report_lose_verify = null;
    target.et_report_lose_mobie = null;
    target.et_report_lose_verify = null;
    target.report_lose_tips = null;
  }
}

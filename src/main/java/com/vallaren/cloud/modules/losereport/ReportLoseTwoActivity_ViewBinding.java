/*
 * Binds the five views that ReportLoseTwoActivity uses by their ids, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the other searches a
 * given root. Utils.findRequiredViewAsType fails when a view is missing or has another type.
 * unbind may run only once.
 */
package com.vallaren.cloud.modules.losereport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class ReportLoseTwoActivity_ViewBinding implements Unbinder {
  private ReportLoseTwoActivity target;

  @UiThread
  public ReportLoseTwoActivity_ViewBinding(ReportLoseTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportLoseTwoActivity_ViewBinding(ReportLoseTwoActivity target, View source) {
    this.target = target;

    target.typeRela = Utils.findRequiredViewAsType(source, R.id.report_lose_two_type_rela, "field 'typeRela'", RelativeLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.report_lose_two_type, "field 'mTvType'", TextView.class);
    target.typeValue = Utils.findRequiredViewAsType(source, R.id.report_lose_two_type_value, "field 'typeValue'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.report_lose_two_submit, "field 'submit'", Button.class);
    target.mRecovery = Utils.findRequiredViewAsType(source, R.id.rl_show_map_recovery, "field 'mRecovery'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportLoseTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw IllegalStateException instead
    // of clearing again.
    this.target = null;

    target.typeRela = null;
    target.mTvType = null;
    target.typeValue = null;
    target.submit = null;
    target.mRecovery = null;
  }
}

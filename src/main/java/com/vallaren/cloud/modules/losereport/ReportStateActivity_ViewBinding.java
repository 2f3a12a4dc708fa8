/*
 * Looks up the two result text views of ReportStateActivity by id, in the window's decor view or
 * in a given root, and sets them to null on unbind. Utils.findRequiredViewAsType fails when either
 * view is missing or has another type. unbind works once and throws IllegalStateException when
 * called again.
 */
package com.vallaren.cloud.modules.losereport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class ReportStateActivity_ViewBinding implements Unbinder {
  private ReportStateActivity target;

  @UiThread
  public ReportStateActivity_ViewBinding(ReportStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportStateActivity_ViewBinding(ReportStateActivity target, View source) {
    this.target = target;

    target.tv_find_one = Utils.findRequiredViewAsType(source, R.id.tv_find_one, "field 'tv_find_one'", TextView.class);
    target.tv_find_two = Utils.findRequiredViewAsType(source, R.id.tv_find_two, "field 'tv_find_two'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_find_one = null;
    target.tv_find_two = null;
  }
}

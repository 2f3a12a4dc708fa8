/*
 * Binds ReportLoseActivity's three @BindView fields to views found under a root view and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup fails when the id is missing or the view has another type. unbind may run only
 * once: a second call throws because target was already cleared.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class ReportLoseActivity_ViewBinding implements Unbinder {
  private ReportLoseActivity target;

  @UiThread
  public ReportLoseActivity_ViewBinding(ReportLoseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportLoseActivity_ViewBinding(ReportLoseActivity target, View source) {
    this.target = target;

    target.car = Utils.findRequiredViewAsType(source, R.id.report_lose_car, "field 'car'", LinearLayout.class);
    target.battery = Utils.findRequiredViewAsType(source, R.id.report_lose_battery, "field 'battery'", LinearLayout.class);
    target.car_picture = Utils.findRequiredViewAsType(source, R.id.car_picture, "field 'car_picture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportLoseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.car = null;
    target.battery = null;
    target.car_picture = null;
  }
}

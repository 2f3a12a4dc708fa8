/*
 * Connects BindSettingActivity's three option rows and its rule link to views in the layout and
 * routes their clicks to onViewClicked. The constructor looks up each view by id and fails if a
 * view is missing or has the wrong type. It keeps its own reference to each clicked view so that
 * unbind() can detach the listeners and clear the activity's fields. unbind() may run only once.
 */
package com.vallaren.cloud.myinfo.activity.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.CarBindSettingItemLayout;

public class BindSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null means the bindings were already released.
   */
  private BindSettingActivity target;

  private View allowAllView;
  private View needVerificationView;
  private View refuseAllView;
  private View bindRuleView;

  @UiThread
  public BindSettingActivity_ViewBinding(BindSettingActivity target) {
    // Uses the window's decor view as the root under which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindSettingActivity_ViewBinding(final BindSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.allowAll, "field 'allowAll' and method 'onViewClicked'");
    target.allowAll = Utils.castView(view, R.id.allowAll, "field 'allowAll'", CarBindSettingItemLayout.class);
    allowAllView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // fast double tap does not send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.needVerification, "field 'needVerification' and method 'onViewClicked'");
    target.needVerification = Utils.castView(view, R.id.needVerification, "field 'needVerification'", CarBindSettingItemLayout.class);
    needVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuseAll, "field 'refuseAll' and method 'onViewClicked'");
    target.refuseAll = Utils.castView(view, R.id.refuseAll, "field 'refuseAll'", CarBindSettingItemLayout.class);
    refuseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rule link has a click handler but no activity field, so only its view is kept here.
    view = Utils.findRequiredView(source, R.id.bind_rule, "method 'onViewClicked'");
    bindRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindSettingActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allowAll = null;
    target.needVerification = null;
    target.refuseAll = null;

    // Listeners are removed through the kept views because the rule link has no field in the
    // activity.
    allowAllView.setOnClickListener(null);
    allowAllView = null;
    needVerificationView.setOnClickListener(null);
    needVerificationView = null;
    refuseAllView.setOnClickListener(null);
    refuseAllView = null;
    bindRuleView.setOnClickListener(null);
    bindRuleView = null;
  }
}

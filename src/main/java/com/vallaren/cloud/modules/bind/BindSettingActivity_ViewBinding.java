/*
 * Binds BindSettingActivity: the three CarBindSettingItemLayout views allowAll, needVerification
 * and refuseAll are stored in the activity's fields, and they and bind_rule send clicks to the one
 * onViewClicked method. Their views are also kept here so that unbind, after nulling the activity
 * fields, can detach every click listener.
 */
package com.vallaren.cloud.modules.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.bind.view.CarBindSettingItemLayout;

public class BindSettingActivity_ViewBinding implements Unbinder {
  private BindSettingActivity target;

  private View allowAllView;

  private View needVerificationView;

  private View refuseAllView;

  /**
   * bind_rule has no activity field, so this is the only reference to it and serves only unbind.
   */
  private View bindRuleView;

  @UiThread
  public BindSettingActivity_ViewBinding(BindSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindSettingActivity_ViewBinding(final BindSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.allowAll, "field 'allowAll' and method 'onViewClicked'");
    // castView checks that the looked-up view is a CarBindSettingItemLayout and throws otherwise,
    // so the layout must use that class for this id.
    target.allowAll = Utils.castView(view, R.id.allowAll, "field 'allowAll'", CarBindSettingItemLayout.class);
    allowAllView = view;
    // Debounced: after one click is handled, others are dropped until the main thread re-enables
    // them, so a fast double tap triggers onViewClicked once.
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
    // Fails on a second call; nulling target before the listener cleanup keeps a repeat from
    // reaching the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only three activity fields exist; bind_rule was bound for its click alone.
    target.allowAll = null;
    target.needVerification = null;
    target.refuseAll = null;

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

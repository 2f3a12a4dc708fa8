/*
 * Connects a BindManagerActivity to its layout. The constructor looks up each required view by id
 * and stores typed references in the activity's fields. Clicks on the two ButtonLayout views and
 * on the rule view all go to the activity's single onViewClicked handler. Those three clickable
 * views are also kept here so that unbind can detach their listeners later. Build this only after
 * the activity's content view is set, because each lookup throws if its id is missing; unbind may
 * run only once.
 */
package com.vallaren.cloud.myinfo.activity.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public class BindManagerActivity_ViewBinding implements Unbinder {
  private BindManagerActivity target;

  private View bindSettingView;

  private View bindRequestMsgView;

  private View bindRuleView;

  @UiThread
  public BindManagerActivity_ViewBinding(BindManagerActivity target) {
    // The one-argument form searches the window's decor view, so every view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindManagerActivity_ViewBinding(final BindManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent. The same view serves as
    // both a field and a click source, so it is cast for the field and also kept in
    // bindSettingView.
    view = Utils.findRequiredView(source, R.id.bind_setting, "field 'bindSetting' and method 'onViewClicked'");
    target.bindSetting = Utils.castView(view, R.id.bind_setting, "field 'bindSetting'", ButtonLayout.class);
    bindSettingView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has
    // handled the first one, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_req_msg, "field 'bindRequestMsg' and method 'onViewClicked'");
    target.bindRequestMsg = Utils.castView(view, R.id.bind_req_msg, "field 'bindRequestMsg'", ButtonLayout.class);
    bindRequestMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hostPhone = Utils.findRequiredViewAsType(source, R.id.host_phone, "field 'hostPhone'", TextView.class);
    target.pullLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullLayout'", PullToRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullableListView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // The activity has no field for bind_rule, only a click handler, so this view is kept here
    // alone so that unbind can reach it.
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
    BindManagerActivity target = this.target;
    // After the first call target is null, so a second unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindSetting = null;
    target.bindRequestMsg = null;
    target.hostPhone = null;
    target.pullLayout = null;
    target.listview = null;
    target.line1 = null;

    // Each anonymous listener holds the activity, so removing the listeners drops the views'
    // references back to it.
    bindSettingView.setOnClickListener(null);
    bindSettingView = null;
    bindRequestMsgView.setOnClickListener(null);
    bindRequestMsgView = null;
    bindRuleView.setOnClickListener(null);
    bindRuleView = null;
  }
}

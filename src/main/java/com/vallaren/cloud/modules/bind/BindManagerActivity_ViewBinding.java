/*
 * Wires BindManagerActivity to its views: six fields are filled by id, and the three views
 * bind_setting, bind_req_msg and bind_rule send their clicks to the single target.onViewClicked,
 * which has to tell them apart by view. The view fields here keep those three views so unbind can
 * remove their listeners, and unbind may run only once.
 */
package com.vallaren.cloud.modules.bind;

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

    /**
     * Kept only so unbind can detach this view's click listener, as are the next two fields.
     */
    private View bindSettingView;

    private View bindReqMsgView;

    private View bindRuleView;

    @UiThread
    public BindManagerActivity_ViewBinding(BindManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindManagerActivity_ViewBinding(final BindManagerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bind_setting, "field 'bindSetting' and method 'onViewClicked'");
        target.bindSetting = Utils.castView(view, R.id.bind_setting, "field 'bindSetting'", ButtonLayout.class);
        bindSettingView = view;
        // Debounced: after one click is handled, further clicks are ignored until the main thread
        // re-enables them, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bindRequestCountTv = Utils.findRequiredViewAsType(source, R.id.bindRequestCountTv, "field 'bindRequestCountTv'", TextView.class);
        target.hostPhone = Utils.findRequiredViewAsType(source, R.id.host_phone, "field 'hostPhone'", TextView.class);
        target.pullLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullLayout'", PullToRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullableListView.class);
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        // bind_req_msg has no field in the activity; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.bind_req_msg, "method 'onViewClicked'");
        bindReqMsgView = view;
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
        BindManagerActivity target = this.target;
        // Checking and clearing target first means a repeated unbind throws here, before the view
        // fields below, already null, would be dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bindSetting = null;
        target.bindRequestCountTv = null;
        target.hostPhone = null;
        target.pullLayout = null;
        target.listview = null;
        target.line1 = null;

        bindSettingView.setOnClickListener(null);
        bindSettingView = null;
        bindReqMsgView.setOnClickListener(null);
        bindReqMsgView = null;
        bindRuleView.setOnClickListener(null);
        bindRuleView = null;
    }
}

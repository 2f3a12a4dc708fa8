/*
 * Binds MyCRListActivity's three view fields by resource id and clears them again. The
 * constructors look each view up under a root view and require it to exist. The two
 * pull-to-refresh views must also have the declared type. unbind nulls the fields and may run only
 * once per binding.
 */
package com.vallaren.cloud.myinfo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public class MyCRListActivity_ViewBinding implements Unbinder {
    private MyCRListActivity target;

    @UiThread
    public MyCRListActivity_ViewBinding(MyCRListActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCRListActivity_ViewBinding(MyCRListActivity target, View source) {
        this.target = target;
        target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.listview_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
        target.mPullableListView = Utils.findRequiredViewAsType(source, R.id.listview_content_view, "field 'mPullableListView'", PullableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCRListActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootContentView = null;
        target.mPullToRefreshLayout = null;
        target.mPullableListView = null;
    }
}

/*
 * Binds the three views of OtherServiceFragment from a given root view and releases them again.
 * The constructor looks up each id in source and writes the view into the fragment's field,
 * checking the pull-to-refresh container and the list against their classes. unbind nulls the same
 * fields.
 */
package com.vallaren.cloud.myinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

@SuppressWarnings("unchecked")
public class OtherServiceFragment_ViewBinding implements Unbinder {
    private OtherServiceFragment target;

    @UiThread
    public OtherServiceFragment_ViewBinding(OtherServiceFragment target, View source) {
        this.target = target;
        target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.listview_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
        target.mPullableListView = Utils.findRequiredViewAsType(source, R.id.listview_content_view, "field 'mPullableListView'", PullableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherServiceFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding must be released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootContentView = null;
        target.mPullToRefreshLayout = null;
        target.mPullableListView = null;
    }
}

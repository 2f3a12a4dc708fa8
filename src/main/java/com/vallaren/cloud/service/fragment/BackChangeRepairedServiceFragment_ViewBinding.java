/*
 * Binds three views of a BackChangeRepairedServiceFragment, the root content view, the
 * pull-to-refresh layout and its list, from a source view into the fragment's fields, and nulls
 * them again on unbind. Each lookup is a required ButterKnife lookup, so a layout missing any of
 * these ids fails in the constructor rather than later. Unbinding works once; a second call
 * throws.
 */
package com.vallaren.cloud.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public class BackChangeRepairedServiceFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; cleared to null by unbind, which is how a repeated unbind
     * is detected.
     */
    private BackChangeRepairedServiceFragment target;

    @UiThread
    public BackChangeRepairedServiceFragment_ViewBinding(
            BackChangeRepairedServiceFragment target,
            View source) {
        this.target = target;

        // The root view is kept as a plain View, so any view type is accepted; the next two
        // lookups also check the view's class.
        target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.listview_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
        target.mPullableListView = Utils.findRequiredViewAsType(source, R.id.listview_content_view, "field 'mPullableListView'", PullableListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BackChangeRepairedServiceFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootContentView = null;
        target.mPullToRefreshLayout = null;
        target.mPullableListView = null;
    }
}

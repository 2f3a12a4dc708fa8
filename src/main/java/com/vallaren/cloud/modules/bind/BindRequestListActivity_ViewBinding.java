/*
 * Fills the rootView, pullLayout, listview and line1 fields of BindRequestListActivity by id,
 * nulls them on unbind and attaches no listeners. A lookup throws when an id is absent or the view
 * is not of the requested type, so the layout must contain all four.
 */
package com.vallaren.cloud.modules.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public class BindRequestListActivity_ViewBinding implements Unbinder {
    private BindRequestListActivity target;

    @UiThread
    public BindRequestListActivity_ViewBinding(BindRequestListActivity target) {
        // Uses the window's decor view, so call this after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindRequestListActivity_ViewBinding(BindRequestListActivity target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.pullLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullLayout'", PullToRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullableListView.class);
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BindRequestListActivity target = this.target;
        // A second unbind throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.pullLayout = null;
        target.listview = null;
        target.line1 = null;
    }
}

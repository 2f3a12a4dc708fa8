/*
 * Binds the views of BindBlackListActivity into its rootView, pullLayout, listview and line1
 * fields by id, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view, so the activity's content must already be set; each lookup throws if its id
 * is missing or the view has the wrong type.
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

public class BindBlackListActivity_ViewBinding implements Unbinder {
    private BindBlackListActivity target;

    @UiThread
    public BindBlackListActivity_ViewBinding(BindBlackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindBlackListActivity_ViewBinding(BindBlackListActivity target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.pullLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullLayout'", PullToRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullableListView.class);
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BindBlackListActivity target = this.target;
        // Clearing target first makes a second unbind fail with this exception; afterwards the
        // activity holds no view references from here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.pullLayout = null;
        target.listview = null;
        target.line1 = null;
    }
}

/*
 * Binds the MyCRListActivity root view, its pull-to-refresh container and the pullable list inside
 * it to the activity's fields, and releases them in unbind. Lookups run against the decor view
 * unless a root is passed in. The ids must exist in the layout with matching types, or binding
 * throws.
 */
package com.vallaren.cloud.system.feedback;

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
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCRListActivity_ViewBinding(MyCRListActivity target, View source) {
    this.target = target;

    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    // The refresh container and the list are separate views, each found by its own id:
    // listview_refresh_view and listview_content_view.
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.listview_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mPullableListView = Utils.findRequiredViewAsType(source, R.id.listview_content_view, "field 'mPullableListView'", PullableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCRListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContentView = null;
    target.mPullToRefreshLayout = null;
    target.mPullableListView = null;
  }
}

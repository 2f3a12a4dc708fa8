/*
 * Sets ReportLoseHistoryActivity's three view fields to the views with matching ids and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredView throws when an id is missing, so a layout without one of these views fails as
 * soon as binding runs.
 */
package com.vallaren.cloud.modules.losereport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public class ReportLoseHistoryActivity_ViewBinding implements Unbinder {
  private ReportLoseHistoryActivity target;

  @UiThread
  public ReportLoseHistoryActivity_ViewBinding(ReportLoseHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportLoseHistoryActivity_ViewBinding(ReportLoseHistoryActivity target, View source) {
    this.target = target;

    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.listview_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mPullableListView = Utils.findRequiredViewAsType(source, R.id.listview_content_view, "field 'mPullableListView'", PullableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportLoseHistoryActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContentView = null;
    target.mPullToRefreshLayout = null;
    target.mPullableListView = null;
  }
}

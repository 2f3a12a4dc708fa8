/*
 * Binds TheftReportHistory's root content view, pull-to-refresh layout and list view by ID, with
 * Utils reporting the named field when a required view is missing or, for the last two, of the
 * wrong type. The one-argument constructor looks them up in the window's decor view. unbind nulls
 * all three fields and throws IllegalStateException if called again.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public class TheftReportHistory_ViewBinding implements Unbinder {
  private TheftReportHistory target;

  @UiThread
  public TheftReportHistory_ViewBinding(TheftReportHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TheftReportHistory_ViewBinding(TheftReportHistory target, View source) {
    this.target = target;

    // rootContentView is only checked for presence, since its field is a plain View.
    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.listview_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mPullableListView = Utils.findRequiredViewAsType(source, R.id.listview_content_view, "field 'mPullableListView'", PullableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheftReportHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContentView = null;
    target.mPullToRefreshLayout = null;
    target.mPullableListView = null;
  }
}

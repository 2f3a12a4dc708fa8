/*
 * Binds the transfer history screen's root view, pull-to-refresh layout and list into a
 * TransferHistoryActivity, and nulls them again on unbind. Each view is found by id, with a class
 * check for the two list views, and a missing or mismatched view throws at construction. unbind
 * works once; a second call throws IllegalStateException.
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

/**
 * 车辆过户进度界面
 */

public class TransferHistoryActivity_ViewBinding implements Unbinder {
  private TransferHistoryActivity target;

  @UiThread
  public TransferHistoryActivity_ViewBinding(TransferHistoryActivity target) {
    // Searches the window's decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferHistoryActivity_ViewBinding(TransferHistoryActivity target, View source) {
    this.target = target;

    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.listview_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mPullableListView = Utils.findRequiredViewAsType(source, R.id.listview_content_view, "field 'mPullableListView'", PullableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind stops at the null check above.
    this.target = null;

    target.rootContentView = null;
    target.mPullToRefreshLayout = null;
    target.mPullableListView = null;
  }
}

/*
 * Connects the transfer-history screen's root view and its pull-to-refresh layout and list to the
 * activity, and clears them on unbind. Both list widgets are the app's own pull-to-refresh
 * classes, so the layout must use those exact types.
 */
package com.vallaren.cloud.modules.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public class TransferHistoryActivity_ViewBinding implements Unbinder {
  private TransferHistoryActivity target;

  @UiThread
  public TransferHistoryActivity_ViewBinding(TransferHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferHistoryActivity_ViewBinding(TransferHistoryActivity target, View source) {
    this.target = target;

    // Typeless lookup: any view carrying this id is accepted.
    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.listview_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    // The list must be a PullableListView, or the cast check fails during binding.
    target.mPullableListView = Utils.findRequiredViewAsType(source, R.id.listview_content_view, "field 'mPullableListView'", PullableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferHistoryActivity target = this.target;
    // A repeated unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContentView = null;
    target.mPullToRefreshLayout = null;
    target.mPullableListView = null;
  }
}

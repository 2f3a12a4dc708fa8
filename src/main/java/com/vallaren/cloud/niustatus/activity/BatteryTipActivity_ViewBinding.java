package com.vallaren.cloud.niustatus.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

/**
 * The ButterKnife binding of the older battery tips screen: the pulled list and its content root.
 */
public class BatteryTipActivity_ViewBinding implements Unbinder {
  private BatteryTipActivity target;

  @UiThread
  public BatteryTipActivity_ViewBinding(BatteryTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatteryTipActivity_ViewBinding(BatteryTipActivity target, View source) {
    this.target = target;

    target.mPullableListView = Utils.findRequiredViewAsType(source, R.id.listview_content_view, "field 'mPullableListView'", PullableListView.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.listview_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullableListView = null;
    target.mPullToRefreshLayout = null;
    target.rootContentView = null;
  }
}

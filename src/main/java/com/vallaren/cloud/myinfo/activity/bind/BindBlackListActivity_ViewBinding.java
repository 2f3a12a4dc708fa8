/*
 * Fills BindBlackListActivity's four view fields by looking each view up by id in a given root
 * view, and nulls those fields again in unbind.
 */
package com.vallaren.cloud.myinfo.activity.bind;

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
    // With no explicit root, the activity window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBlackListActivity_ViewBinding(BindBlackListActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView throws when the id is absent, and the quoted field name
    // appears in that error.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.pullLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullLayout'", PullToRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullableListView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBlackListActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.pullLayout = null;
    target.listview = null;
    target.line1 = null;
  }
}

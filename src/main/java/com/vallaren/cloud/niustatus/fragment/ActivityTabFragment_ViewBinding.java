/*
 * Binds and releases the three views ActivityTabFragment declares with @BindView, looking each one
 * up by id in the inflated root. The constructor fills the fields and unbind sets them back to
 * null; unbind may be called only once per binding.
 */
package com.vallaren.cloud.niustatus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public class ActivityTabFragment_ViewBinding implements Unbinder {
  private ActivityTabFragment target;

  @UiThread
  public ActivityTabFragment_ViewBinding(ActivityTabFragment target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // source; the typed variant also casts the view to the given class.
    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.listview_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mPullableListView = Utils.findRequiredViewAsType(source, R.id.listview_content_view, "field 'mPullableListView'", PullableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTabFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContentView = null;
    target.mPullToRefreshLayout = null;
    target.mPullableListView = null;
  }
}

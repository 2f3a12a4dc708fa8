/*
 * A ButterKnife binder that, when constructed, looks up three views in the source view by id and
 * assigns them to the fragment's fields. unbind clears the fields and forgets the fragment, so it
 * can be called only once.
 */
package com.vallaren.cloud.myinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public class BackChangeRepairedServiceFragment_ViewBinding implements Unbinder {
  private BackChangeRepairedServiceFragment target;

  @UiThread
  public BackChangeRepairedServiceFragment_ViewBinding(BackChangeRepairedServiceFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout, using the field description in
    // its message.
    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.listview_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mPullableListView = Utils.findRequiredViewAsType(source, R.id.listview_content_view, "field 'mPullableListView'", PullableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackChangeRepairedServiceFragment target = this.target;
    // The target is cleared just below, so a second unbind call finds null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContentView = null;
    target.mPullToRefreshLayout = null;
    target.mPullableListView = null;
  }
}

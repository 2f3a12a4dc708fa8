/*
 * Connects BaseSiteListFragment's five view fields to views looked up by id in the inflated
 * layout, and clears them again on unbind.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public class BaseSiteListFragment_ViewBinding implements Unbinder {
  private BaseSiteListFragment target;

  @UiThread
  public BaseSiteListFragment_ViewBinding(BaseSiteListFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from source, so the layout must contain all
    // five ids. The quoted text names the field in that error.
    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    target.emptySeatView = Utils.findRequiredView(source, R.id.emptySeatView, "field 'emptySeatView'");
    target.plSitelistListview = Utils.findRequiredViewAsType(source, R.id.pl_sitelist_listview, "field 'plSitelistListview'", PullableListView.class);
    target.plSitelistLayout = Utils.findRequiredViewAsType(source, R.id.pl_sitelist_layout, "field 'plSitelistLayout'", PullToRefreshLayout.class);
    target.top_height = Utils.findRequiredView(source, R.id.top_height, "field 'top_height'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSiteListFragment target = this.target;
    // A second unbind fails here, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null; refresh and setUserVisibleHint check
    // plSitelistLayout for null before using it.
    target.rootContentView = null;
    target.emptySeatView = null;
    target.plSitelistListview = null;
    target.plSitelistLayout = null;
    target.top_height = null;
  }
}

/*
 * Binds BaseSiteListFragment's view fields from an inflated layout and clears them again. The
 * constructor looks up each view by id with Butter Knife's required lookups, which throw if a view
 * is missing or of the wrong type, and unbind sets the same five fields to null.
 */
package com.vallaren.cloud.service.fragment;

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
    // A second unbind call fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the fragment.
    this.target = null;

    target.rootContentView = null;
    target.emptySeatView = null;
    target.plSitelistListview = null;
    target.plSitelistLayout = null;
    target.top_height = null;
  }
}

/*
 * Attaches the SiteSortFragment's tab strip and view pager fields to views found by id under a
 * given root view, and detaches them again in unbind. The constructor fills the fields before any
 * unbind call. unbind clears its own target reference first, so a second call throws
 * IllegalStateException.
 */
package com.vallaren.cloud.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.MFViewPager;
import com.vallaren.cloud.view.PagerSlidingTabStrip;

public class SiteSortFragment_ViewBinding implements Unbinder {
  private SiteSortFragment target;

  @UiThread
  public SiteSortFragment_ViewBinding(SiteSortFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted string names the field in that error.
    target.tablayoutSiteSort = Utils.findRequiredViewAsType(source, R.id.tablayout_site_sort, "field 'tablayoutSiteSort'", PagerSlidingTabStrip.class);
    target.viewpagerSiteSort = Utils.findRequiredViewAsType(source, R.id.viewpager_site_sort, "field 'viewpagerSiteSort'", MFViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutSiteSort = null;
    target.viewpagerSiteSort = null;
  }
}

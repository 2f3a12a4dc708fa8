/*
 * Binds the tab strip and pager of a SiteSortFragment from its inflated view by resource id, and
 * clears them on unbind. Each lookup is required, so a missing id or a view of another type fails
 * binding at once.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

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

    target.tablayoutSiteSort = Utils.findRequiredViewAsType(source, R.id.tablayout_site_sort, "field 'tablayoutSiteSort'", PagerSlidingTabStrip.class);
    target.viewpagerSiteSort = Utils.findRequiredViewAsType(source, R.id.viewpager_site_sort, "field 'viewpagerSiteSort'", MFViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteSortFragment target = this.target;
    // unbind may run only once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutSiteSort = null;
    target.viewpagerSiteSort = null;
  }
}

/*
 * Connects ServiceDetailActivity's three view fields to the views with matching ids in its layout,
 * and clears them again on unbind. The one-argument constructor searches the activity window's
 * decor view. findRequiredViewAsType fails when an id is absent or the view has another type.
 * unbind may run once only; a second call throws IllegalStateException because target is already
 * null.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.MFViewPager;
import com.vallaren.cloud.view.PagerSlidingTabStrip;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  private ServiceDetailActivity target;

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target, View source) {
    this.target = target;

    target.bigPicture = Utils.findRequiredViewAsType(source, R.id.service_repair_big_picture, "field 'bigPicture'", ImageView.class);
    target.mfviewpager_id = Utils.findRequiredViewAsType(source, R.id.mfviewpager_id, "field 'mfviewpager_id'", MFViewPager.class);
    target.tab_title_id = Utils.findRequiredViewAsType(source, R.id.tab_title_id, "field 'tab_title_id'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind be detected.
    this.target = null;

    target.bigPicture = null;
    target.mfviewpager_id = null;
    target.tab_title_id = null;
  }
}

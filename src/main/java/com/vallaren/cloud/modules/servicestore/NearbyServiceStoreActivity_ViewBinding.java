/*
 * Binds NearbyServiceStoreActivity's search row, search frame and divider view from their ids,
 * searching under a given root or the activity's decor view, and nulls the fields on unbind. The
 * row and frame are checked against LinearLayout and RelativeLayout.
 */
package com.vallaren.cloud.modules.servicestore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class NearbyServiceStoreActivity_ViewBinding implements Unbinder {
  private NearbyServiceStoreActivity target;

  @UiThread
  public NearbyServiceStoreActivity_ViewBinding(NearbyServiceStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyServiceStoreActivity_ViewBinding(NearbyServiceStoreActivity target, View source) {
    this.target = target;

    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.rlSearchFrame = Utils.findRequiredViewAsType(source, R.id.rl_search_frame, "field 'rlSearchFrame'", RelativeLayout.class);
    // viewLine is fetched with findRequiredView as a plain View, so only its presence is checked,
    // not its class. The field name differs from the id view_nearby_niu_site it reads.
    target.viewLine = Utils.findRequiredView(source, R.id.view_nearby_niu_site, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyServiceStoreActivity target = this.target;
    // After one unbind target is null, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.rlSearchFrame = null;
    target.viewLine = null;
  }
}

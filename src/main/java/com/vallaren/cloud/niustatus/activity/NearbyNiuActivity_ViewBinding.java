/*
 * Binds NearbyNiuActivity's three view fields to views found by id under a source view and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that source.
 */
package com.vallaren.cloud.niustatus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class NearbyNiuActivity_ViewBinding implements Unbinder {
  private NearbyNiuActivity target;

  @UiThread
  public NearbyNiuActivity_ViewBinding(NearbyNiuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyNiuActivity_ViewBinding(NearbyNiuActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequired helpers throw when the id is missing or the view has another
    // type; the string names the field in that message.
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.rlSearchFrame = Utils.findRequiredViewAsType(source, R.id.rl_search_frame, "field 'rlSearchFrame'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_nearby_niu_site, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyNiuActivity target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.rlSearchFrame = null;
    target.viewLine = null;
  }
}

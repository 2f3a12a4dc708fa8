/*
 * Binds MapModeFragment's horizontal RecyclerView and two ImageViews by id from the inflated
 * layout, and nulls them again on unbind.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class MapModeFragment_ViewBinding implements Unbinder {
  private MapModeFragment target;

  @UiThread
  public MapModeFragment_ViewBinding(MapModeFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view found is not of the
    // given class.
    target.hzMapModeListview = Utils.findRequiredViewAsType(source, R.id.horizontal_map_mode_listview, "field 'hzMapModeListview'", RecyclerView.class);
    target.imgMapModeRecovery = Utils.findRequiredViewAsType(source, R.id.img_map_mode_recovery, "field 'imgMapModeRecovery'", ImageView.class);
    target.rl_show_map_person = Utils.findRequiredViewAsType(source, R.id.rl_show_map_person, "field 'rl_show_map_person'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapModeFragment target = this.target;
    // Fails on a second unbind, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hzMapModeListview = null;
    target.imgMapModeRecovery = null;
    target.rl_show_map_person = null;
  }
}

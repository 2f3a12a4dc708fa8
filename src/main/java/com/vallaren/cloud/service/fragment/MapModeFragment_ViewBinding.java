/*
 * Binds MapModeFragment's card strip and recovery button by id with Butter Knife's required
 * lookups, which throw when a view is missing or of the wrong type; unbind sets both fields to
 * null and fails if called twice.
 */
package com.vallaren.cloud.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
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

    target.hzMapModeListview = Utils.findRequiredViewAsType(source, R.id.horizontal_map_mode_listview, "field 'hzMapModeListview'", RecyclerView.class);
    target.imgMapModeRecovery = Utils.findRequiredViewAsType(source, R.id.img_map_mode_recovery, "field 'imgMapModeRecovery'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.hzMapModeListview = null;
    target.imgMapModeRecovery = null;
  }
}

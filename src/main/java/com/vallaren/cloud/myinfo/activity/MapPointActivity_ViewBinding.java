/*
 * Looks up the map_point button by id in the activity's view tree and stores it in the activity's
 * field; unbind clears that field and refuses a second call.
 */
package com.vallaren.cloud.myinfo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class MapPointActivity_ViewBinding implements Unbinder {
  private MapPointActivity target;

  @UiThread
  public MapPointActivity_ViewBinding(MapPointActivity target) {
    // Without an explicit source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapPointActivity_ViewBinding(MapPointActivity target, View source) {
    this.target = target;

    target.map_point = Utils.findRequiredViewAsType(source, R.id.map_point, "field 'map_point'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapPointActivity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_point = null;
  }
}

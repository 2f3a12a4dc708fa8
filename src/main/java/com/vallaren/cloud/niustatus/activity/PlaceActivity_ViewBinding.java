/*
 * Binds PlaceActivity's four view fields (the root content view, the pullable list, its
 * pull-to-refresh layout and the search bar) to views found by id under a source view, and nulls
 * them on unbind. With only the activity given, the window's decor view is the source, so the
 * layout must already be set or the required lookups fail.
 */
package com.vallaren.cloud.niustatus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public class PlaceActivity_ViewBinding implements Unbinder {
  private PlaceActivity target;

  @UiThread
  public PlaceActivity_ViewBinding(PlaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceActivity_ViewBinding(PlaceActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field when the id is absent or, for the typed
    // lookups, when the view has another class.
    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    target.plPlaceListview = Utils.findRequiredViewAsType(source, R.id.pl_place_listview, "field 'plPlaceListview'", PullableListView.class);
    target.plPlacePullLayout = Utils.findRequiredViewAsType(source, R.id.pl_place_pull_layout, "field 'plPlacePullLayout'", PullToRefreshLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields, so a repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContentView = null;
    target.plPlaceListview = null;
    target.plPlacePullLayout = null;
    target.ll_search = null;
  }
}

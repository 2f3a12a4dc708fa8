/*
 * Binds PlaceServiceStoreActivity's root content view, its pull-to-refresh layout, the pullable
 * list inside it and the search row, either from a given root or from the activity's decor view.
 * unbind later nulls all four fields.
 */
package com.vallaren.cloud.modules.servicestore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public class PlaceServiceStoreActivity_ViewBinding implements Unbinder {
  private PlaceServiceStoreActivity target;

  @UiThread
  public PlaceServiceStoreActivity_ViewBinding(PlaceServiceStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceServiceStoreActivity_ViewBinding(PlaceServiceStoreActivity target, View source) {
    this.target = target;

    // The root is needed only as a View, so it is fetched untyped. Only its presence is enforced.
    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    // Throws, with a message naming plPlaceListview, if the id is missing or the view is not a
    // PullableListView.
    target.plPlaceListview = Utils.findRequiredViewAsType(source, R.id.pl_place_listview, "field 'plPlaceListview'", PullableListView.class);
    target.plPlacePullLayout = Utils.findRequiredViewAsType(source, R.id.pl_place_pull_layout, "field 'plPlacePullLayout'", PullToRefreshLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceServiceStoreActivity target = this.target;
    // The binding is cleared before the fields, so unbinding a second time throws rather than
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContentView = null;
    target.plPlaceListview = null;
    target.plPlacePullLayout = null;
    target.ll_search = null;
  }
}

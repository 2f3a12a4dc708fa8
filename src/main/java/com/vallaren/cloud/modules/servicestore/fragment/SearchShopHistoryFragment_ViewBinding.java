/*
 * Binds SearchShopHistoryFragment's history ListView and delete ImageView by id, and releases both
 * on unbind.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class SearchShopHistoryFragment_ViewBinding implements Unbinder {
  private SearchShopHistoryFragment target;

  @UiThread
  public SearchShopHistoryFragment_ViewBinding(SearchShopHistoryFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from source or the view found has another class.
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", ListView.class);
    target.search_history_delete_iv = Utils.findRequiredViewAsType(source, R.id.search_history_delete_iv, "field 'search_history_delete_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopHistoryFragment target = this.target;
    // A repeated unbind fails here, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHistory = null;
    target.search_history_delete_iv = null;
  }
}

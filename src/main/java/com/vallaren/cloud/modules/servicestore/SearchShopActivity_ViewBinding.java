/*
 * Connects SearchShopActivity's search input, clear icon, fragment container, search row and
 * search frame to their ids, checking each against its expected widget class, and drops all five
 * references on unbind.
 */
package com.vallaren.cloud.modules.servicestore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class SearchShopActivity_ViewBinding implements Unbinder {
  private SearchShopActivity target;

  @UiThread
  public SearchShopActivity_ViewBinding(SearchShopActivity target) {
    // With the decor view as root, the lookups cover the whole window content, not just one
    // sub-layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopActivity_ViewBinding(SearchShopActivity target, View source) {
    this.target = target;

    // If the id is missing or has the wrong class, the thrown exception names search_edittext,
    // which points straight at the layout mismatch.
    target.search_edittext = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'search_edittext'", EditText.class);
    target.search_delete = Utils.findRequiredViewAsType(source, R.id.search_delete, "field 'search_delete'", ImageView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopActivity target = this.target;
    // The first unbind sets target to null, so any later call throws IllegalStateException instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_edittext = null;
    target.search_delete = null;
    target.fragmentContainer = null;
    target.llSearch = null;
    target.rlSearch = null;
  }
}

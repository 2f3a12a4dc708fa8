/*
 * Binds service_store_list_mode_fragment into typed fields. Its LinearLayout root contains a
 * PullToRefreshLayout, a PullableListView, a FrameLayout and two plain View fields. inflate builds
 * the tree, and bind resolves the five child views in a fixed order, returning a binding only when
 * all of them exist.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public final class ServiceStoreListModeFragmentBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root; inflating a layout with a different root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View emptySeatView;

  @NonNull
  public final PullToRefreshLayout plSitelistLayout;

  @NonNull
  public final PullableListView plSitelistListview;

  @NonNull
  public final FrameLayout rootContentView;

  @NonNull
  public final View topHeight;

  private ServiceStoreListModeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View emptySeatView, @NonNull PullToRefreshLayout plSitelistLayout,
      @NonNull PullableListView plSitelistListview, @NonNull FrameLayout rootContentView,
      @NonNull View topHeight) {
    this.rootView = rootView;
    this.emptySeatView = emptySeatView;
    this.plSitelistLayout = plSitelistLayout;
    this.plSitelistListview = plSitelistListview;
    this.rootContentView = rootContentView;
    this.topHeight = topHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceStoreListModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceStoreListModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always receives the layout's own root. When attachToParent is
    // true the view is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.service_store_list_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceStoreListModeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order emptySeatView, pl_sitelist_layout, pl_sitelist_listview,
    // rootContentView, top_height. The first null breaks out with id still set, so with
    // rootContentView missing the message names R.id.rootContentView even if top_height is missing
    // too.
    missingId: {
      id = R.id.emptySeatView;
      View emptySeatView = ViewBindings.findChildViewById(rootView, id);
      if (emptySeatView == null) {
        break missingId;
      }

      id = R.id.pl_sitelist_layout;
      PullToRefreshLayout plSitelistLayout = ViewBindings.findChildViewById(rootView, id);
      if (plSitelistLayout == null) {
        break missingId;
      }

      id = R.id.pl_sitelist_listview;
      PullableListView plSitelistListview = ViewBindings.findChildViewById(rootView, id);
      if (plSitelistListview == null) {
        break missingId;
      }

      id = R.id.rootContentView;
      FrameLayout rootContentView = ViewBindings.findChildViewById(rootView, id);
      if (rootContentView == null) {
        break missingId;
      }

      id = R.id.top_height;
      View topHeight = ViewBindings.findChildViewById(rootView, id);
      if (topHeight == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so no field of the returned binding is null.
      return new ServiceStoreListModeFragmentBinding((LinearLayout) rootView, emptySeatView,
          plSitelistLayout, plSitelistListview, rootContentView, topHeight);
    }
    // A missing view is reported as a NullPointerException carrying the resource name rather than
    // the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.pocket_niucoupon_history_activity, a tree with a FrameLayout root, to three typed
 * descendants found by ID: a FrameLayout, the app's PullToRefreshLayout and its PullableListView.
 * inflate creates the tree and delegates to bind, which returns a binding only when all three
 * views exist and otherwise throws, naming the first missing ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public final class PocketNiucouponHistoryActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyContentView;

  @NonNull
  public final PullToRefreshLayout pullToRefreshLayout;

  @NonNull
  public final PullableListView pullableListView;

  private PocketNiucouponHistoryActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyContentView, @NonNull PullToRefreshLayout pullToRefreshLayout,
      @NonNull PullableListView pullableListView) {
    this.rootView = rootView;
    this.emptyContentView = emptyContentView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.pullableListView = pullableListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PocketNiucouponHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PocketNiucouponHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root, which bind
    // casts; if attaching is asked for, it happens by hand afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.pocket_niucoupon_history_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PocketNiucouponHistoryActivityBinding bind(@NonNull View rootView) {
    // id keeps the ID of the lookup in progress, so after a break it names the missing view; for
    // example, a layout without pullableListView leaves id at R.id.pullableListView after the
    // first two lookups succeed.
    int id;
    missingId: {
      id = R.id.emptyContentView;
      FrameLayout emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      PullToRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.pullableListView;
      PullableListView pullableListView = ViewBindings.findChildViewById(rootView, id);
      if (pullableListView == null) {
        break missingId;
      }

      return new PocketNiucouponHistoryActivityBinding((FrameLayout) rootView, emptyContentView,
          pullToRefreshLayout, pullableListView);
    }
    // Converts id to its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the ID is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

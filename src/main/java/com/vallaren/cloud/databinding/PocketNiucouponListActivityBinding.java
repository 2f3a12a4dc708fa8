/*
 * Binds R.layout.pocket_niucoupon_list_activity to six typed views found by ID beneath its root,
 * which, unlike the other bindings here, is a LinearLayout. inflate builds the tree and calls
 * bind, and bind can also wrap an existing tree. Lookups run in a fixed order, and the first one
 * that finds nothing ends the process with a NullPointerException, so an instance exists only when
 * all six fields are non-null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public final class PocketNiucouponListActivityBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot, which here returns LinearLayout rather than
   * FrameLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout emptyContentView;

  @NonNull
  public final LinearLayout llBottomOpt;

  @NonNull
  public final PullToRefreshLayout pullToRefreshLayout;

  @NonNull
  public final PullableListView pullableListView;

  @NonNull
  public final TextView toBuyBtn;

  @NonNull
  public final TextView toExchangeBtn;

  /**
   * Called only from bind; toBuyBtn and toExchangeBtn are both TextViews, so swapping their
   * positions would compile and bind each to the other's view.
   */
  private PocketNiucouponListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout emptyContentView, @NonNull LinearLayout llBottomOpt,
      @NonNull PullToRefreshLayout pullToRefreshLayout, @NonNull PullableListView pullableListView,
      @NonNull TextView toBuyBtn, @NonNull TextView toExchangeBtn) {
    this.rootView = rootView;
    this.emptyContentView = emptyContentView;
    this.llBottomOpt = llBottomOpt;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.pullableListView = pullableListView;
    this.toBuyBtn = toBuyBtn;
    this.toExchangeBtn = toExchangeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PocketNiucouponListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PocketNiucouponListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout's root and not parent; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pocket_niucoupon_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PocketNiucouponListActivityBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; if llBottomOpt were absent, the break would leave id at
    // R.id.llBottomOpt and the four later lookups would never run.
    int id;
    missingId: {
      id = R.id.emptyContentView;
      FrameLayout emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.llBottomOpt;
      LinearLayout llBottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (llBottomOpt == null) {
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

      id = R.id.toBuyBtn;
      TextView toBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (toBuyBtn == null) {
        break missingId;
      }

      id = R.id.toExchangeBtn;
      TextView toExchangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (toExchangeBtn == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; handing bind a tree whose root is a FrameLayout
      // throws ClassCastException even if all six children were found.
      return new PocketNiucouponListActivityBinding((LinearLayout) rootView, emptyContentView,
          llBottomOpt, pullToRefreshLayout, pullableListView, toBuyBtn, toExchangeBtn);
    }
    // Names the first missing view in the exception message by its resource name, for example
    // "com.vallaren.cloud:id/toBuyBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

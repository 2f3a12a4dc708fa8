/*
 * Gives typed access to the activity_choose_circle layout: a LinearLayout root holding a
 * PullRefreshLayout and a RecyclerView. Either inflate builds the view tree and passes it to bind,
 * or a caller passes an existing tree straight to bind. Instances are created only in bind, after
 * both lookups succeed.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.view.smart_refresh.PullRefreshLayout;

public final class ActivityChooseCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullRefreshLayout freshLayout;

  @NonNull
  public final RecyclerView loadMoreRcv;

  private ActivityChooseCircleBinding(@NonNull LinearLayout rootView,
      @NonNull PullRefreshLayout freshLayout, @NonNull RecyclerView loadMoreRcv) {
    this.rootView = rootView;
    this.freshLayout = freshLayout;
    this.loadMoreRcv = loadMoreRcv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false. The inflater can then build layout params
    // from the parent, but it still returns the inflated root rather than the parent. The root is
    // added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCircleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. When a break leaves the block, id holds the first
    // view in this order that was not found, and the message below reports it.
    missingId: {
      id = R.id.freshLayout;
      PullRefreshLayout freshLayout = ViewBindings.findChildViewById(rootView, id);
      if (freshLayout == null) {
        break missingId;
      }

      id = R.id.loadMoreRcv;
      RecyclerView loadMoreRcv = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreRcv == null) {
        break missingId;
      }

      return new ActivityChooseCircleBinding((LinearLayout) rootView, freshLayout, loadMoreRcv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

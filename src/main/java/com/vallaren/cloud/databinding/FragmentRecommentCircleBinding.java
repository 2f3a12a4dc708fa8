/*
 * Binds the circle-recommend layout, a FrameLayout root holding a refresh container, a load-more
 * RecyclerView and a city TextView. bind resolves freshLayout, loadMoreRcv and tv_city in that
 * order and stops at the first missing one with a NullPointerException. A binding returned from
 * inflate or bind therefore always has all three references set.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.view.smart_refresh.PullRefreshLayout;

public final class FragmentRecommentCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullRefreshLayout freshLayout;

  @NonNull
  public final RecyclerView loadMoreRcv;

  /**
   * Resolved last in bind, so it is only checked once both list-related views have been found.
   */
  @NonNull
  public final TextView tvCity;

  private FragmentRecommentCircleBinding(@NonNull FrameLayout rootView,
      @NonNull PullRefreshLayout freshLayout, @NonNull RecyclerView loadMoreRcv,
      @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.freshLayout = freshLayout;
    this.loadMoreRcv = loadMoreRcv;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommentCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommentCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recomment_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommentCircleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids here are mixed-case resource names, unlike the snake_case tv_city, and must match
      // the layout file exactly.
      PullRefreshLayout freshLayout = ViewBindings.findChildViewById(rootView, R.id.freshLayout);
      if (freshLayout == null) {
        id = R.id.freshLayout;
        break missingId;
      }
      RecyclerView loadMoreRcv = ViewBindings.findChildViewById(rootView, R.id.loadMoreRcv);
      if (loadMoreRcv == null) {
        id = R.id.loadMoreRcv;
        break missingId;
      }
      TextView tvCity = ViewBindings.findChildViewById(rootView, R.id.tv_city);
      if (tvCity == null) {
        id = R.id.tv_city;
        break missingId;
      }
      return new FragmentRecommentCircleBinding((FrameLayout) rootView, freshLayout, loadMoreRcv,
          tvCity);
    }
    // The id recorded before the break is the only one reported, even if later views are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_msg_fans_layout layout, a LinearLayout root with a PullRefreshLayout and a
 * RecyclerView. inflate creates the layout without attaching it, adds it to parent only when
 * asked, and passes the root to bind. bind looks up both ids in order and throws a
 * NullPointerException naming the first missing one.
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

public final class ActivityMsgFansLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id pullToRefreshLayout. The constructor parameter keeps that name, while the
   * field is pullRefresh.
   */
  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMsgFansLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PullRefreshLayout pullToRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.pullRefresh = pullToRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgFansLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgFansLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, because inflation itself never
    // attaches the root.
    View root = inflater.inflate(R.layout.activity_msg_fans_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgFansLayoutBinding bind(@NonNull View rootView) {
    int id;
    // There are only two lookups. A missing pullToRefreshLayout stops the search before
    // recyclerView, so the message names one id even when both are absent.
    missingId: {
      id = R.id.pullToRefreshLayout;
      PullRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityMsgFansLayoutBinding((LinearLayout) rootView, pullToRefreshLayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

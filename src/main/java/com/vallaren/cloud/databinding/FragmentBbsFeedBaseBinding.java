/*
 * Binds a feed layout whose root is a PullRefreshLayout containing a RecyclerView. inflate creates
 * the layout and calls bind, which takes the root as the refresh field and finds only the
 * RecyclerView by id; if it is absent, a NullPointerException names it. getRoot and
 * pullToRefreshLayout return the same object.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.view.smart_refresh.PullRefreshLayout;

public final class FragmentBbsFeedBaseBinding implements ViewBinding {
  @NonNull
  private final PullRefreshLayout rootView;

  /**
   * Taken from the root in bind, never found by id, so it always equals getRoot().
   */
  @NonNull
  public final PullRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView rvBbsFeedBase;

  private FragmentBbsFeedBaseBinding(@NonNull PullRefreshLayout rootView,
      @NonNull PullRefreshLayout pullToRefreshLayout, @NonNull RecyclerView rvBbsFeedBase) {
    this.rootView = rootView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.rvBbsFeedBase = rvBbsFeedBase;
  }

  @Override
  @NonNull
  public PullRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBbsFeedBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBbsFeedBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bbs_feed_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBbsFeedBaseBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // A root of another class throws ClassCastException here, before the single id lookup runs.
      PullRefreshLayout pullToRefreshLayout = (PullRefreshLayout) rootView;

      // The only lookup, so a break always leaves id at rv_bbs_feed_base and the message names
      // that view.
      id = R.id.rv_bbs_feed_base;
      RecyclerView rvBbsFeedBase = ViewBindings.findChildViewById(rootView, id);
      if (rvBbsFeedBase == null) {
        break missingId;
      }

      // The root is cast again for the private field; both fields hold the one PullRefreshLayout.
      return new FragmentBbsFeedBaseBinding((PullRefreshLayout) rootView, pullToRefreshLayout,
          rvBbsFeedBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

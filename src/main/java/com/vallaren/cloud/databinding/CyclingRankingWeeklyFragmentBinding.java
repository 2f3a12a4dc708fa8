/*
 * Binds the cycling_ranking_weekly_fragment layout: a LinearLayout root that holds a refresh
 * layout, a recycler view, an empty-content frame and an included my-rank row. bind finds each
 * child by id and wraps the included row in its own MyRankingItemViewBinding. It then either
 * returns a binding or throws, naming the first id it did not find. inflate only builds the tree
 * and delegates to bind.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.view.refresh.SwipeRefreshLayout;

public final class CyclingRankingWeeklyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final FrameLayout emptyContentView;

  @NonNull
  public final SwipeRefreshLayout freshLayout;

  @NonNull
  public final MyRankingItemViewBinding myRankLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootView;

  private CyclingRankingWeeklyFragmentBinding(@NonNull LinearLayout rootView_,
      @NonNull FrameLayout emptyContentView, @NonNull SwipeRefreshLayout freshLayout,
      @NonNull MyRankingItemViewBinding myRankLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.emptyContentView = emptyContentView;
    this.freshLayout = freshLayout;
    this.myRankLayout = myRankLayout;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CyclingRankingWeeklyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingRankingWeeklyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching so that the fragment root, not the parent, comes back
    // and goes to bind. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.cycling_ranking_weekly_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyclingRankingWeeklyFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyContentView;
      FrameLayout emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.freshLayout;
      SwipeRefreshLayout freshLayout = ViewBindings.findChildViewById(rootView, id);
      if (freshLayout == null) {
        break missingId;
      }

      id = R.id.myRankLayout;
      // The included row is found as a plain View and then passed to
      // MyRankingItemViewBinding.bind. As a result, the myRankLayout field exposes that row's own
      // typed views rather than its root.
      View myRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (myRankLayout == null) {
        break missingId;
      }
      MyRankingItemViewBinding myRankLayoutBinding = MyRankingItemViewBinding.bind(myRankLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The public rootView field is the root itself, so it is cast rather than searched for among
      // the children.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new CyclingRankingWeeklyFragmentBinding((LinearLayout) rootView, emptyContentView,
          freshLayout, myRankLayoutBinding, recyclerView, contentLayout);
    }
    // This line is reached only through a break, so id names the failed lookup. For example, it
    // holds R.id.recyclerView when every earlier view was found but the recycler view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the lose_report_history_activity layout: a FrameLayout root that holds a
 * PullToRefreshLayout and a PullableListView. inflate builds a new tree and hands its root to
 * bind. bind looks up the two children by ID and also exposes the root a second time through
 * contentView.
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

public final class LoseReportHistoryActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullToRefreshLayout pullToRefreshLayout;

  @NonNull
  public final PullableListView pullableListView;

  /**
   * Refers to the same FrameLayout object as rootView, so changes made through either field affect
   * one view.
   */
  @NonNull
  public final FrameLayout contentView;

  private LoseReportHistoryActivityBinding(@NonNull FrameLayout rootView,
      @NonNull PullToRefreshLayout pullToRefreshLayout, @NonNull PullableListView pullableListView,
      @NonNull FrameLayout rootContentView) {
    this.rootView = rootView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.pullableListView = pullableListView;
    this.contentView = rootContentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoseReportHistoryActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The root is taken by cast instead of by ID lookup because findChildViewById searches only
      // the root's descendants. A root that is not a FrameLayout makes this line throw
      // ClassCastException.
      FrameLayout contentView = (FrameLayout) rootView;

      return new LoseReportHistoryActivityBinding((FrameLayout) rootView, pullToRefreshLayout,
          pullableListView, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoseReportHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoseReportHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and is added to parent below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.lose_report_history_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

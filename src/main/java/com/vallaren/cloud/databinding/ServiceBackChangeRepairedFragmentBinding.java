/*
 * Binds the service_back_change_repaired_fragment layout, whose FrameLayout root holds a
 * PullToRefreshLayout and a PullableListView. bind looks up the list first, then the refresh
 * container, and reports the first missing ID by its resource name. The inflate overloads only
 * produce the tree for bind.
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

public final class ServiceBackChangeRepairedFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullableListView listviewContentView;

  @NonNull
  public final PullToRefreshLayout listviewRefreshView;

  /**
   * Holds the same object as rootView and getRoot(), since bind fills both from one cast of the
   * root.
   */
  @NonNull
  public final FrameLayout rootContentView;

  private ServiceBackChangeRepairedFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull PullableListView listviewContentView,
      @NonNull PullToRefreshLayout listviewRefreshView,
      @NonNull FrameLayout rootContentView) {
    this.rootView = rootView;
    this.listviewContentView = listviewContentView;
    this.listviewRefreshView = listviewRefreshView;
    this.rootContentView = rootContentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceBackChangeRepairedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceBackChangeRepairedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation. The optional parent only provides layout params, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.service_back_change_repaired_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceBackChangeRepairedFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.listview_content_view;
      // Searched among the root's descendants. A null result sends control past the block to the
      // exception.
      PullableListView listviewContentView = ViewBindings.findChildViewById(rootView, id);
      if (listviewContentView == null) {
        break missingId;
      }

      id = R.id.listview_refresh_view;
      PullToRefreshLayout listviewRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (listviewRefreshView == null) {
        break missingId;
      }

      // Taken from the root instead of by lookup, so it needs no null check. A root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout rootContentView = (FrameLayout) rootView;

      return new ServiceBackChangeRepairedFragmentBinding((FrameLayout) rootView,
          listviewContentView, listviewRefreshView, rootContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

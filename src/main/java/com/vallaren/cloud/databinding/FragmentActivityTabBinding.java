/*
 * Wraps a tab layout whose FrameLayout root holds a pull-to-refresh container and a pullable list.
 * inflate creates the layout and calls bind, which finds the list and the refresh container by id,
 * throwing NullPointerException with the missing id's name. The root fills both the private
 * rootView returned by getRoot and the public rootContentView.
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

public final class FragmentActivityTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullableListView listviewContentView;

  @NonNull
  public final PullToRefreshLayout listviewRefreshView;

  /**
   * Same object as getRoot(); bind takes it from the root instead of an id lookup.
   */
  @NonNull
  public final FrameLayout rootContentView;

  private FragmentActivityTabBinding(@NonNull FrameLayout rootView,
      @NonNull PullableListView listviewContentView,
      @NonNull PullToRefreshLayout listviewRefreshView, @NonNull FrameLayout rootContentView) {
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
  public static FragmentActivityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent adds the root below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityTabBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    // Two lookups run in order, the list first; if the list is absent the refresh container is
    // never searched and the message names listview_content_view.
    missingId: {
      id = R.id.listview_content_view;
      PullableListView listviewContentView = ViewBindings.findChildViewById(rootView, id);
      if (listviewContentView == null) {
        break missingId;
      }

      id = R.id.listview_refresh_view;
      PullToRefreshLayout listviewRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (listviewRefreshView == null) {
        break missingId;
      }

      // The root itself serves as rootContentView; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout rootContentView = (FrameLayout) rootView;

      // The root is cast a second time for the private field, giving two references to one
      // FrameLayout.
      return new FragmentActivityTabBinding((FrameLayout) rootView, listviewContentView,
          listviewRefreshView, rootContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

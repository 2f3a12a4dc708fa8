/*
 * Binds the tutorial_teaching_videos_fragment layout: a FrameLayout root holding a
 * PullToRefreshLayout and a PullableListView found by id. The inflate overloads build the tree and
 * pass its root to bind, which checks the two required ids in order and throws naming the first
 * one absent.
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

public final class TutorialTeachingVideosFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullableListView listviewContentView;

  @NonNull
  public final PullToRefreshLayout listviewRefreshView;

  /**
   * Not a looked-up child: bind sets it to the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rootContentView;

  private TutorialTeachingVideosFragmentBinding(@NonNull FrameLayout rootView,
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
  public static TutorialTeachingVideosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialTeachingVideosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is done by addView below, so bind
    // receives the root and not the parent.
    View root = inflater.inflate(R.layout.tutorial_teaching_videos_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialTeachingVideosFragmentBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports its id below.
    int id;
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

      // This cast runs only after both ids are found, so a non-FrameLayout root that has both
      // children fails with ClassCastException, not a missing-id error.
      FrameLayout rootContentView = (FrameLayout) rootView;

      return new TutorialTeachingVideosFragmentBinding((FrameLayout) rootView, listviewContentView,
          listviewRefreshView, rootContentView);
    }
    // Reached only by a break; id still holds the lookup that returned null, with
    // listview_content_view checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the notification-tab layout, whose FrameLayout root contains a pull-to-refresh container
 * and a pullable list. bind checks the two child ids in order and throws naming the first absent
 * one. rootContentView is not looked up, because it is the root view itself under a second name.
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

public final class FragmentNotificationTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullableListView listviewContentView;

  @NonNull
  public final PullToRefreshLayout listviewRefreshView;

  /**
   * Refers to the same object as rootView; both are filled from the one cast in bind.
   */
  @NonNull
  public final FrameLayout rootContentView;

  private FragmentNotificationTabBinding(@NonNull FrameLayout rootView,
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
  public static FragmentNotificationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that attaching stays under the caller's control via
    // attachToParent.
    View root = inflater.inflate(R.layout.fragment_notification_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      PullableListView listviewContentView =
          ViewBindings.findChildViewById(rootView, R.id.listview_content_view);
      if (listviewContentView == null) {
        id = R.id.listview_content_view;
        break missingId;
      }
      PullToRefreshLayout listviewRefreshView =
          ViewBindings.findChildViewById(rootView, R.id.listview_refresh_view);
      if (listviewRefreshView == null) {
        id = R.id.listview_refresh_view;
        break missingId;
      }
      // The root_content_view id sits on the root itself, and findChildViewById searches only
      // below the root, so the root is reused here by casting.
      FrameLayout rootContentView = (FrameLayout) rootView;

      return new FragmentNotificationTabBinding((FrameLayout) rootView, listviewContentView,
          listviewRefreshView, rootContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the service_store_comment_activity layout, or wraps a view tree already built from it,
 * and exposes its LinearLayout root, the nested comments layout as its own binding, and the
 * PageListScrollView. Both inflate methods end in bind. bind looks up each required child by id
 * and throws a NullPointerException naming the first id it cannot find, so a caller gets either a
 * fully filled binding or an exception.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.view.PageListScrollView;

public final class ServiceStoreCommentActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutStoreCommentsBinding layoutComments;

  @NonNull
  public final PageListScrollView pageScrollView;

  private ServiceStoreCommentActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutStoreCommentsBinding layoutComments,
      @NonNull PageListScrollView pageScrollView) {
    this.rootView = rootView;
    this.layoutComments = layoutComments;
    this.pageScrollView = pageScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceStoreCommentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceStoreCommentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout params; attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.service_store_comment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceStoreCommentActivityBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view in "id".
    int id;
    missingId: {
      id = R.id.layout_comments;
      View layoutComments = ViewBindings.findChildViewById(rootView, id);
      if (layoutComments == null) {
        break missingId;
      }
      // The comments view is wrapped in its own binding before page_scroll_view is looked up, so
      // this wrapping runs even when that later lookup then fails.
      LayoutStoreCommentsBinding binding_layoutComments = LayoutStoreCommentsBinding.bind(layoutComments);

      id = R.id.page_scroll_view;
      PageListScrollView pageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (pageScrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ServiceStoreCommentActivityBinding((LinearLayout) rootView, binding_layoutComments,
          pageScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the name card chooser fragment layout: a FrameLayout root containing a SwipeRefreshLayout
 * and a RecyclerView. inflate builds the tree detached, adds it to parent only if attachToParent
 * is true, then calls bind to resolve both views.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.view.refresh.SwipeRefreshLayout;

public final class ImChoseNameCardFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout freshLayout;

  @NonNull
  public final RecyclerView loadMoreRcv;

  private ImChoseNameCardFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout freshLayout, @NonNull RecyclerView loadMoreRcv) {
    this.rootView = rootView;
    this.freshLayout = freshLayout;
    this.loadMoreRcv = loadMoreRcv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImChoseNameCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImChoseNameCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params for the root here; the third argument stays
    // false so the explicit addView below is the only attach.
    View root = inflater.inflate(R.layout.im_chose_name_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImChoseNameCardFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // freshLayout is found first. findChildViewById searches the whole subtree under each child
      // of rootView, so loadMoreRcv is found even if it sits inside the refresh layout.
      id = R.id.freshLayout;
      SwipeRefreshLayout freshLayout = ViewBindings.findChildViewById(rootView, id);
      if (freshLayout == null) {
        break missingId;
      }

      id = R.id.loadMoreRcv;
      RecyclerView loadMoreRcv = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreRcv == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a FrameLayout throws
      // ClassCastException and not a missing-view error.
      return new ImChoseNameCardFragmentBinding((FrameLayout) rootView, freshLayout, loadMoreRcv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

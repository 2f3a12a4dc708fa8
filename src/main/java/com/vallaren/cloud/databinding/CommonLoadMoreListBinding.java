/*
 * Binds a list layout that pairs a LoadMoreLayout with a RecyclerView under a LinearLayout root.
 * inflate creates the layout and passes the root to bind. bind finds load_more and then rv_list.
 * If either is absent it throws, naming the first missing id, so a returned binding always holds
 * both views.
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
import com.view.smart_refresh.LoadMoreLayout;

public final class CommonLoadMoreListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadMoreLayout loadMore;

  @NonNull
  public final RecyclerView rvList;

  private CommonLoadMoreListBinding(@NonNull LinearLayout rootView,
      @NonNull LoadMoreLayout loadMore, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.loadMore = loadMore;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadMoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadMoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_load_more_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadMoreListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // load_more is checked before rv_list, so when both are missing the message names load_more.
      id = R.id.load_more;
      LoadMoreLayout loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last and throws ClassCastException if the root has another
      // type.
      return new CommonLoadMoreListBinding((LinearLayout) rootView, loadMore, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the load-more footer, whose root is a LoadMoreView. bind casts the root, then requires a
 * ProgressBar and then a title TextView among its descendants, in that order. loadmoreView and the
 * private rootView hold the same object; the constructor stores its second argument under that
 * field name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.loadmore.LoadMoreView;

public final class LayoutLoadmoreBinding implements ViewBinding {
  @NonNull
  private final LoadMoreView rootView;

  @NonNull
  public final LoadMoreView loadmoreView;

  @NonNull
  public final ProgressBar loadmore;

  @NonNull
  public final TextView loadmoreTitle;

  private LayoutLoadmoreBinding(@NonNull LoadMoreView rootView,
      @NonNull LoadMoreView loadMoreLayout, @NonNull ProgressBar loadmore,
      @NonNull TextView loadmoreTitle) {
    this.rootView = rootView;
    this.loadmoreView = loadMoreLayout;
    this.loadmore = loadmore;
    this.loadmoreTitle = loadmoreTitle;
  }

  @Override
  @NonNull
  public LoadMoreView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the inflated root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadmoreBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast runs before the lookups, so a layout whose root is not a LoadMoreView fails with
      // ClassCastException rather than the missing-view message.
      LoadMoreView loadmoreView = (LoadMoreView) rootView;

      id = R.id.loadmore;
      ProgressBar loadmore = ViewBindings.findChildViewById(rootView, id);
      // Lookups happen in order. If both children are missing, only loadmore is reported, because
      // the first break ends the block.
      if (loadmore == null) {
        break missingId;
      }

      id = R.id.loadmoreTitle;
      TextView loadmoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadmoreTitle == null) {
        break missingId;
      }

      return new LayoutLoadmoreBinding((LoadMoreView) rootView, loadmoreView, loadmore,
          loadmoreTitle);
    }
    // id names whichever lookup failed last; getResourceName turns it into the full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

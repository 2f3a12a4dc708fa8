/*
 * Binds a screen whose FrameLayout root holds a refresh layout, a RecyclerView, a status bar view,
 * an input area, and two included layouts for an empty state and a title bar. bind looks up each
 * child by id in a fixed order. For the two included layouts it finds the plain View and hands it
 * to that layout's own binding class, storing the resulting binding rather than the view. The
 * first missing id ends the lookup with a NullPointerException naming it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.rideblog.view.RideBlogInputCommentLayout;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.view.refresh.SwipeRefreshLayout;

public final class RideBlogCommentListActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout commentLayout;

  /**
   * Holds the binding object made from the view with id emptyView, not that view itself.
   */
  @NonNull
  public final CommonEmptyViewBinding emptyView;

  @NonNull
  public final SwipeRefreshLayout freshLayout;

  @NonNull
  public final RideBlogInputCommentLayout inputLayout;

  @NonNull
  public final TextView inputTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  private RideBlogCommentListActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout commentLayout, @NonNull CommonEmptyViewBinding emptyView,
      @NonNull SwipeRefreshLayout freshLayout, @NonNull RideBlogInputCommentLayout inputLayout,
      @NonNull TextView inputTv, @NonNull RecyclerView recyclerView,
      @NonNull StatusBarView statusBarView, @NonNull BaseTitlebarNewBinding titleLayout) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.emptyView = emptyView;
    this.freshLayout = freshLayout;
    this.inputLayout = inputLayout;
    this.inputTv = inputTv;
    this.recyclerView = recyclerView;
    this.statusBarView = statusBarView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideBlogCommentListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideBlogCommentListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attaching, when asked, happens through the single addView
    // below; the one-argument overload passes a null parent.
    View root = inflater.inflate(R.layout.ride_blog_comment_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideBlogCommentListActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on a break it names the first absent view; a missing
    // freshLayout, for instance, means inputLayout and the later views are not searched.
    missingId: {
      id = R.id.commentLayout;
      FrameLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs mid-sequence, right after its view is found and before freshLayout is
      // searched, so anything it throws leaves this method directly and skips the missing-id
      // message below.
      CommonEmptyViewBinding binding_emptyView = CommonEmptyViewBinding.bind(emptyView);

      id = R.id.freshLayout;
      SwipeRefreshLayout freshLayout = ViewBindings.findChildViewById(rootView, id);
      if (freshLayout == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      RideBlogInputCommentLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputTv;
      TextView inputTv = ViewBindings.findChildViewById(rootView, id);
      if (inputTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Same handling as emptyView: the found view is wrapped by its own binding class before the
      // constructor receives it.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      // The root is cast to FrameLayout; a different root type fails with ClassCastException.
      return new RideBlogCommentListActivityBinding((FrameLayout) rootView, commentLayout,
          binding_emptyView, freshLayout, inputLayout, inputTv, recyclerView, statusBarView,
          binding_titleLayout);
    }
    // Only reached through a break, with id still holding the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

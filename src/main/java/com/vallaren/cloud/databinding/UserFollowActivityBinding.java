/*
 * Gives typed access to the user_follow_activity layout: a LinearLayout root holding a status bar
 * view, a title bar, a SwipeRefreshLayout and a RecyclerView. bind resolves the children by id in
 * a fixed order, reuses the root itself as rootContentView and wraps the title bar root in a
 * nested BaseTitlebarNewBinding. A missing child makes bind throw a NullPointerException naming
 * the first absent id. The inflate overloads only create the tree and then call bind.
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
import com.vallaren.cloud.view.compat.StatusBarView;
import com.view.refresh.SwipeRefreshLayout;

public final class UserFollowActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * SwipeRefreshLayout here is the type from com.view.refresh, which the lookup result is assigned
   * to.
   */
  @NonNull
  public final SwipeRefreshLayout freshLayout;

  @NonNull
  public final RecyclerView loadMoreRcv;

  /**
   * Refers to the same object as rootView, because the layout root carries this id.
   */
  @NonNull
  public final LinearLayout rootContentView;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * A nested binding rather than a View, so callers reach the title bar's own children through it.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  private UserFollowActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout freshLayout, @NonNull RecyclerView loadMoreRcv,
      @NonNull LinearLayout rootContentView, @NonNull StatusBarView statusBar,
      @NonNull BaseTitlebarNewBinding titleLayout) {
    this.rootView = rootView;
    this.freshLayout = freshLayout;
    this.loadMoreRcv = loadMoreRcv;
    this.rootContentView = rootContentView;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFollowActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFollowActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned; a non-null parent still supplies layout
    // params for it.
    View root = inflater.inflate(R.layout.user_follow_activity, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFollowActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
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

      // Runs between lookups: if freshLayout and loadMoreRcv are found but the root is not a
      // LinearLayout, bind fails here with ClassCastException before statusBar is checked.
      LinearLayout rootContentView = (LinearLayout) rootView;

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Built only after titleLayout is found, so a missing title bar is reported by this method's
      // exception.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      return new UserFollowActivityBinding((LinearLayout) rootView, freshLayout, loadMoreRcv,
          rootContentView, statusBar, binding_titleLayout);
    }
    // Reached only by a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

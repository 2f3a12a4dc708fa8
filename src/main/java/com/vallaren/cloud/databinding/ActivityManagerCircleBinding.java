/*
 * Binds the activity_manager_circle layout, a LinearLayout root with two RecyclerViews, a
 * PullRefreshLayout and a title TextView, into a holder whose fields never change. Both inflate
 * overloads create the layout unattached, add it to a parent only when asked, and then pass the
 * new root to bind. bind looks up each child id in a fixed order and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.view.smart_refresh.PullRefreshLayout;

public final class ActivityManagerCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView manageRecycler;

  @NonNull
  public final PullRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView userRecycler;

  @NonNull
  public final TextView userTitle;

  private ActivityManagerCircleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView manageRcy, @NonNull PullRefreshLayout pullToRefreshLayout,
      @NonNull RecyclerView userRcy, @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.manageRecycler = manageRcy;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.userRecycler = userRcy;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters.
    // The attaching is done by addView below, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_manager_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerCircleBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the lookup that returned null. For example, a layout lacking
    // user_rcy reaches the throw with id equal to R.id.user_rcy, after manage_rcy and
    // pullToRefreshLayout were already found.
    missingId: {
      id = R.id.manage_rcy;
      RecyclerView manageRcy = ViewBindings.findChildViewById(rootView, id);
      if (manageRcy == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      PullRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.user_rcy;
      RecyclerView userRcy = ViewBindings.findChildViewById(rootView, id);
      if (userRcy == null) {
        break missingId;
      }

      id = R.id.user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. Any other view type fails here with
      // ClassCastException, after all four children were found.
      return new ActivityManagerCircleBinding((LinearLayout) rootView, manageRcy,
          pullToRefreshLayout, userRcy, userTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

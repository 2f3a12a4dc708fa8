/*
 * Binds the car_bind_request_list_activity layout. inflate creates the view tree and passes its
 * root to bind, which finds the line, the pullable list, the refresh layout, the status bar and
 * the title by id before building the immutable instance. rootContainer and the private root are
 * the same RelativeLayout, so either one reaches the screen's root. A missing view stops binding
 * with a NullPointerException that names its resource.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public final class CarBindRequestListActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final PullableListView listview;

  @NonNull
  public final PullToRefreshLayout pullRefreshLayout;

  /**
   * Same object as the root returned by getRoot; it is assigned from the cast root, not looked up
   * by id.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final BaseTitlebarNewBinding title;

  private CarBindRequestListActivityBinding(@NonNull RelativeLayout rootView, @NonNull View line1,
      @NonNull PullableListView listview, @NonNull PullToRefreshLayout pullRefreshLayout,
      @NonNull RelativeLayout rootContainer, @NonNull StatusBarView statusBarView,
      @NonNull BaseTitlebarNewBinding title) {
    this.rootView = rootView;
    this.line1 = line1;
    this.listview = listview;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rootContainer = rootContainer;
    this.statusBarView = statusBarView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarBindRequestListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarBindRequestListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root that bind expects; the parent is used
    // here only for layout params.
    View root = inflater.inflate(R.layout.car_bind_request_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarBindRequestListActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are missing the message names only the
    // first, for example line1 ahead of listview.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.listview;
      PullableListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      PullToRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      // Taken straight from the root instead of by id lookup, so this field can never be the cause
      // of a missing-view failure.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Wrapped in its own binding so the title bar's children are reached through the title
      // field.
      BaseTitlebarNewBinding binding_title = BaseTitlebarNewBinding.bind(title);

      return new CarBindRequestListActivityBinding((RelativeLayout) rootView, line1, listview,
          pullRefreshLayout, rootContainer, statusBarView, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

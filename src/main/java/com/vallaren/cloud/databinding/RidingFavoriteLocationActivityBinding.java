/*
 * Turns the favorite-location screen layout into typed view fields. inflate loads the layout
 * resource and passes its root to bind. bind finds the pull-to-refresh container, the pullable
 * list and the content LinearLayout below that root, then hands all four views to the private
 * constructor. A binding exists only when every lookup succeeds; otherwise bind throws, naming the
 * first id it could not find.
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
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public final class RidingFavoriteLocationActivityBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind casts the view it is given to LinearLayout, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshLayout pullToRefreshLayout;

  @NonNull
  public final PullableListView pullableListView;

  @NonNull
  public final LinearLayout rootContentView;

  private RidingFavoriteLocationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshLayout pullToRefreshLayout,
      @NonNull PullableListView pullableListView, @NonNull LinearLayout rootContentView) {
    this.rootView = rootView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.pullableListView = pullableListView;
    this.rootContentView = rootContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidingFavoriteLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingFavoriteLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from the parent while
    // leaving attachment to the next step; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.riding_favorite_location_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingFavoriteLocationActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first missing one.
    int id;
    // id lives outside the labeled block so the value set just before a failed lookup survives the
    // break. If both the list and the content view are absent, the list check breaks first and the
    // message names pullableListView.
    missingId: {
      id = R.id.pullToRefreshLayout;
      PullToRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.pullableListView;
      PullableListView pullableListView = ViewBindings.findChildViewById(rootView, id);
      if (pullableListView == null) {
        break missingId;
      }

      id = R.id.rootContentView;
      LinearLayout rootContentView = ViewBindings.findChildViewById(rootView, id);
      if (rootContentView == null) {
        break missingId;
      }

      return new RidingFavoriteLocationActivityBinding((LinearLayout) rootView, pullToRefreshLayout,
          pullableListView, rootContentView);
    }
    // getResourceName maps the numeric id back to its package-qualified resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

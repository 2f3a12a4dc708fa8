/*
 * Binds aero_bike_sensor_activity and exposes a PullToRefreshLayout and a PullableListView plus
 * the LinearLayout root. inflate creates the tree and passes its root to bind. bind finds both
 * children by id in that order and builds the binding, or throws a NullPointerException with the
 * name of the first id it could not find.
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

public final class AeroBikeSensorActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshLayout mPullToRefreshLayout;

  @NonNull
  public final PullableListView mPullableListView;

  private AeroBikeSensorActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshLayout mPullToRefreshLayout,
      @NonNull PullableListView mPullableListView) {
    this.rootView = rootView;
    this.mPullToRefreshLayout = mPullToRefreshLayout;
    this.mPullableListView = mPullableListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroBikeSensorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroBikeSensorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attachment happens below, so bind always receives the layout
    // root and not parent.
    View root = inflater.inflate(R.layout.aero_bike_sensor_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroBikeSensorActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If both views are missing, the break here ends the lookups, so the message reports only
      // mPullToRefreshLayout.
      id = R.id.mPullToRefreshLayout;
      PullToRefreshLayout mPullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mPullableListView;
      PullableListView mPullableListView = ViewBindings.findChildViewById(rootView, id);
      if (mPullableListView == null) {
        break missingId;
      }

      // Both lookups succeeded at this point; the cast requires the root to be a LinearLayout.
      return new AeroBikeSensorActivityBinding((LinearLayout) rootView, mPullToRefreshLayout,
          mPullableListView);
    }
    // Resolves the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the track list screen, whose LinearLayout root holds a PullToRefreshLayout, a
 * PullableListView and a FrameLayout named rootContentView. inflate creates the layout without
 * attaching it unless asked, then passes its root to bind. bind checks the three IDs in order,
 * throws on the first one it cannot find and otherwise exposes the views as public fields.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public final class AeroRidingDataTrackListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshLayout pullToRefreshLayout;

  @NonNull
  public final PullableListView pullableListView;

  @NonNull
  public final FrameLayout rootContentView;

  /**
   * Parameter names match the layout IDs (mPullToRefreshLayout, mPullableListView), while the
   * public fields drop the m prefix. When matching the layout to code, look up these IDs rather
   * than the field names.
   */
  private AeroRidingDataTrackListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshLayout mPullToRefreshLayout,
      @NonNull PullableListView mPullableListView, @NonNull FrameLayout rootContentView) {
    this.rootView = rootView;
    this.pullToRefreshLayout = mPullToRefreshLayout;
    this.pullableListView = mPullableListView;
    this.rootContentView = rootContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroRidingDataTrackListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroRidingDataTrackListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the view to it is left to the
    // attachToParent check so the flag alone decides attachment.
    View root = inflater.inflate(R.layout.aero_riding_data_track_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroRidingDataTrackListActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are missing; the refresh layout is
      // checked first.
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

      id = R.id.rootContentView;
      FrameLayout rootContentView = ViewBindings.findChildViewById(rootView, id);
      if (rootContentView == null) {
        break missingId;
      }

      // The root cast happens only after all three children were found, so a wrong root type
      // surfaces as ClassCastException.
      return new AeroRidingDataTrackListActivityBinding((LinearLayout) rootView,
          mPullToRefreshLayout, mPullableListView, rootContentView);
    }
    // Uses the id left by the last attempted lookup, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

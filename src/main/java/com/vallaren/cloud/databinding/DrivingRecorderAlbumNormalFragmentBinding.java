/*
 * Holds typed references to the pull-to-refresh container and the list in the
 * driving_recorder_album_normal_fragment layout, whose root is a FrameLayout. inflate creates the
 * tree and passes it to bind. bind resolves both children by id, refresh layout first, and either
 * returns a holder that never changes or throws naming the missing id.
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

public final class DrivingRecorderAlbumNormalFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout drivingRecorderAlbumNormalRefreshLayout;

  @NonNull
  public final RecyclerView drivingRecorderAlbumNormalRv;

  private DrivingRecorderAlbumNormalFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout drivingRecorderAlbumNormalRefreshLayout,
      @NonNull RecyclerView drivingRecorderAlbumNormalRv) {
    this.rootView = rootView;
    this.drivingRecorderAlbumNormalRefreshLayout = drivingRecorderAlbumNormalRefreshLayout;
    this.drivingRecorderAlbumNormalRv = drivingRecorderAlbumNormalRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivingRecorderAlbumNormalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrivingRecorderAlbumNormalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the check below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.driving_recorder_album_normal_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrivingRecorderAlbumNormalFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The refresh layout is resolved before the list, so when both are absent the error names
    // driving_recorder_album_normal_refresh_layout.
    missingId: {
      id = R.id.driving_recorder_album_normal_refresh_layout;
      SwipeRefreshLayout drivingRecorderAlbumNormalRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderAlbumNormalRefreshLayout == null) {
        break missingId;
      }

      id = R.id.driving_recorder_album_normal_rv;
      RecyclerView drivingRecorderAlbumNormalRv = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderAlbumNormalRv == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException after
      // both children were found.
      return new DrivingRecorderAlbumNormalFragmentBinding((FrameLayout) rootView,
          drivingRecorderAlbumNormalRefreshLayout, drivingRecorderAlbumNormalRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the pull-to-refresh container and the list in the
 * driving_recorder_album_warn_fragment layout, whose root is a FrameLayout. inflate creates the
 * tree and passes it to bind. bind finds the refresh layout and then the list by id, returning a
 * holder whose fields never change or throwing with the name of the first missing id.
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

public final class DrivingRecorderAlbumWarnFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Uses the same field name and id as the normal fragment's refresh layout, so renaming that id
   * affects both layouts.
   */
  @NonNull
  public final SwipeRefreshLayout drivingRecorderAlbumNormalRefreshLayout;

  @NonNull
  public final RecyclerView drivingRecorderAlbumWarnRv;

  private DrivingRecorderAlbumWarnFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout drivingRecorderAlbumNormalRefreshLayout,
      @NonNull RecyclerView drivingRecorderAlbumWarnRv) {
    this.rootView = rootView;
    this.drivingRecorderAlbumNormalRefreshLayout = drivingRecorderAlbumNormalRefreshLayout;
    this.drivingRecorderAlbumWarnRv = drivingRecorderAlbumWarnRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivingRecorderAlbumWarnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root stays detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrivingRecorderAlbumWarnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attachToParent true below needs a non-null parent.
    View root = inflater.inflate(R.layout.driving_recorder_album_warn_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrivingRecorderAlbumWarnFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This id, not a warn-specific one, must exist in the warn layout or binding stops here.
      id = R.id.driving_recorder_album_normal_refresh_layout;
      SwipeRefreshLayout drivingRecorderAlbumNormalRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderAlbumNormalRefreshLayout == null) {
        break missingId;
      }

      id = R.id.driving_recorder_album_warn_rv;
      RecyclerView drivingRecorderAlbumWarnRv = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderAlbumWarnRv == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; another root type throws ClassCastException.
      return new DrivingRecorderAlbumWarnFragmentBinding((FrameLayout) rootView,
          drivingRecorderAlbumNormalRefreshLayout, drivingRecorderAlbumWarnRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the rideblog_chose_track_step1_activity layout to a LinearLayout root and the single
 * RecyclerView found under it by ID. inflate inflates the layout and hands its root to bind. bind
 * returns a new instance on each call, with contentRootView set to the root, or throws naming
 * recyclerView when that view is absent.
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

public final class RideblogChoseTrackStep1ActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentRootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RideblogChoseTrackStep1ActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentRootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentRootView = contentRootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideblogChoseTrackStep1ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideblogChoseTrackStep1ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. Attaching happens through
    // addView below, so attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.rideblog_chose_track_step1_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideblogChoseTrackStep1ActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its resource ID.
    int id;
    missingId: {
      // The cast precedes the lookup, so a wrong root type throws ClassCastException before the
      // missing-ID check can run.
      LinearLayout contentRootView = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RideblogChoseTrackStep1ActivityBinding((LinearLayout) rootView, contentRootView,
          recyclerView);
    }
    // With only one required lookup, the only resource name this can report is
    // com.vallaren.cloud:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the pull_refresh_head layout. inflate turns the layout
 * into a view tree without attaching it, adds it to a parent only when asked, and then hands the
 * root to bind. bind looks up the Lottie icon and the linear layout by id below the root, and it
 * reuses the root itself as the FrameLayout head view, so the root must be a FrameLayout. The
 * resulting object only stores these references and keeps no other state.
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

import com.airbnb.lottie.LottieAnimationView;
import com.vallaren.cloud.R;

public final class PullRefreshHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView loopIcon;

  @NonNull
  public final LinearLayout pullLl;

  @NonNull
  public final FrameLayout pullRefreshHeadView;

  private PullRefreshHeadBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView loopIcon, @NonNull LinearLayout pullLl,
      @NonNull FrameLayout pullRefreshHeadView) {
    this.rootView = rootView;
    this.loopIcon = loopIcon;
    this.pullLl = pullLl;
    this.pullRefreshHeadView = pullRefreshHeadView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullRefreshHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to supply layout params for the root, so the caller
    // has to place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullRefreshHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the addView call below is the only
    // attach step. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.pull_refresh_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullRefreshHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loop_icon;
      LottieAnimationView loopIcon = ViewBindings.findChildViewById(rootView, id);
      // loop_icon is checked first, so when both ids are missing the exception names loop_icon.
      if (loopIcon == null) {
        break missingId;
      }

      id = R.id.pull_ll;
      LinearLayout pullLl = ViewBindings.findChildViewById(rootView, id);
      if (pullLl == null) {
        break missingId;
      }

      FrameLayout pullRefreshHeadView = (FrameLayout) rootView;

      return new PullRefreshHeadBinding((FrameLayout) rootView, loopIcon, pullLl,
          pullRefreshHeadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

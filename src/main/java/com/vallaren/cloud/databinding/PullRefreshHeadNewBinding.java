/*
 * Wraps the views of the pull_refresh_head_new layout in final fields. Both inflate paths build
 * the tree detached, add it to parent when asked, and then call bind. bind finds loop_icon and
 * pull_ll below the root and reuses the root, cast to FrameLayout, as pullRefreshHeadView. A root
 * of another type fails the cast with ClassCastException, and a missing id fails with
 * NullPointerException.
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

public final class PullRefreshHeadNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView loopIcon;

  @NonNull
  public final LinearLayout pullLl;

  @NonNull
  public final FrameLayout pullRefreshHeadView;

  private PullRefreshHeadNewBinding(@NonNull FrameLayout rootView,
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
  public static PullRefreshHeadNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullRefreshHeadNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pull_refresh_head_new, parent, false);
    // Attaching happens here and not in the inflate call, so the binding's root is the inflated
    // view whether or not it was attached. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullRefreshHeadNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loop_icon;
      LottieAnimationView loopIcon = ViewBindings.findChildViewById(rootView, id);
      if (loopIcon == null) {
        break missingId;
      }

      id = R.id.pull_ll;
      LinearLayout pullLl = ViewBindings.findChildViewById(rootView, id);
      if (pullLl == null) {
        break missingId;
      }

      // This field has no id lookup: it aliases the root, so pullRefreshHeadView and getRoot()
      // return the same FrameLayout.
      FrameLayout pullRefreshHeadView = (FrameLayout) rootView;

      return new PullRefreshHeadNewBinding((FrameLayout) rootView, loopIcon, pullLl,
          pullRefreshHeadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

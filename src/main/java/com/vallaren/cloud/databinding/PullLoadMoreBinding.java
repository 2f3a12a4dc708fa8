/*
 * Binds the pull_load_more layout, a FrameLayout root, to a GifView field and a LinearLayout
 * field. inflate builds the tree detached, attaches it to parent if asked and calls bind. bind
 * finds both ids in order, so a missing loading_icon is reported even when pullup_ll is missing
 * too.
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
import com.vallaren.cloud.view.GifView;

public final class PullLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final GifView loadingIcon;

  @NonNull
  public final LinearLayout pullupLl;

  private PullLoadMoreBinding(@NonNull FrameLayout rootView, @NonNull GifView loadingIcon,
      @NonNull LinearLayout pullupLl) {
    this.root = rootView;
    this.loadingIcon = loadingIcon;
    this.pullupLl = pullupLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PullLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false; parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.pull_load_more, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullLoadMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loading_icon;
      GifView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.pullup_ll;
      LinearLayout pullupLl = ViewBindings.findChildViewById(rootView, id);
      if (pullupLl == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed in is not a FrameLayout.
      return new PullLoadMoreBinding((FrameLayout) rootView, loadingIcon, pullupLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

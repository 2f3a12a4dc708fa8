/*
 * Wraps the pull_load_more_non layout, whose FrameLayout root has no bound children, so bind only
 * checks the root for null and casts it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;

public final class PullLoadMoreNonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private PullLoadMoreNonBinding(@NonNull FrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PullLoadMoreNonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullLoadMoreNonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pull_load_more_non, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullLoadMoreNonBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit test throws for a null root instead
    // of letting a null be stored, since a cast of null succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new PullLoadMoreNonBinding((FrameLayout) rootView);
  }
}

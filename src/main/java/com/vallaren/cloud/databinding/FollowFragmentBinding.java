/*
 * Binds the follow_fragment layout, which exposes only its FrameLayout root: there are no child
 * views to look up, so bind just checks and casts the root.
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

public final class FollowFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FollowFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not left to the inflater. A given parent only provides layout params, and
    // addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.follow_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowFragmentBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView, since the @NonNull
    // annotation is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout causes a ClassCastException here.
    return new FollowFragmentBinding((FrameLayout) rootView);
  }
}

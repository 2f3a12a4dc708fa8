/*
 * Wraps a layout whose root is itself a single SimpleDraweeViewExt, so the binding has no child
 * fields and getRoot returns that view with its concrete type. Both inflate overloads inflate
 * without attaching, optionally add the root to a parent, and then bind, which only checks the
 * root and casts it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;

import java.util.Objects;

public final class WebdotDetailSmallImageviewBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeViewExt rootView;

  private WebdotDetailSmallImageviewBinding(@NonNull SimpleDraweeViewExt rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleDraweeViewExt getRoot() {
    return rootView;
  }

  @NonNull
  public static WebdotDetailSmallImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebdotDetailSmallImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated image view as the returned root while parent still supplies
    // layout params; attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.webdot_detail_small_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebdotDetailSmallImageviewBinding bind(@NonNull View rootView) {
    // A null rootView throws with message "rootView"; a view that is not a SimpleDraweeViewExt
    // fails the cast with ClassCastException, since no child lookups take place.
    Objects.requireNonNull(rootView, "rootView");
    return new WebdotDetailSmallImageviewBinding((SimpleDraweeViewExt) rootView);
  }
}

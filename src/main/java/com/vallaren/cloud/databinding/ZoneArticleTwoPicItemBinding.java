/*
 * Binds the two-picture article item layout, whose ConstraintLayout root holds two image views.
 * inflate builds the tree and passes its root to bind, which finds img1Iv and then img2Iv below
 * the root and wraps them with the root in an immutable holder. A missing id stops binding with a
 * NullPointerException that names the first absent resource, checked in that order.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ZoneArticleTwoPicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1Iv;

  @NonNull
  public final ImageView img2Iv;

  private ZoneArticleTwoPicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img1Iv, @NonNull ImageView img2Iv) {
    this.rootView = rootView;
    this.img1Iv = img1Iv;
    this.img2Iv = img2Iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneArticleTwoPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneArticleTwoPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as in the one-argument overload, the root gets no layout params from a
    // parent. With a parent, it gets them but is not attached here.
    View root = inflater.inflate(R.layout.zone_article_two_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneArticleTwoPicItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.img1Iv;
      ImageView img1Iv = ViewBindings.findChildViewById(rootView, id);
      if (img1Iv == null) {
        break missingId;
      }

      id = R.id.img2Iv;
      ImageView img2Iv = ViewBindings.findChildViewById(rootView, id);
      if (img2Iv == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException, not as a missing-view error.
      return new ZoneArticleTwoPicItemBinding((ConstraintLayout) rootView, img1Iv, img2Iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

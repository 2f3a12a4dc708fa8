/*
 * Binds the item_video_cover_layout layout, whose root is a single ImageView, so no child lookup
 * is needed. bind casts the root and stores it as both rootView and ivCover.
 */
package me.nereo.multi_image_selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.nereo.multi_image_selector.R;

public final class ItemVideoCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivCover;

  private ItemVideoCoverLayoutBinding(@NonNull ImageView rootView, @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand if requested; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCoverLayoutBinding bind(@NonNull View rootView) {
    // An explicit null check, because without a child lookup a null root would otherwise reach the
    // casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the cover image; a root that is not an ImageView throws
    // ClassCastException here.
    ImageView ivCover = (ImageView) rootView;

    return new ItemVideoCoverLayoutBinding((ImageView) rootView, ivCover);
  }
}

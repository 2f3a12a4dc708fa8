/*
 * Binds the single-picture article item layout: the inflate methods build the view tree and pass
 * its root to bind, which finds each required child by id and returns an immutable holder of
 * direct view references. The root must be a FrameLayout, and the same view is also exposed as the
 * link layout, so callers get two handles to one view. Lookups run in a fixed order and stop at
 * the first missing id, which is reported by resource name in a NullPointerException.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ZoneArticleSinglePicItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root returned by getRoot, because bind assigns the cast root to both
   * fields.
   */
  @NonNull
  public final FrameLayout linkLayout;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final ImageView videoIcon;

  private ZoneArticleSinglePicItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout linkLayout, @NonNull ImageView picIv, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.linkLayout = linkLayout;
    this.picIv = picIv;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneArticleSinglePicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneArticleSinglePicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params. Attaching happens
    // in the explicit addView below, so a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.zone_article_single_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneArticleSinglePicItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be named in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any id is checked.
      FrameLayout _link_layout = (FrameLayout) rootView;

      id = R.id.picIv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      return new ZoneArticleSinglePicItemBinding((FrameLayout) rootView, _link_layout, picIv,
          videoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

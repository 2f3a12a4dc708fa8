/*
 * Binds an album list row layout to typed fields: an ImageFilterView for the album image, a View
 * for the topic image, a RadiuImageView shadow, two title TextViews and a divider, all under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which resolves six IDs in
 * a fixed order and throws naming the first one not found. A binding is returned only when every
 * child is present, so its fields are never null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.RadiuImageView;

public final class ItemAlbumListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView albumImage;

  /**
   * Declared as plain View, so any view type under iv_topic_item is accepted; callers need a cast
   * to use type-specific methods.
   */
  @NonNull
  public final View topicImage;

  @NonNull
  public final RadiuImageView topicShadow;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final View divider;

  /**
   * Parameters are assigned in declaration order; reordering them here or in the call from bind
   * would silently swap fields of the same type, such as albumTitle and topicTitle.
   */
  private ItemAlbumListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView albumImage, @NonNull View topicImage,
      @NonNull RadiuImageView topicShadow, @NonNull TextView albumTitle,
      @NonNull TextView topicTitle, @NonNull View divider) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.topicImage = topicImage;
    this.topicShadow = topicShadow;
    this.albumTitle = albumTitle;
    this.topicTitle = topicTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    // Lookups run iv_album_item, iv_topic_item, topic_shadow, tv_album_item_title, tv_topic_title,
    // v_divider; with several IDs missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.iv_album_item;
      ImageFilterView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.iv_topic_item;
      View topicImage = ViewBindings.findChildViewById(rootView, id);
      if (topicImage == null) {
        break missingId;
      }

      id = R.id.topic_shadow;
      RadiuImageView topicShadow = ViewBindings.findChildViewById(rootView, id);
      if (topicShadow == null) {
        break missingId;
      }

      id = R.id.tv_album_item_title;
      TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      // The divider is required too; a layout without v_divider fails here even though everything
      // else resolved.
      id = R.id.v_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemAlbumListBinding((ConstraintLayout) rootView, albumImage, topicImage,
          topicShadow, albumTitle, topicTitle, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

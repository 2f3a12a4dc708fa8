/*
 * Binds the item_msg_dynamic_layout layout to typed fields: the LinearLayout root, an
 * ImageFilterView, an ImageView, a LinearLayout, a RelativeLayout and three TextViews. Callers
 * either call inflate, which inflates the layout and hands its root to bind, or call bind directly
 * on a root that is already inflated. bind reuses the root as itemView and looks up the seven
 * other views by ID in a fixed order. It then builds a holder of final references, or throws
 * naming the first ID it could not find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ItemMsgDynamicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for it;
   * both names reach the one LinearLayout.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageFilterView ivCoverImage;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final LinearLayout llContentView;

  @NonNull
  public final RelativeLayout rlCoverView;

  @NonNull
  public final TextView tvArticleContent;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvImagesCount;

  /**
   * Private, so every instance comes from bind, which has already checked each reference for null.
   */
  private ItemMsgDynamicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemView, @NonNull ImageFilterView ivCoverImage,
      @NonNull ImageView ivPlayVideo, @NonNull LinearLayout llContentView,
      @NonNull RelativeLayout rlCoverView, @NonNull TextView tvArticleContent,
      @NonNull TextView tvCommentContent, @NonNull TextView tvImagesCount) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivCoverImage = ivCoverImage;
    this.ivPlayVideo = ivPlayVideo;
    this.llContentView = llContentView;
    this.rlCoverView = rlCoverView;
    this.tvArticleContent = tvArticleContent;
    this.tvCommentContent = tvCommentContent;
    this.tvImagesCount = tvImagesCount;
  }

  /**
   * Returns the LinearLayout the layout was inflated into; it is also the object stored in
   * itemView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated without a container and is not attached anywhere.
   */
  @NonNull
  public static ItemMsgDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemMsgDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while inflate still
    // returns the new root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.item_msg_dynamic_layout, parent, false);
    // Attaching by hand after inflation keeps the returned binding pointing at the new root
    // whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout fails with ClassCastException on the first line, before any
   * lookup; after that, the first missing child ends binding with NullPointerException.
   */
  @NonNull
  public static ItemMsgDynamicLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    LinearLayout itemView = (LinearLayout) rootView;

    // Reassigned before each lookup, so it holds the failing ID after a break; for example, if
    // only tv_images_count is absent, the first six lookups pass and id is R.id.tv_images_count.
    int id;
    missingId: {
      id = R.id.iv_cover_image;
      ImageFilterView ivCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImage == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.ll_content_view;
      LinearLayout llContentView = ViewBindings.findChildViewById(rootView, id);
      if (llContentView == null) {
        break missingId;
      }

      id = R.id.rl_cover_view;
      RelativeLayout rlCoverView = ViewBindings.findChildViewById(rootView, id);
      if (rlCoverView == null) {
        break missingId;
      }

      id = R.id.tv_article_content;
      TextView tvArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_images_count;
      TextView tvImagesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImagesCount == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ItemMsgDynamicLayoutBinding((LinearLayout) rootView, itemView, ivCoverImage,
          ivPlayVideo, llContentView, rlCoverView, tvArticleContent, tvCommentContent,
          tvImagesCount);
    }
    // getResourceName turns the int ID into a readable package:type/entry name, one ending in
    // id/tv_images_count in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the message article item: a LinearLayout root, exposed both as root and as itemView, with
 * a cover ImageFilterView, a content LinearLayout and three text views for article content, title
 * and comment. bind takes the root as itemView without any lookup, then finds the five children by
 * id in order and throws naming the first missing one. The inflate overloads inflate the layout,
 * optionally attach it, and hand it to bind.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ItemMsgArticleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Refers to the same object as root, since bind assigns both from rootView.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageFilterView coverImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView articleContent;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final TextView commentContent;

  private ItemMsgArticleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemView, @NonNull ImageFilterView ivCoverImage,
      @NonNull LinearLayout llContentView, @NonNull TextView tvArticleContent,
      @NonNull TextView tvArticleTitle, @NonNull TextView tvCommentContent) {
    this.root = rootView;
    this.itemView = itemView;
    this.coverImage = ivCoverImage;
    this.contentLayout = llContentView;
    this.articleContent = tvArticleContent;
    this.articleTitle = tvArticleTitle;
    this.commentContent = tvCommentContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMsgArticleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below; a true flag with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.item_msg_article_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgArticleLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to report it.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a rootView that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout itemView = (LinearLayout) rootView;

      // id tracks the lookup in progress, so with iv_cover_image present but ll_content_view
      // absent, the thrown message names ll_content_view.
      id = R.id.iv_cover_image;
      ImageFilterView ivCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImage == null) {
        break missingId;
      }

      id = R.id.ll_content_view;
      LinearLayout llContentView = ViewBindings.findChildViewById(rootView, id);
      if (llContentView == null) {
        break missingId;
      }

      id = R.id.tv_article_content;
      TextView tvArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleContent == null) {
        break missingId;
      }

      id = R.id.tv_article_title;
      TextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      return new ItemMsgArticleLayoutBinding((LinearLayout) rootView, itemView, ivCoverImage,
          llContentView, tvArticleContent, tvArticleTitle, tvCommentContent);
    }
    // Only reached through a break, where id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

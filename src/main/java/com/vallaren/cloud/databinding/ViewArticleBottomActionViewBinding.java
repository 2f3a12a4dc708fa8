/*
 * Binds eleven children of view_article_bottom_action_view: three ImageView, three LinearLayout,
 * three LightTextView, one TextView and one plain View held as viewLine. inflate places the
 * layout's children into the caller's parent and binds against that parent, which becomes the
 * root. bind alone can be used on a view already holding these ids. It checks the eleven ids in a
 * fixed order and throws naming the first absent one, so a returned binding never has a null
 * field.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.LightTextView;

import java.util.Objects;

public final class ViewArticleBottomActionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LightTextView tvCommentCount;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final LightTextView tvLikeCount;

  @NonNull
  public final LightTextView tvShareCount;

  /**
   * Declared as plain View, so whatever widget carries this id is accepted without a narrower type
   * check.
   */
  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, after all eleven null checks have passed.
   */
  private ViewArticleBottomActionViewBinding(@NonNull View rootView, @NonNull ImageView ivComment,
      @NonNull ImageView ivLike, @NonNull ImageView ivReplay, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llShare,
      @NonNull LightTextView tvCommentCount, @NonNull TextView tvInput,
      @NonNull LightTextView tvLikeCount, @NonNull LightTextView tvShareCount,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivReplay = ivReplay;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llShare = llShare;
    this.tvCommentCount = tvCommentCount;
    this.tvInput = tvInput;
    this.tvLikeCount = tvLikeCount;
    this.tvShareCount = tvShareCount;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Rejects a null parent with NullPointerException "parent" before inflating. parent is required
   * because the layout's children are attached to it and it then serves as the root.
   */
  @NonNull
  public static ViewArticleBottomActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_article_bottom_action_view, parent);
    // The root handed to bind is parent, not the view returned by inflate; for a non-null root
    // that return value is the root itself anyway.
    return bind(parent);
  }

  @NonNull
  public static ViewArticleBottomActionViewBinding bind(@NonNull View rootView) {
    // The first missing child leaves its id in id and breaks out of the block.
    int id;
    missingId: {
      // id is set ahead of each lookup, so a break leaves it on the failing child. Example: a
      // layout lacking both ll_share and tv_input breaks at ll_share, the sixth check, and
      // tv_input is never looked up.
      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      LightTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      LightTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      LightTextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      // Because the local is typed View, this lookup can fail only by absence, never by a class
      // mismatch.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ViewArticleBottomActionViewBinding(rootView, ivComment, ivLike, ivReplay,
          llComment, llLike, llShare, tvCommentCount, tvInput, tvLikeCount, tvShareCount, viewLine);
    }
    // getResourceName turns the integer id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

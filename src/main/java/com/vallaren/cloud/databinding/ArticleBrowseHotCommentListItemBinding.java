/*
 * Wraps an inflated comment row so callers reach its eleven child views through typed final fields
 * instead of repeated id lookups. Both inflate overloads end in bind, and a view that is already
 * inflated can go straight to bind. bind looks up every child by id in a fixed order and stops at
 * the first one that is missing, so a binding object only exists once all its views are found. The
 * root view must be a CommentItemView, and the instance holds nothing but view references.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.zone.view.CommentItemView;

public final class ArticleBrowseHotCommentListItemBinding implements ViewBinding {
  /**
   * Typed as CommentItemView so getRoot returns the custom row view without a cast; it is the same
   * object that was passed to bind.
   */
  @NonNull
  private final CommentItemView root;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final View line;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout replyCommentLayout;

  @NonNull
  public final TextView replyCommentText1;

  @NonNull
  public final TextView replyCommentText2;

  @NonNull
  public final TextView replyCommentText3;

  @NonNull
  public final TextView seeAllReplyText;

  private ArticleBrowseHotCommentListItemBinding(@NonNull CommentItemView rootView,
      @NonNull TextView contentTv, @NonNull TextView dateTv, @NonNull ImageView ivAvatar,
      @NonNull TextView likeTv, @NonNull View lineView, @NonNull TextView nameTv,
      @NonNull LinearLayout replyCommentLayout, @NonNull TextView replyCommentTv1,
      @NonNull TextView replyCommentTv2, @NonNull TextView replyCommentTv3,
      @NonNull TextView seeAllReplyTv) {
    this.root = rootView;
    this.contentText = contentTv;
    this.dateText = dateTv;
    this.avatar = ivAvatar;
    this.likeText = likeTv;
    this.line = lineView;
    this.nameText = nameTv;
    this.replyCommentLayout = replyCommentLayout;
    this.replyCommentText1 = replyCommentTv1;
    this.replyCommentText2 = replyCommentTv2;
    this.replyCommentText3 = replyCommentTv3;
    this.seeAllReplyText = seeAllReplyTv;
  }

  @Override
  @NonNull
  public CommentItemView getRoot() {
    return root;
  }

  @NonNull
  public static ArticleBrowseHotCommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root from its layout attributes, so
    // whoever adds the row to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleBrowseHotCommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent is used only to build matching layout
    // params. Attaching by hand below keeps bind receiving the row's own root view, which
    // inflating with attachment would replace with the parent.
    View root = inflater.inflate(R.layout.article_browse_hot_comment_list_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleBrowseHotCommentListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup sets id first, so a break leaves id holding the view that was not found. When
    // several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.contentTv;
      // findChildViewById searches the views below rootView but never rootView itself, and it
      // returns null instead of throwing when nothing carries the id.
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.likeTv;
      TextView likeTv = ViewBindings.findChildViewById(rootView, id);
      if (likeTv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.replyCommentLayout;
      LinearLayout replyCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentLayout == null) {
        break missingId;
      }

      id = R.id.replyCommentTv1;
      TextView replyCommentTv1 = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentTv1 == null) {
        break missingId;
      }

      id = R.id.replyCommentTv2;
      TextView replyCommentTv2 = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentTv2 == null) {
        break missingId;
      }

      id = R.id.replyCommentTv3;
      TextView replyCommentTv3 = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentTv3 == null) {
        break missingId;
      }

      id = R.id.seeAllReplyTv;
      TextView seeAllReplyTv = ViewBindings.findChildViewById(rootView, id);
      if (seeAllReplyTv == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a CommentItemView.
      return new ArticleBrowseHotCommentListItemBinding((CommentItemView) rootView, contentTv,
          dateTv, ivAvatar, likeTv, lineView, nameTv, replyCommentLayout, replyCommentTv1,
          replyCommentTv2, replyCommentTv3, seeAllReplyTv);
    }
    // getResourceName turns the numeric id into its full name, for example
    // <package>:id/seeAllReplyTv, so the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

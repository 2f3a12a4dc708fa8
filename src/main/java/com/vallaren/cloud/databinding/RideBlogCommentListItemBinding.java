/*
 * Binds a ConstraintLayout-rooted comment row with an avatar image, name, content, date and like
 * text views, a replyCommentLayout container, three reply text views and a seeAllReplyTv text
 * view. inflate builds the tree from R.layout.ride_blog_comment_list_item, and bind resolves the
 * ten children in a fixed order. The private constructor is reached only when none of the ten is
 * missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class RideBlogCommentListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Found by id like every other child and typed as LinearLayout; a different view class under
   * this id fails with ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout replyCommentLayout;

  /**
   * The three reply text views are fixed fields, and bind demands all three, so the layout must
   * contain each id whatever number of replies is shown.
   */
  @NonNull
  public final TextView replyCommentTv1;

  @NonNull
  public final TextView replyCommentTv2;

  @NonNull
  public final TextView replyCommentTv3;

  @NonNull
  public final TextView seeAllReplyTv;

  private RideBlogCommentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView dateTv, @NonNull ImageView ivAvatar,
      @NonNull TextView likeTv, @NonNull TextView nameTv, @NonNull LinearLayout replyCommentLayout,
      @NonNull TextView replyCommentTv1, @NonNull TextView replyCommentTv2,
      @NonNull TextView replyCommentTv3, @NonNull TextView seeAllReplyTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dateTv = dateTv;
    this.ivAvatar = ivAvatar;
    this.likeTv = likeTv;
    this.nameTv = nameTv;
    this.replyCommentLayout = replyCommentLayout;
    this.replyCommentTv1 = replyCommentTv1;
    this.replyCommentTv2 = replyCommentTv2;
    this.replyCommentTv3 = replyCommentTv3;
    this.seeAllReplyTv = seeAllReplyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideBlogCommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideBlogCommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false gives the row its parent's layout parameters without attaching it,
    // leaving any attach to the addView below.
    View root = inflater.inflate(R.layout.ride_blog_comment_list_item, parent, false);
    // A true attachToParent with a null parent fails, since addView is then called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideBlogCommentListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups run from contentTv to seeAllReplyTv, and id is reassigned each time; if
    // replyCommentTv2 is missing, the exception names it and replyCommentTv3 and seeAllReplyTv are
    // never searched.
    missingId: {
      id = R.id.contentTv;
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

      // Runs only after all ten lookups returned non-null views; casting the root to
      // ConstraintLayout fails with ClassCastException for another root type.
      return new RideBlogCommentListItemBinding((ConstraintLayout) rootView, contentTv, dateTv,
          ivAvatar, likeTv, nameTv, replyCommentLayout, replyCommentTv1, replyCommentTv2,
          replyCommentTv3, seeAllReplyTv);
    }
    // getResourceName gives a package:id/entry string for the stored id, which follows the fixed
    // prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

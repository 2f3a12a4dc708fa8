/*
 * Binds the active_bottom_view layout by inflating its views straight into a caller-given parent
 * and then treating that parent as the root. bind looks up a RecyclerView and three LightTextView
 * children by id in order, and throws a NullPointerException naming the first one absent. The root
 * is kept as a plain View, so no cast can fail, and getRoot returns the caller's parent itself.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.LightTextView;

public final class ActiveBottomViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, rather than a root of
   * the layout's own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final LightTextView replyComment;

  @NonNull
  public final LightTextView replyLike;

  @NonNull
  public final LightTextView replyShare;

  private ActiveBottomViewBinding(@NonNull View rootView,
      @NonNull RecyclerView activeBottomRecycle, @NonNull LightTextView tvBbsReplyComment,
      @NonNull LightTextView tvBbsReplyLike, @NonNull LightTextView tvBbsReplyShare) {
    this.rootView = rootView;
    this.recycle = activeBottomRecycle;
    this.replyComment = tvBbsReplyComment;
    this.replyLike = tvBbsReplyLike;
    this.replyShare = tvBbsReplyShare;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, because the layout's views can only be placed by inflating
   * them into a parent.
   */
  @NonNull
  public static ActiveBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at run time. Failing here stops
    // inflation from running without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to the non-null parent. Binding parent
    // afterwards makes the lookups search all of its children.
    inflater.inflate(R.layout.active_bottom_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ActiveBottomViewBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.active_bottom_recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      // These ids lack a layout prefix, e.g. tv_bbs_reply_comment is stored in the field
      // replyComment.
      id = R.id.tv_bbs_reply_comment;
      LightTextView replyComment = ViewBindings.findChildViewById(rootView, id);
      if (replyComment == null) {
        break missingId;
      }

      id = R.id.tv_bbs_reply_like;
      LightTextView replyLike = ViewBindings.findChildViewById(rootView, id);
      if (replyLike == null) {
        break missingId;
      }

      id = R.id.tv_bbs_reply_share;
      LightTextView replyShare = ViewBindings.findChildViewById(rootView, id);
      if (replyShare == null) {
        break missingId;
      }

      return new ActiveBottomViewBinding(rootView, recycle, replyComment, replyLike, replyShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the message comment item: a LinearLayout root that doubles as itemView, a content
 * LinearLayout and two text views, one for the comment content and one under the tv_my_comment id.
 * bind resolves these by id in that order and throws with the first missing id. The inflate
 * overloads inflate the layout, attach it only on request and pass it to bind.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ItemMsgCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root; bind assigns both from the one rootView.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView myComment;

  private ItemMsgCommentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemView, @NonNull LinearLayout llContentView,
      @NonNull TextView tvCommentContent, @NonNull TextView tvMyComment) {
    this.root = rootView;
    this.itemView = itemView;
    this.contentLayout = llContentView;
    this.commentContent = tvCommentContent;
    this.myComment = tvMyComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMsgCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but is not attached to here, so attachment follows the
    // caller's flag alone.
    View root = inflater.inflate(R.layout.item_msg_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgCommentLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to report it.
    int id;
    missingId: {
      // Cast first and without a lookup: a root of another type fails with ClassCastException
      // before any id is checked.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.ll_content_view;
      LinearLayout llContentView = ViewBindings.findChildViewById(rootView, id);
      if (llContentView == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_my_comment;
      TextView tvMyComment = ViewBindings.findChildViewById(rootView, id);
      if (tvMyComment == null) {
        break missingId;
      }

      return new ItemMsgCommentLayoutBinding((LinearLayout) rootView, itemView, llContentView,
          tvCommentContent, tvMyComment);
    }
    // id holds the failed lookup, so a missing tv_my_comment, the last one checked, is reported
    // only after the other two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

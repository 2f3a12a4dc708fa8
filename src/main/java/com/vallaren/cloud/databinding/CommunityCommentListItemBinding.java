/*
 * Binds a layout whose root is itself a CommentView. The root is exposed both through getRoot and
 * through the commentView field, which are the same object. bind makes no child lookups, so it can
 * fail only on a null or wrongly typed root.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.CommentView;

public final class CommunityCommentListItemBinding implements ViewBinding {
  @NonNull
  private final CommentView rootView;

  @NonNull
  public final CommentView commentView;

  private CommunityCommentListItemBinding(@NonNull CommentView rootView,
      @NonNull CommentView commentView) {
    this.rootView = rootView;
    this.commentView = commentView;
  }

  @Override
  @NonNull
  public CommentView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityCommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityCommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.community_comment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityCommentListItemBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing id to report, so a null root fails here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields take the same cast root; a root that is not a CommentView throws
    // ClassCastException.
    CommentView commentView = (CommentView) rootView;

    return new CommunityCommentListItemBinding((CommentView) rootView, commentView);
  }
}

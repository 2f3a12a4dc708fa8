/*
 * Binds the dynamic comment item layout, a ConstraintLayout root with two text views. inflate
 * builds the tree, and bind looks up articleContentTv and then commentReplyTv below the root,
 * exposing them as articleContent and commentReply in an immutable holder. If either is absent,
 * binding fails with a NullPointerException that names the first id not found. The root is cast
 * only after both lookups succeed.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ZoneDynamicCommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView articleContent;

  @NonNull
  public final TextView commentReply;

  private ZoneDynamicCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleContent, @NonNull TextView commentReply) {
    this.rootView = rootView;
    this.articleContent = articleContent;
    this.commentReply = commentReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneDynamicCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneDynamicCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from the parent
    // without adding it. Attachment happens only through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.zone_dynamic_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneDynamicCommentItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.articleContentTv;
      TextView articleContentTv = ViewBindings.findChildViewById(rootView, id);
      if (articleContentTv == null) {
        break missingId;
      }

      id = R.id.commentReplyTv;
      TextView commentReplyTv = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyTv == null) {
        break missingId;
      }

      // Both children are TextViews, so swapping these two arguments would compile and quietly
      // exchange the content and the reply.
      return new ZoneDynamicCommentItemBinding((ConstraintLayout) rootView, articleContentTv,
          commentReplyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

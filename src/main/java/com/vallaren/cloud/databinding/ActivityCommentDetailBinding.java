/*
 * Gives typed access to the activity_comment_detail layout: a LinearLayout root holding a
 * CommentInputView, a LoadMoreLayout and a RecyclerView, looked up by id in that order. inflate
 * builds the tree and calls bind. bind either returns a binding with all three fields set or
 * throws an exception naming the first absent id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.CommentInputView;
import com.view.smart_refresh.LoadMoreLayout;

public final class ActivityCommentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentInputView civInput;

  @NonNull
  public final LoadMoreLayout loadMore;

  @NonNull
  public final RecyclerView rvComment;

  /**
   * Private, so the only route to an instance is bind, which passes views it has already checked
   * for null.
   */
  private ActivityCommentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommentInputView civInput, @NonNull LoadMoreLayout loadMore,
      @NonNull RecyclerView rvComment) {
    this.rootView = rootView;
    this.civInput = civInput;
    this.loadMore = loadMore;
    this.rvComment = rvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
    // addView is called on parent without a check, so attachToParent set to true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls through to the throw below. For example, if load_more is
    // missing, id equals R.id.load_more at that point and rv_comment is never searched.
    missingId: {
      id = R.id.civ_input;
      CommentInputView civInput = ViewBindings.findChildViewById(rootView, id);
      if (civInput == null) {
        break missingId;
      }

      id = R.id.load_more;
      LoadMoreLayout loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast throws ClassCastException instead of
      // the missing-view error.
      return new ActivityCommentDetailBinding((LinearLayout) rootView, civInput, loadMore,
          rvComment);
    }
    // Converts the stored id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

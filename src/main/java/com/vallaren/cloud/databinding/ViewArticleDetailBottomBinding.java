/*
 * Binds the two custom children of the view_article_detail_bottom layout: an
 * ArticleBottomActionView and a CommentInputView. inflate attaches that layout's children into the
 * given parent and binds against it, so the parent is the root. bind throws, naming the first of
 * the two ids it cannot find, rather than return a binding with a null field.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.ArticleBottomActionView;
import com.vallaren.cloud.modules.community.view.CommentInputView;

import java.util.Objects;

public final class ViewArticleDetailBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArticleBottomActionView articleAction;

  @NonNull
  public final CommentInputView commentInput;

  /**
   * Only bind reaches this, after both lookups return non-null.
   */
  private ViewArticleDetailBottomBinding(@NonNull View rootView,
      @NonNull ArticleBottomActionView articleAction, @NonNull CommentInputView commentInput) {
    this.rootView = rootView;
    this.articleAction = articleAction;
    this.commentInput = commentInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent, checked before inflating, because the children are attached to it
   * and it becomes the root that getRoot returns.
   */
  @NonNull
  public static ViewArticleDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_article_detail_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewArticleDetailBottomBinding bind(@NonNull View rootView) {
    // The first missing child leaves its id in id and breaks out of the block.
    int id;
    missingId: {
      // article_action is checked first, so if both children are absent the exception names
      // article_action, and comment_input is never looked up.
      id = R.id.article_action;
      ArticleBottomActionView articleAction = ViewBindings.findChildViewById(rootView, id);
      if (articleAction == null) {
        break missingId;
      }

      id = R.id.comment_input;
      CommentInputView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      return new ViewArticleDetailBottomBinding(rootView, articleAction, commentInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a screen whose FrameLayout root holds an avatar image, name, content, date and like text
 * views, a reply count, a RecyclerView and a comment input area. inflate builds the tree from
 * R.layout.ride_blog_comment_detal_activity, and bind resolves twelve children by id in a fixed
 * order before the private constructor stores them. A missing child stops the lookup and raises a
 * NullPointerException naming that id, so a binding is returned only with all twelve references
 * set.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.rideblog.view.RideBlogInputCommentLayout;

public final class RideBlogCommentDetalActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child FrameLayout found by id, separate from the root that getRoot returns, even though both
   * have the same type.
   */
  @NonNull
  public final FrameLayout commentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final View gapsView;

  /**
   * Typed as the app's own input view class; the lookup result is assigned without an explicit
   * cast, so a view of another class under this id fails with ClassCastException in bind.
   */
  @NonNull
  public final RideBlogInputCommentLayout inputLayout;

  @NonNull
  public final TextView inputTv;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final View lineBetweenCountAndRcv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView replyCountTv;

  private RideBlogCommentDetalActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout commentLayout, @NonNull TextView contentTv, @NonNull TextView dateTv,
      @NonNull View gapsView, @NonNull RideBlogInputCommentLayout inputLayout,
      @NonNull TextView inputTv, @NonNull ImageView ivAvatar, @NonNull TextView likeTv,
      @NonNull View lineBetweenCountAndRcv, @NonNull TextView nameTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView replyCountTv) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.contentTv = contentTv;
    this.dateTv = dateTv;
    this.gapsView = gapsView;
    this.inputLayout = inputLayout;
    this.inputTv = inputTv;
    this.ivAvatar = ivAvatar;
    this.likeTv = likeTv;
    this.lineBetweenCountAndRcv = lineBetweenCountAndRcv;
    this.nameTv = nameTv;
    this.recyclerView = recyclerView;
    this.replyCountTv = replyCountTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideBlogCommentDetalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideBlogCommentDetalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent is only consulted for layout parameters; attaching is done separately so
    // addView is not called twice.
    View root = inflater.inflate(R.layout.ride_blog_comment_detal_activity, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideBlogCommentDetalActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve lookups run from commentLayout through replyCountTv, and id tracks the current one;
    // if gapsView and recyclerView are both absent, the exception names gapsView and recyclerView
    // is never searched.
    missingId: {
      id = R.id.commentLayout;
      FrameLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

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

      id = R.id.gapsView;
      View gapsView = ViewBindings.findChildViewById(rootView, id);
      if (gapsView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      RideBlogInputCommentLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputTv;
      TextView inputTv = ViewBindings.findChildViewById(rootView, id);
      if (inputTv == null) {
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

      id = R.id.lineBetweenCountAndRcv;
      View lineBetweenCountAndRcv = ViewBindings.findChildViewById(rootView, id);
      if (lineBetweenCountAndRcv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.replyCountTv;
      TextView replyCountTv = ViewBindings.findChildViewById(rootView, id);
      if (replyCountTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; casting the root to FrameLayout fails with
      // ClassCastException for any other root type.
      return new RideBlogCommentDetalActivityBinding((FrameLayout) rootView, commentLayout,
          contentTv, dateTv, gapsView, inputLayout, inputTv, ivAvatar, likeTv,
          lineBetweenCountAndRcv, nameTv, recyclerView, replyCountTv);
    }
    // The message joins a fixed prefix with the resource name, for example ending in id/inputTv
    // when that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

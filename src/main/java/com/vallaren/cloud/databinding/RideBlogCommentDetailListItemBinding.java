/*
 * Binds a ConstraintLayout-rooted comment row, exposing its avatar image and its name, content,
 * date and like text views. inflate creates the tree from
 * R.layout.ride_blog_comment_detail_list_item, and bind resolves the five children by id in a
 * fixed order. bind returns a binding only when all five are present and throws otherwise.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class RideBlogCommentDetailListItemBinding implements ViewBinding {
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
   * Private, so instances come only from bind after all five lookups have returned non-null views.
   */
  private RideBlogCommentDetailListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView dateTv, @NonNull ImageView ivAvatar,
      @NonNull TextView likeTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dateTv = dateTv;
    this.ivAvatar = ivAvatar;
    this.likeTv = likeTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideBlogCommentDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideBlogCommentDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ride_blog_comment_detail_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideBlogCommentDetailListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run contentTv, dateTv, ivAvatar, likeTv, nameTv; if both dateTv and nameTv are
    // absent, only dateTv is reported because the block is left at the first miss.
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

      return new RideBlogCommentDetailListItemBinding((ConstraintLayout) rootView, contentTv,
          dateTv, ivAvatar, likeTv, nameTv);
    }
    // Reached only through a break; getResourceName turns the stored int id into a
    // package:id/entry name, so a missing likeTv yields a message ending in id/likeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

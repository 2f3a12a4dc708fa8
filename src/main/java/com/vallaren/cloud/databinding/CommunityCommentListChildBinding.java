/*
 * Binds views that are inflated straight into a caller-supplied parent. inflate attaches the
 * layout's content to parent, and bind then searches parent for six required children. The root
 * kept here is a plain View, the parent passed in, not a view the layout creates. No inflate
 * overload works without a parent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.LightTextView;

public final class CommunityCommentListChildBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageFilterView ivChildHeader;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LightTextView tvComment;

  @NonNull
  public final LightTextView tvDate;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickName;

  private CommunityCommentListChildBinding(@NonNull View rootView,
      @NonNull ImageFilterView ivChildHeader, @NonNull ImageView ivMore,
      @NonNull LightTextView tvComment, @NonNull LightTextView tvDate, @NonNull TextView tvLike,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivChildHeader = ivChildHeader;
    this.ivMore = ivMore;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvLike = tvLike;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is mandatory because it becomes the binding's root.
   */
  @NonNull
  public static CommunityCommentListChildBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check still runs despite @NonNull, since the annotation does not stop a null at
    // run time; a null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind(parent) finds them
    // there; the inflater's return value is not used.
    inflater.inflate(R.layout.community_comment_list_child, parent);
    return bind(parent);
  }

  @NonNull
  public static CommunityCommentListChildBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Example: if tv_like is absent, id stops at R.id.tv_like after four successful lookups, and
    // tv_nick_name is never searched.
    missingId: {
      id = R.id.iv_child_header;
      ImageFilterView ivChildHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivChildHeader == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      LightTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_date;
      LightTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // No cast is applied: rootView is stored as given, so any View can serve as the root here.
      return new CommunityCommentListChildBinding(rootView, ivChildHeader, ivMore, tvComment, tvDate,
          tvLike, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the community_user_list_view layout, whose views are inflated straight into a parent the
 * caller supplies; the binding keeps no separate root of its own. inflate attaches the content to
 * parent and then binds against parent, so getRoot returns that parent. bind searches it for the
 * avatar, the follow-status view, the nickname and the signature. Only this two-argument inflate
 * exists, because a parent is required.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.UserFollowStatusView;

public final class CommunityUserListViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageFilterView ivUserAvatar;

  @NonNull
  public final UserFollowStatusView followStatusView;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView signatureText;

  private CommunityUserListViewBinding(@NonNull View rootView, @NonNull ImageFilterView ivUserAvatar,
      @NonNull UserFollowStatusView tvFollowStatus, @NonNull TextView tvNickName,
      @NonNull TextView tvSignature) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.followStatusView = tvFollowStatus;
    this.nickNameText = tvNickName;
    this.signatureText = tvSignature;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityUserListViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails up front with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the layout's views to parent. That is why bind is given
    // parent and finds them there as descendants.
    inflater.inflate(R.layout.community_user_list_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CommunityUserListViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar, follow status, nickname, signature, and the first one that fails is the
    // one named in the exception.
    missingId: {
      id = R.id.iv_user_avatar;
      ImageFilterView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_follow_status;
      UserFollowStatusView tvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowStatus == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      // rootView stays an uncast View, so any container holding the four IDs can be bound without
      // a ClassCastException.
      return new CommunityUserListViewBinding(rootView, ivUserAvatar, tvFollowStatus, tvNickName,
          tvSignature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

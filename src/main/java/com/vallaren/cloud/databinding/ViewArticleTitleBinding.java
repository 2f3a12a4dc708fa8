package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.BadgeDisplayView;

import java.util.Objects;

public final class ViewArticleTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout btnUserFollow;

  @NonNull
  public final View btnUserInfo;

  @NonNull
  public final ImageView ivEachFollow;

  @NonNull
  public final ImageFilterView ivUserAvatar;

  @NonNull
  public final BadgeDisplayView ivUserIdentity;

  @NonNull
  public final TextView tvFollowStatus;

  @NonNull
  public final TextView tvUserName;

  private ViewArticleTitleBinding(@NonNull View rootView, @NonNull LinearLayout btnUserFollow,
      @NonNull View btnUserInfo, @NonNull ImageView ivEachFollow,
      @NonNull ImageFilterView ivUserAvatar, @NonNull BadgeDisplayView ivUserIdentity,
      @NonNull TextView tvFollowStatus, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnUserFollow = btnUserFollow;
    this.btnUserInfo = btnUserInfo;
    this.ivEachFollow = ivEachFollow;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserIdentity = ivUserIdentity;
    this.tvFollowStatus = tvFollowStatus;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArticleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there would be nothing to attach to and nothing to bind, so null is refused
    // before inflating.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_article_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewArticleTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one throw path, and id tells that path
    // which lookup failed.
    missingId: {
      id = R.id.btn_user_follow;
      LinearLayout btnUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnUserFollow == null) {
        break missingId;
      }

      id = R.id.btn_user_info;
      // Declared as plain View, so a child of any view type with this ID satisfies the lookup.
      View btnUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnUserInfo == null) {
        break missingId;
      }

      id = R.id.ivEachFollow;
      ImageView ivEachFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivEachFollow == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageFilterView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_identity;
      // findChildViewById is generic, so the cast to BadgeDisplayView happens here. A child with
      // this ID but of another type causes a ClassCastException rather than the missing-view
      // exception.
      BadgeDisplayView ivUserIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIdentity == null) {
        break missingId;
      }

      id = R.id.tvFollowStatus;
      TextView tvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowStatus == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameter order; the compiler cannot
      // catch a swap between the two TextView arguments.
      return new ViewArticleTitleBinding(rootView, btnUserFollow, btnUserInfo, ivEachFollow,
          ivUserAvatar, ivUserIdentity, tvFollowStatus, tvUserName);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

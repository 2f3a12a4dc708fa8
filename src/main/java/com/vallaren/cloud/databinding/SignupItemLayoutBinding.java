/*
 * Binds the signup item layout, whose root is a RelativeLayout, to typed fields for its
 * follow-status view, two TextViews, an ImageView and a CircleImageView. The inflate methods
 * create the view without attaching it, attach it only on request, and hand it to bind. bind
 * resolves each child by id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.UserFollowStatusView;
import com.vallaren.cloud.view.CircleImageView;

public final class SignupItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UserFollowStatusView btnUserFollowType;

  @NonNull
  public final TextView circleTvSignTitle;

  @NonNull
  public final ImageView niuLogo;

  /**
   * Holds the same object as rootView, because bind sets it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final RelativeLayout signOfPage;

  @NonNull
  public final CircleImageView signupImg;

  @NonNull
  public final TextView tvSignContent;

  private SignupItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull UserFollowStatusView btnUserFollowType, @NonNull TextView circleTvSignTitle,
      @NonNull ImageView niuLogo, @NonNull RelativeLayout signOfPage,
      @NonNull CircleImageView signupImg, @NonNull TextView tvSignContent) {
    this.rootView = rootView;
    this.btnUserFollowType = btnUserFollowType;
    this.circleTvSignTitle = circleTvSignTitle;
    this.niuLogo = niuLogo;
    this.signOfPage = signOfPage;
    this.signupImg = signupImg;
    this.tvSignContent = tvSignContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signup_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_user_follow_type;
      UserFollowStatusView btnUserFollowType = ViewBindings.findChildViewById(rootView, id);
      if (btnUserFollowType == null) {
        break missingId;
      }

      id = R.id.circle_tv_sign_title;
      TextView circleTvSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (circleTvSignTitle == null) {
        break missingId;
      }

      id = R.id.niu_logo;
      ImageView niuLogo = ViewBindings.findChildViewById(rootView, id);
      if (niuLogo == null) {
        break missingId;
      }

      // The child search in ViewBindings skips the view it starts from, so the root's own id can't
      // be found that way and the root is cast instead. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout signOfPage = (RelativeLayout) rootView;

      id = R.id.signup_img;
      CircleImageView signupImg = ViewBindings.findChildViewById(rootView, id);
      if (signupImg == null) {
        break missingId;
      }

      id = R.id.tv_sign_content;
      TextView tvSignContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSignContent == null) {
        break missingId;
      }

      return new SignupItemLayoutBinding((RelativeLayout) rootView, btnUserFollowType,
          circleTvSignTitle, niuLogo, signOfPage, signupImg, tvSignContent);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // signup_img is missing after the first three views were found, id is R.id.signup_img and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

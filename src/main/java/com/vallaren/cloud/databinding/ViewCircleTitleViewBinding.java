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
import com.vallaren.cloud.modules.community.view.BadgeDisplayView;
import com.vallaren.cloud.modules.community.view.CircleBtnStatusView;

import java.util.Objects;

public final class ViewCircleTitleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView articleCounterLabelTv;

  @NonNull
  public final View btnCircleInfo;

  @NonNull
  public final CircleBtnStatusView btnCircleStatus;

  @NonNull
  public final TextView fansCounterLabelTv;

  @NonNull
  public final ImageFilterView ivCircleAvatar;

  @NonNull
  public final BadgeDisplayView ivUserIdentity;

  @NonNull
  public final TextView tvCircleActivities;

  @NonNull
  public final TextView tvCircleContents;

  @NonNull
  public final TextView tvCircleFriends;

  @NonNull
  public final TextView tvCircleName;

  @NonNull
  public final TextView watchCounterTv;

  private ViewCircleTitleViewBinding(@NonNull View rootView,
      @NonNull TextView articleCounterLabelTv, @NonNull View btnCircleInfo,
      @NonNull CircleBtnStatusView btnCircleStatus, @NonNull TextView fansCounterLabelTv,
      @NonNull ImageFilterView ivCircleAvatar, @NonNull BadgeDisplayView ivUserIdentity,
      @NonNull TextView tvCircleActivities, @NonNull TextView tvCircleContents,
      @NonNull TextView tvCircleFriends, @NonNull TextView tvCircleName,
      @NonNull TextView watchCounterTv) {
    this.rootView = rootView;
    this.articleCounterLabelTv = articleCounterLabelTv;
    this.btnCircleInfo = btnCircleInfo;
    this.btnCircleStatus = btnCircleStatus;
    this.fansCounterLabelTv = fansCounterLabelTv;
    this.ivCircleAvatar = ivCircleAvatar;
    this.ivUserIdentity = ivUserIdentity;
    this.tvCircleActivities = tvCircleActivities;
    this.tvCircleContents = tvCircleContents;
    this.tvCircleFriends = tvCircleFriends;
    this.tvCircleName = tvCircleName;
    this.watchCounterTv = watchCounterTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCircleTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, since the views are attached to it.
    Objects.requireNonNull(parent, "parent");
    // The inflated views become children of parent, and bind then treats parent as the root.
    inflater.inflate(R.layout.view_circle_title_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCircleTitleViewBinding bind(@NonNull View rootView) {
    int id;
    // id records each ID just before its lookup, so once control breaks out it identifies the view
    // that was missing.
    missingId: {
      id = R.id.articleCounterLabelTv;
      TextView articleCounterLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (articleCounterLabelTv == null) {
        break missingId;
      }

      id = R.id.btn_circle_info;
      // Declared as View, so the lookup accepts any view type carrying this ID.
      View btnCircleInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCircleInfo == null) {
        break missingId;
      }

      id = R.id.btn_circle_status;
      // The result of the generic lookup is cast to CircleBtnStatusView here; a view of another
      // class with this ID throws ClassCastException, not the missing-view error.
      CircleBtnStatusView btnCircleStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCircleStatus == null) {
        break missingId;
      }

      id = R.id.fansCounterLabelTv;
      TextView fansCounterLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (fansCounterLabelTv == null) {
        break missingId;
      }

      id = R.id.iv_circle_avatar;
      ImageFilterView ivCircleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_identity;
      // The same R.id.iv_user_identity is also looked up by ViewArticleTitleBinding; each binding
      // searches only under its own root, so the two lookups do not interfere.
      BadgeDisplayView ivUserIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIdentity == null) {
        break missingId;
      }

      id = R.id.tv_circle_activities;
      TextView tvCircleActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleActivities == null) {
        break missingId;
      }

      id = R.id.tv_circle_contents;
      TextView tvCircleContents = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleContents == null) {
        break missingId;
      }

      id = R.id.tv_circle_friends;
      TextView tvCircleFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleFriends == null) {
        break missingId;
      }

      id = R.id.tv_circle_name;
      TextView tvCircleName = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.watchCounterTv;
      TextView watchCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (watchCounterTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. Several arguments share the type TextView,
      // so a reordering here would compile but would swap views.
      return new ViewCircleTitleViewBinding(rootView, articleCounterLabelTv, btnCircleInfo,
          btnCircleStatus, fansCounterLabelTv, ivCircleAvatar, ivUserIdentity, tvCircleActivities,
          tvCircleContents, tvCircleFriends, tvCircleName, watchCounterTv);
    }
    // The numeric id is converted to its resource name so the message reads as the layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

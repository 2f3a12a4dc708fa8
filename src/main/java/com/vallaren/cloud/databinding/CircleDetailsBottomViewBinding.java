/*
 * Binds the circle_details_bottom_view layout, whose views are inflated straight into a
 * caller-supplied container rather than under a root of their own. inflate adds the layout's views
 * to the parent and then binds that parent, so getRoot returns the caller's container. bind checks
 * the fifteen required children in a fixed order and constructs the binding only when all are
 * found. Because bind never casts the root, any View holding these ids can be bound.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.CircleBtnStatusView;
import com.vallaren.cloud.view.RadiuImageView;

public final class CircleDetailsBottomViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView CiecleContent;

  /**
   * btnCircleInfo and joinDetails are typed only as View, so callers get nothing beyond View
   * methods without a cast of their own.
   */
  @NonNull
  public final View btnCircleInfo;

  @NonNull
  public final CircleBtnStatusView btnCircleStatus;

  @NonNull
  public final TextView fansCounterLabelTv;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final RadiuImageView ivCircleAvatar;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final View joinDetails;

  @NonNull
  public final LinearLayout llHeadLayout;

  @NonNull
  public final TextView tvCircleActivities;

  @NonNull
  public final TextView tvCircleContents;

  @NonNull
  public final TextView tvCircleFriends;

  @NonNull
  public final TextView tvCircleFriendsTitle;

  @NonNull
  public final TextView tvCircleName;

  @NonNull
  public final TextView tvCityName;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The argument order
   * must match the call at the end of bind.
   */
  private CircleDetailsBottomViewBinding(@NonNull View rootView, @NonNull TextView CiecleContent,
      @NonNull View btnCircleInfo, @NonNull CircleBtnStatusView btnCircleStatus,
      @NonNull TextView fansCounterLabelTv, @NonNull ConstraintLayout headLayout,
      @NonNull RadiuImageView ivCircleAvatar, @NonNull ImageView ivOfficial,
      @NonNull View joinDetails, @NonNull LinearLayout llHeadLayout,
      @NonNull TextView tvCircleActivities, @NonNull TextView tvCircleContents,
      @NonNull TextView tvCircleFriends, @NonNull TextView tvCircleFriendsTitle,
      @NonNull TextView tvCircleName, @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.CiecleContent = CiecleContent;
    this.btnCircleInfo = btnCircleInfo;
    this.btnCircleStatus = btnCircleStatus;
    this.fansCounterLabelTv = fansCounterLabelTv;
    this.headLayout = headLayout;
    this.ivCircleAvatar = ivCircleAvatar;
    this.ivOfficial = ivOfficial;
    this.joinDetails = joinDetails;
    this.llHeadLayout = llHeadLayout;
    this.tvCircleActivities = tvCircleActivities;
    this.tvCircleContents = tvCircleContents;
    this.tvCircleFriends = tvCircleFriends;
    this.tvCircleFriendsTitle = tvCircleFriendsTitle;
    this.tvCircleName = tvCircleName;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleDetailsBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with an exception named "parent" rather than inside the inflater,
    // since these views need a container to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the inflated views to parent. The returned view is ignored
    // because binding runs against parent itself.
    inflater.inflate(R.layout.circle_details_bottom_view, parent);
    // Binding the parent rather than a layout root means the lookups below search the whole
    // container, which now includes the views just added.
    return bind(parent);
  }

  @NonNull
  public static CircleDetailsBottomViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with id still set to
    // the failing id. The block can never fall through, because its last statement returns.
    missingId: {
      id = R.id.CiecleContent;
      TextView CiecleContent = ViewBindings.findChildViewById(rootView, id);
      if (CiecleContent == null) {
        break missingId;
      }

      id = R.id.btn_circle_info;
      View btnCircleInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCircleInfo == null) {
        break missingId;
      }

      id = R.id.btn_circle_status;
      // Each lookup's result is checked at run time against the declared type, so a view of a
      // different class under this id throws ClassCastException, not the missing-view exception.
      CircleBtnStatusView btnCircleStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCircleStatus == null) {
        break missingId;
      }

      id = R.id.fansCounterLabelTv;
      TextView fansCounterLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (fansCounterLabelTv == null) {
        break missingId;
      }

      id = R.id.head_layout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.iv_circle_avatar;
      RadiuImageView ivCircleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_official;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.join_details;
      View joinDetails = ViewBindings.findChildViewById(rootView, id);
      if (joinDetails == null) {
        break missingId;
      }

      id = R.id.ll_head_layout;
      LinearLayout llHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHeadLayout == null) {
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

      id = R.id.tv_circle_friends_title;
      TextView tvCircleFriendsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleFriendsTitle == null) {
        break missingId;
      }

      id = R.id.tv_circle_name;
      TextView tvCircleName = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      return new CircleDetailsBottomViewBinding(rootView, CiecleContent, btnCircleInfo,
          btnCircleStatus, fansCounterLabelTv, headLayout, ivCircleAvatar, ivOfficial, joinDetails,
          llHeadLayout, tvCircleActivities, tvCircleContents, tvCircleFriends, tvCircleFriendsTitle,
          tvCircleName, tvCityName);
    }
    // For example, if every view through iv_official is found but join_details is not, id is
    // R.id.join_details and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_circle_view layout by inflating its views into a caller-supplied container that
 * then acts as root, the same shape as the friend item but with fifteen children. The children are
 * a mix of text views, an image view, two layouts, the badge and status-button views, a
 * RadiuImageView avatar and one plain View under btn_circle_info. bind resolves them one by one in
 * declaration order and stops at the first absent id, so the thrown message names only that id
 * even when later ones are missing too.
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
import com.vallaren.cloud.modules.community.view.BadgeDisplayView;
import com.vallaren.cloud.modules.community.view.CircleBtnStatusView;
import com.vallaren.cloud.view.RadiuImageView;

import java.util.Objects;

public final class ItemCircleViewBinding implements ViewBinding {
  /**
   * Either the container given to inflate or the view passed to bind; it is typed View because it
   * is not created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView CiecleContent;

  /**
   * Kept as a plain View, so only View methods such as click listeners or visibility are available
   * on it without a cast.
   */
  @NonNull
  public final View btnCircleInfo;

  @NonNull
  public final CircleBtnStatusView btnCircleStatus;

  @NonNull
  public final TextView fansCounterLabelTv;

  @NonNull
  public final ConstraintLayout headLayout;

  /**
   * The avatar here is a RadiuImageView, unlike the ImageFilterView the friend item expects under
   * the same iv_circle_avatar id.
   */
  @NonNull
  public final RadiuImageView ivCircleAvatar;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final BadgeDisplayView ivUserIdentity;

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

  private ItemCircleViewBinding(@NonNull View rootView, @NonNull TextView CiecleContent,
      @NonNull View btnCircleInfo, @NonNull CircleBtnStatusView btnCircleStatus,
      @NonNull TextView fansCounterLabelTv, @NonNull ConstraintLayout headLayout,
      @NonNull RadiuImageView ivCircleAvatar, @NonNull ImageView ivOfficial,
      @NonNull BadgeDisplayView ivUserIdentity, @NonNull LinearLayout llHeadLayout,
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
    this.ivUserIdentity = ivUserIdentity;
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
  public static ItemCircleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected first, so the failure names parent rather than arising inside the
    // inflater.
    Objects.requireNonNull(parent, "parent");
    // Inflating with a non-null root and no attach flag attaches by default, so the views land in
    // parent immediately and the returned view, parent itself, is not needed.
    inflater.inflate(R.layout.item_circle_view, parent);
    // bind searches parent's descendants, which now include the views just added.
    return bind(parent);
  }

  @NonNull
  public static ItemCircleViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order; each failure leaves id at the view that
      // was absent.
      id = R.id.CiecleContent;
      TextView CiecleContent = ViewBindings.findChildViewById(rootView, id);
      if (CiecleContent == null) {
        break missingId;
      }

      id = R.id.btn_circle_info;
      // Any View type satisfies this lookup, so btn_circle_info cannot fail with a cast error,
      // only by being absent.
      View btnCircleInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCircleInfo == null) {
        break missingId;
      }

      id = R.id.btn_circle_status;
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

      id = R.id.iv_user_identity;
      BadgeDisplayView ivUserIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIdentity == null) {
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

      // All fifteen lookups succeeded; the root is passed uncast since any View can serve.
      return new ItemCircleViewBinding(rootView, CiecleContent, btnCircleInfo, btnCircleStatus,
          fansCounterLabelTv, headLayout, ivCircleAvatar, ivOfficial, ivUserIdentity, llHeadLayout,
          tvCircleActivities, tvCircleContents, tvCircleFriends, tvCircleFriendsTitle, tvCircleName,
          tvCityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals the missing view; for example, an absent tv_city_name, the
    // last check, gives a message ending in its resource name after all fourteen earlier views
    // were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

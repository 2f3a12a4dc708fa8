/*
 * Gives typed access to the activity_circle_details layout. Its root is a FrameLayout, and 25 of
 * its descendant views are exposed as public final fields. The views mix platform widgets,
 * Material and AndroidX containers such as AppBarLayout, TabLayout, CoordinatorLayout and
 * ViewPager2, and app-specific view classes. inflate builds the tree and calls bind. bind performs
 * the 25 lookups one after another and reaches the private constructor only when every one
 * succeeds. As a result, every field of a returned binding is non-null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.CircleDetailsActView;
import com.vallaren.cloud.modules.community.view.CircleDetailsMoreView;
import com.vallaren.cloud.view.RadiuImageView;
import com.view.NiuTitleBar;
import com.view.smart_refresh.RefreshLayout;

public final class ActivityCircleDetailsBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout. Callers reach it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as plain View, so bind checks only that a view with this id exists, not its class.
   * Widget-specific calls need a cast.
   */
  @NonNull
  public final View bottomLineView;

  /**
   * circleBgImg and circleImg share the RadiuImageView type, so only their ids tell them apart.
   */
  @NonNull
  public final RadiuImageView circleBgImg;

  @NonNull
  public final TextView circleContent;

  @NonNull
  public final RadiuImageView circleImg;

  @NonNull
  public final RelativeLayout circleImgLayout;

  @NonNull
  public final TextView circleOwnerBtn;

  @NonNull
  public final ImageFilterView circleOwnerImg;

  @NonNull
  public final LinearLayout circleOwnerLayout;

  @NonNull
  public final TextView circleOwnerTitle;

  @NonNull
  public final TabLayout circleTabs;

  @NonNull
  public final TextView circleTitle;

  /**
   * Found by id under the FrameLayout root, so it is not the root itself. getRoot still returns
   * the FrameLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView editUserInfoBtn;

  @NonNull
  public final CircleDetailsMoreView ivMoveView;

  @NonNull
  public final TextView joinCircleBtn;

  @NonNull
  public final LinearLayout llCircleUser;

  @NonNull
  public final ImageView niuLogo;

  @NonNull
  public final RefreshLayout pullToRefreshLayout;

  @NonNull
  public final CircleDetailsActView rcyActivityView;

  @NonNull
  public final ImageView sendBtn;

  @NonNull
  public final NiuTitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDetailsUsers;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so a binding exists only after bind has found every view. Several parameters share a
   * type: TextView, ImageView, RadiuImageView and LinearLayout. The argument order in bind's
   * return statement must therefore match this list exactly, because a swapped pair would still
   * compile and silently bind the wrong views.
   */
  private ActivityCircleDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View bottomLineView,
      @NonNull RadiuImageView circleBgImg, @NonNull TextView circleContent,
      @NonNull RadiuImageView circleImg, @NonNull RelativeLayout circleImgLayout,
      @NonNull TextView circleOwnerBtn, @NonNull ImageFilterView circleOwnerImg,
      @NonNull LinearLayout circleOwnerLayout, @NonNull TextView circleOwnerTitle,
      @NonNull TabLayout circleTabs, @NonNull TextView circleTitle,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView editUserInfoBtn,
      @NonNull CircleDetailsMoreView ivMoveView, @NonNull TextView joinCircleBtn,
      @NonNull LinearLayout llCircleUser, @NonNull ImageView niuLogo,
      @NonNull RefreshLayout pullToRefreshLayout, @NonNull CircleDetailsActView rcyActivityView,
      @NonNull ImageView sendBtn, @NonNull NiuTitleBar titleBar, @NonNull TextView tvAddress,
      @NonNull TextView tvDetailsUsers, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomLineView = bottomLineView;
    this.circleBgImg = circleBgImg;
    this.circleContent = circleContent;
    this.circleImg = circleImg;
    this.circleImgLayout = circleImgLayout;
    this.circleOwnerBtn = circleOwnerBtn;
    this.circleOwnerImg = circleOwnerImg;
    this.circleOwnerLayout = circleOwnerLayout;
    this.circleOwnerTitle = circleOwnerTitle;
    this.circleTabs = circleTabs;
    this.circleTitle = circleTitle;
    this.coordinatorLayout = coordinatorLayout;
    this.editUserInfoBtn = editUserInfoBtn;
    this.ivMoveView = ivMoveView;
    this.joinCircleBtn = joinCircleBtn;
    this.llCircleUser = llCircleUser;
    this.niuLogo = niuLogo;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.rcyActivityView = rcyActivityView;
    this.sendBtn = sendBtn;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvDetailsUsers = tvDetailsUsers;
    this.viewPager2 = viewPager2;
  }

  /**
   * Narrows the View return type declared by ViewBinding to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no parent-derived layout params and stays detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the root is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_circle_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleDetailsBinding bind(@NonNull View rootView) {
    int id;
    // If several views are absent, only the first in this order is reported. For example, if both
    // circle_tabs and viewPager2 are missing, the break happens while id still holds
    // R.id.circle_tabs, and viewPager2 is never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomLineView;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.circleBgImg;
      // The element type comes from the assignment target. A view that carries this id but is not
      // a RadiuImageView fails with ClassCastException here instead of taking the break.
      RadiuImageView circleBgImg = ViewBindings.findChildViewById(rootView, id);
      if (circleBgImg == null) {
        break missingId;
      }

      id = R.id.circleContent;
      TextView circleContent = ViewBindings.findChildViewById(rootView, id);
      if (circleContent == null) {
        break missingId;
      }

      id = R.id.circleImg;
      RadiuImageView circleImg = ViewBindings.findChildViewById(rootView, id);
      if (circleImg == null) {
        break missingId;
      }

      // Ids in this layout mix snake_case and camelCase, while every field is camelCase. For
      // example, circle_img_layout maps to circleImgLayout and circleOwnerBtn keeps its name.
      id = R.id.circle_img_layout;
      RelativeLayout circleImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleImgLayout == null) {
        break missingId;
      }

      id = R.id.circleOwnerBtn;
      TextView circleOwnerBtn = ViewBindings.findChildViewById(rootView, id);
      if (circleOwnerBtn == null) {
        break missingId;
      }

      id = R.id.circleOwnerImg;
      ImageFilterView circleOwnerImg = ViewBindings.findChildViewById(rootView, id);
      if (circleOwnerImg == null) {
        break missingId;
      }

      id = R.id.circle_owner_layout;
      LinearLayout circleOwnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleOwnerLayout == null) {
        break missingId;
      }

      id = R.id.circleOwnerTitle;
      TextView circleOwnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (circleOwnerTitle == null) {
        break missingId;
      }

      id = R.id.circle_tabs;
      TabLayout circleTabs = ViewBindings.findChildViewById(rootView, id);
      if (circleTabs == null) {
        break missingId;
      }

      id = R.id.circleTitle;
      TextView circleTitle = ViewBindings.findChildViewById(rootView, id);
      if (circleTitle == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.editUserInfoBtn;
      ImageView editUserInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoBtn == null) {
        break missingId;
      }

      id = R.id.iv_move_view;
      CircleDetailsMoreView ivMoveView = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveView == null) {
        break missingId;
      }

      id = R.id.joinCircleBtn;
      TextView joinCircleBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinCircleBtn == null) {
        break missingId;
      }

      id = R.id.ll_circle_user;
      LinearLayout llCircleUser = ViewBindings.findChildViewById(rootView, id);
      if (llCircleUser == null) {
        break missingId;
      }

      id = R.id.niu_logo;
      ImageView niuLogo = ViewBindings.findChildViewById(rootView, id);
      if (niuLogo == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      // Only the RefreshLayout type is checked here. The lookup does not confirm that this view
      // holds coordinatorLayout or viewPager2.
      RefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rcy_activity_view;
      CircleDetailsActView rcyActivityView = ViewBindings.findChildViewById(rootView, id);
      if (rcyActivityView == null) {
        break missingId;
      }

      id = R.id.send_btn;
      ImageView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      NiuTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_details_users;
      TextView tvDetailsUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsUsers == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Any other root type throws
      // ClassCastException after all 25 lookups have already succeeded.
      return new ActivityCircleDetailsBinding((FrameLayout) rootView, appBarLayout, bottomLineView,
          circleBgImg, circleContent, circleImg, circleImgLayout, circleOwnerBtn, circleOwnerImg,
          circleOwnerLayout, circleOwnerTitle, circleTabs, circleTitle, coordinatorLayout,
          editUserInfoBtn, ivMoveView, joinCircleBtn, llCircleUser, niuLogo, pullToRefreshLayout,
          rcyActivityView, sendBtn, titleBar, tvAddress, tvDetailsUsers, viewPager2);
    }
    // Reached only through a break, with id still set to the failed lookup. The thrown message
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one inflated layout, whose root must be a LinearLayout, to 38 final fields that each hold
 * a child view found by id. Either inflate overload inflates the layout resource and hands the
 * root to bind. bind looks up every required id in a fixed order and only then calls the private
 * constructor, so an instance exists only when all 38 views were found. If any lookup fails, bind
 * throws a NullPointerException naming that id, and no partial object is ever returned. Besides
 * these references, the object keeps only the root that getRoot returns.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.vallaren.cloud.R;
import com.vallaren.cloud.view.NoScrollViewPager;
import com.vallaren.cloud.view.PagerSlidingTabStrip;
import com.vallaren.cloud.view.RadiuImageView;
import com.vallaren.cloud.view.CircleImageView;
import com.view.BGAFlowLayout;
import com.view.smart_refresh.PullRefreshLayout;

public final class NiutronZoneMainActivityBinding implements ViewBinding {
  /**
   * The exact view passed to bind, narrowed to LinearLayout; it stays private and is reached only
   * through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor and is non-null on any
   * instance, because bind throws before construction if the view is absent.
   */
  @NonNull
  public final TextView achievementCountTv;

  @NonNull
  public final TextView achievementLabelTv;

  @NonNull
  public final ConstraintLayout achievementLayout;

  @NonNull
  public final ImageView achievementMoreIcon;

  /**
   * The five placeholders are separate ids with separate lookups, so the layout and this class
   * must agree on each of the five.
   */
  @NonNull
  public final ImageView achievementPlaceholder1;

  @NonNull
  public final ImageView achievementPlaceholder2;

  @NonNull
  public final ImageView achievementPlaceholder3;

  @NonNull
  public final ImageView achievementPlaceholder4;

  @NonNull
  public final ImageView achievementPlaceholder5;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View bottomLineView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView editUserInfoBtn;

  @NonNull
  public final TextView fansCounterLabelTv;

  @NonNull
  public final TextView fansCounterTv;

  @NonNull
  public final ImageView ivIpInfo;

  @NonNull
  public final LinearLayout llUserBtn;

  @NonNull
  public final LinearLayout llUserFansCount;

  @NonNull
  public final LinearLayout llUserFollowCount;

  @NonNull
  public final LinearLayout llUserLikeCount;

  @NonNull
  public final ImageView msgIv;

  /**
   * Uses the project's own PullRefreshLayout type, so the view with this id in the layout must be
   * that class or a subclass of it.
   */
  @NonNull
  public final PullRefreshLayout pullToRefreshLayout;

  @NonNull
  public final LinearLayout socialLayout;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final PagerSlidingTabStrip tabStrip;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RadiuImageView userBackgroundIv;

  @NonNull
  public final ImageView userGenderIv;

  @NonNull
  public final CircleImageView userHeadPortraitIv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView userPersonalIP;

  @NonNull
  public final TextView userPersonalSignatureTv;

  @NonNull
  public final BGAFlowLayout userTagLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final TextView watchCounterLabelTv;

  @NonNull
  public final TextView watchCounterTv;

  @NonNull
  public final TextView zanCounterLabelTv;

  @NonNull
  public final TextView zanCounterTv;

  /**
   * Private, so instances come only from bind; it stores its arguments without checking them and
   * relies on bind having already rejected missing views.
   */
  private NiutronZoneMainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView achievementCountTv, @NonNull TextView achievementLabelTv,
      @NonNull ConstraintLayout achievementLayout, @NonNull ImageView achievementMoreIcon,
      @NonNull ImageView achievementPlaceholder1, @NonNull ImageView achievementPlaceholder2,
      @NonNull ImageView achievementPlaceholder3, @NonNull ImageView achievementPlaceholder4,
      @NonNull ImageView achievementPlaceholder5, @NonNull AppBarLayout appBarLayout,
      @NonNull View bottomLineView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView editUserInfoBtn, @NonNull TextView fansCounterLabelTv,
      @NonNull TextView fansCounterTv, @NonNull ImageView ivIpInfo, @NonNull LinearLayout llUserBtn,
      @NonNull LinearLayout llUserFansCount, @NonNull LinearLayout llUserFollowCount,
      @NonNull LinearLayout llUserLikeCount, @NonNull ImageView msgIv,
      @NonNull PullRefreshLayout pullToRefreshLayout, @NonNull LinearLayout socialLayout,
      @NonNull ConstraintLayout tabLayout, @NonNull PagerSlidingTabStrip tabStrip,
      @NonNull Toolbar toolbar, @NonNull RadiuImageView userBackgroundIv,
      @NonNull ImageView userGenderIv, @NonNull CircleImageView userHeadPortraitIv,
      @NonNull TextView userNameTv, @NonNull TextView userPersonalIP,
      @NonNull TextView userPersonalSignatureTv, @NonNull BGAFlowLayout userTagLayout,
      @NonNull NoScrollViewPager viewPager, @NonNull TextView watchCounterLabelTv,
      @NonNull TextView watchCounterTv, @NonNull TextView zanCounterLabelTv,
      @NonNull TextView zanCounterTv) {
    this.rootView = rootView;
    this.achievementCountTv = achievementCountTv;
    this.achievementLabelTv = achievementLabelTv;
    this.achievementLayout = achievementLayout;
    this.achievementMoreIcon = achievementMoreIcon;
    this.achievementPlaceholder1 = achievementPlaceholder1;
    this.achievementPlaceholder2 = achievementPlaceholder2;
    this.achievementPlaceholder3 = achievementPlaceholder3;
    this.achievementPlaceholder4 = achievementPlaceholder4;
    this.achievementPlaceholder5 = achievementPlaceholder5;
    this.appBarLayout = appBarLayout;
    this.bottomLineView = bottomLineView;
    this.coordinatorLayout = coordinatorLayout;
    this.editUserInfoBtn = editUserInfoBtn;
    this.fansCounterLabelTv = fansCounterLabelTv;
    this.fansCounterTv = fansCounterTv;
    this.ivIpInfo = ivIpInfo;
    this.llUserBtn = llUserBtn;
    this.llUserFansCount = llUserFansCount;
    this.llUserFollowCount = llUserFollowCount;
    this.llUserLikeCount = llUserLikeCount;
    this.msgIv = msgIv;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.socialLayout = socialLayout;
    this.tabLayout = tabLayout;
    this.tabStrip = tabStrip;
    this.toolbar = toolbar;
    this.userBackgroundIv = userBackgroundIv;
    this.userGenderIv = userGenderIv;
    this.userHeadPortraitIv = userHeadPortraitIv;
    this.userNameTv = userNameTv;
    this.userPersonalIP = userPersonalIP;
    this.userPersonalSignatureTv = userPersonalSignatureTv;
    this.userTagLayout = userTagLayout;
    this.viewPager = viewPager;
    this.watchCounterLabelTv = watchCounterLabelTv;
    this.watchCounterTv = watchCounterTv;
    this.zanCounterLabelTv = zanCounterLabelTv;
    this.zanCounterTv = zanCounterTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiutronZoneMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root is inflated
    // without a parent and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiutronZoneMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters for it.
    // Attaching is always deferred (false here) and done by addView below, so bind receives the
    // root itself rather than the parent.
    View root = inflater.inflate(R.layout.niutron_zone_main_activity, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly; inflate(inflater, null, true) fails at that call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiutronZoneMainActivityBinding bind(@NonNull View rootView) {
    // Each step assigns this before its search, so after a break it holds exactly the id whose
    // view was missing.
    int id;
    // Any break out of this labelled block skips the constructor and falls through to the error
    // path; reaching the return inside means all 38 lookups succeeded.
    missingId: {
      id = R.id.achievementCountTv;
      // findChildViewById searches the views beneath rootView, not rootView itself. The lookups
      // run in field order, so if both achievementCountTv and zanCounterTv were absent, the error
      // would name achievementCountTv, the first one tried.
      TextView achievementCountTv = ViewBindings.findChildViewById(rootView, id);
      if (achievementCountTv == null) {
        break missingId;
      }

      id = R.id.achievementLabelTv;
      TextView achievementLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (achievementLabelTv == null) {
        break missingId;
      }

      id = R.id.achievementLayout;
      ConstraintLayout achievementLayout = ViewBindings.findChildViewById(rootView, id);
      if (achievementLayout == null) {
        break missingId;
      }

      id = R.id.achievementMoreIcon;
      ImageView achievementMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (achievementMoreIcon == null) {
        break missingId;
      }

      id = R.id.achievementPlaceholder1;
      ImageView achievementPlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (achievementPlaceholder1 == null) {
        break missingId;
      }

      id = R.id.achievementPlaceholder2;
      ImageView achievementPlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (achievementPlaceholder2 == null) {
        break missingId;
      }

      id = R.id.achievementPlaceholder3;
      ImageView achievementPlaceholder3 = ViewBindings.findChildViewById(rootView, id);
      if (achievementPlaceholder3 == null) {
        break missingId;
      }

      id = R.id.achievementPlaceholder4;
      ImageView achievementPlaceholder4 = ViewBindings.findChildViewById(rootView, id);
      if (achievementPlaceholder4 == null) {
        break missingId;
      }

      id = R.id.achievementPlaceholder5;
      ImageView achievementPlaceholder5 = ViewBindings.findChildViewById(rootView, id);
      if (achievementPlaceholder5 == null) {
        break missingId;
      }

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

      id = R.id.fansCounterLabelTv;
      TextView fansCounterLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (fansCounterLabelTv == null) {
        break missingId;
      }

      id = R.id.fansCounterTv;
      TextView fansCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (fansCounterTv == null) {
        break missingId;
      }

      // This lookup and the four ll_user_* lookups below use snake_case ids, while their fields
      // use camelCase names; a search of the layout must use the id form shown here.
      id = R.id.iv_ip_info;
      ImageView ivIpInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivIpInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_btn;
      LinearLayout llUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (llUserBtn == null) {
        break missingId;
      }

      id = R.id.ll_user_fans_count;
      LinearLayout llUserFansCount = ViewBindings.findChildViewById(rootView, id);
      if (llUserFansCount == null) {
        break missingId;
      }

      id = R.id.ll_user_follow_count;
      LinearLayout llUserFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (llUserFollowCount == null) {
        break missingId;
      }

      id = R.id.ll_user_like_count;
      LinearLayout llUserLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (llUserLikeCount == null) {
        break missingId;
      }

      id = R.id.msgIv;
      ImageView msgIv = ViewBindings.findChildViewById(rootView, id);
      if (msgIv == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      // findChildViewById returns its generic result straight into this declared type. A view with
      // this id but of an unrelated class therefore fails with ClassCastException at this
      // assignment, not with the missing-id error.
      PullRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.socialLayout;
      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabStrip;
      PagerSlidingTabStrip tabStrip = ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userBackgroundIv;
      RadiuImageView userBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (userBackgroundIv == null) {
        break missingId;
      }

      id = R.id.userGenderIv;
      ImageView userGenderIv = ViewBindings.findChildViewById(rootView, id);
      if (userGenderIv == null) {
        break missingId;
      }

      id = R.id.userHeadPortraitIv;
      CircleImageView userHeadPortraitIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeadPortraitIv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.userPersonalIP;
      // The field name matches its id here, userPersonalIP, with its capitals kept as they are.
      TextView userPersonalIP = ViewBindings.findChildViewById(rootView, id);
      if (userPersonalIP == null) {
        break missingId;
      }

      id = R.id.userPersonalSignatureTv;
      TextView userPersonalSignatureTv = ViewBindings.findChildViewById(rootView, id);
      if (userPersonalSignatureTv == null) {
        break missingId;
      }

      id = R.id.userTagLayout;
      BGAFlowLayout userTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (userTagLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.watchCounterLabelTv;
      TextView watchCounterLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (watchCounterLabelTv == null) {
        break missingId;
      }

      id = R.id.watchCounterTv;
      TextView watchCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (watchCounterTv == null) {
        break missingId;
      }

      id = R.id.zanCounterLabelTv;
      TextView zanCounterLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (zanCounterLabelTv == null) {
        break missingId;
      }

      id = R.id.zanCounterTv;
      TextView zanCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (zanCounterTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Any other root passed to bind
      // throws ClassCastException here, and only after all 38 lookups have passed.
      return new NiutronZoneMainActivityBinding((LinearLayout) rootView, achievementCountTv,
          achievementLabelTv, achievementLayout, achievementMoreIcon, achievementPlaceholder1,
          achievementPlaceholder2, achievementPlaceholder3, achievementPlaceholder4,
          achievementPlaceholder5, appBarLayout, bottomLineView, coordinatorLayout, editUserInfoBtn,
          fansCounterLabelTv, fansCounterTv, ivIpInfo, llUserBtn, llUserFansCount,
          llUserFollowCount, llUserLikeCount, msgIv, pullToRefreshLayout, socialLayout, tabLayout,
          tabStrip, toolbar, userBackgroundIv, userGenderIv, userHeadPortraitIv, userNameTv,
          userPersonalIP, userPersonalSignatureTv, userTagLayout, viewPager, watchCounterLabelTv,
          watchCounterTv, zanCounterLabelTv, zanCounterTv);
    }
    // Turns the numeric id left by the failed step into its resource name, in the usual
    // package:id/entry form. For example, a missing msgIv yields a message ending in id/msgIv.
    String missingId = rootView.getResources().getResourceName(id);
    // On this path no binding exists and the caller receives only this exception, so the message
    // text is the one clue to which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the zone_main_activity layout onto one typed, final field per view, so callers can reach
 * each child without their own findViewById calls and casts. Control runs from inflate, which
 * builds the view tree and may attach it, into bind, which looks up 36 children by resource id in
 * a fixed order and hands them, with the root, to the private constructor. Every one of those
 * children is required: bind stops at the first id with no matching view and throws, so a finished
 * binding never holds a null field. The layout's root must itself be a ZoneMainRootView, because
 * bind casts it to that type.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.zone.view.UserBackgroundImageView;
import com.vallaren.cloud.modules.zone.view.ZoneMainRootView;
import com.vallaren.cloud.view.PagerSlidingTabStrip;
import com.vallaren.cloud.view.AutoSplitFillTextView;
import com.view.BGAFlowLayout;
import com.view.refresh.SwipeRefreshLayout;

/**
 * Instances come only from bind, through the private constructor, and hold references into the
 * inflated tree. Keeping a binding alive therefore keeps that whole view tree reachable.
 */
public final class ZoneMainActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills this field and zoneRootView with the same object, so the two
   * always refer to one view.
   */
  @NonNull
  private final ZoneMainRootView rootView;

  @NonNull
  public final TextView achievementCountTv;

  @NonNull
  public final TextView achievementLabelTv;

  @NonNull
  public final ConstraintLayout achievementLayout;

  @NonNull
  public final ImageView achievementMoreIcon;

  /**
   * The five placeholder images are separate required views. Adding or removing a slot in the
   * layout means changing the field, the constructor parameter and the lookup in bind together.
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

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView editUserInfoBtn;

  @NonNull
  public final TextView fansCounterLabelTv;

  @NonNull
  public final TextView fansCounterTv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final ImageView msgIv;

  @NonNull
  public final LinearLayout socialLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final View tabLine;

  @NonNull
  public final PagerSlidingTabStrip tabStrip;

  @NonNull
  public final ImageButton titleBarBackIcon;

  @NonNull
  public final TextView titleBarNameTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBgView;

  @NonNull
  public final UserBackgroundImageView userBackgroundIv;

  @NonNull
  public final ImageView userGenderIv;

  @NonNull
  public final ImageView userHeadPortraitIv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final AutoSplitFillTextView userPersonalSignatureTv;

  @NonNull
  public final BGAFlowLayout userTagLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView watchCounterLabelTv;

  @NonNull
  public final TextView watchCounterTv;

  @NonNull
  public final LinearLayout zoneMainCreateLayout;

  /**
   * Same reference as the private rootView, but public and already typed.
   */
  @NonNull
  public final ZoneMainRootView zoneRootView;

  /**
   * Private, so bind is the only way to build a binding. Parameters are positional, so the
   * argument list in bind must follow this exact order. Many neighbours share a type, such as the
   * runs of TextView and ImageView parameters, so a swapped pair would still compile but wire the
   * wrong view to a field.
   */
  private ZoneMainActivityBinding(@NonNull ZoneMainRootView rootView,
      @NonNull TextView achievementCountTv, @NonNull TextView achievementLabelTv,
      @NonNull ConstraintLayout achievementLayout, @NonNull ImageView achievementMoreIcon,
      @NonNull ImageView achievementPlaceholder1, @NonNull ImageView achievementPlaceholder2,
      @NonNull ImageView achievementPlaceholder3, @NonNull ImageView achievementPlaceholder4,
      @NonNull ImageView achievementPlaceholder5, @NonNull AppBarLayout appBarLayout,
      @NonNull View bottomLineView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView editUserInfoBtn, @NonNull TextView fansCounterLabelTv,
      @NonNull TextView fansCounterTv, @NonNull ImageView moreIv, @NonNull ImageView msgIv,
      @NonNull LinearLayout socialLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ConstraintLayout tabLayout, @NonNull View tabLine,
      @NonNull PagerSlidingTabStrip tabStrip, @NonNull ImageButton titleBarBackIcon,
      @NonNull TextView titleBarNameTv, @NonNull Toolbar toolbar, @NonNull View toolbarBgView,
      @NonNull UserBackgroundImageView userBackgroundIv, @NonNull ImageView userGenderIv,
      @NonNull ImageView userHeadPortraitIv, @NonNull TextView userNameTv,
      @NonNull AutoSplitFillTextView userPersonalSignatureTv, @NonNull BGAFlowLayout userTagLayout,
      @NonNull ViewPager viewPager, @NonNull TextView watchCounterLabelTv,
      @NonNull TextView watchCounterTv, @NonNull LinearLayout zoneMainCreateLayout,
      @NonNull ZoneMainRootView zoneRootView) {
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
    this.moreIv = moreIv;
    this.msgIv = msgIv;
    this.socialLayout = socialLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.tabLine = tabLine;
    this.tabStrip = tabStrip;
    this.titleBarBackIcon = titleBarBackIcon;
    this.titleBarNameTv = titleBarNameTv;
    this.toolbar = toolbar;
    this.toolbarBgView = toolbarBgView;
    this.userBackgroundIv = userBackgroundIv;
    this.userGenderIv = userGenderIv;
    this.userHeadPortraitIv = userHeadPortraitIv;
    this.userNameTv = userNameTv;
    this.userPersonalSignatureTv = userPersonalSignatureTv;
    this.userTagLayout = userTagLayout;
    this.viewPager = viewPager;
    this.watchCounterLabelTv = watchCounterLabelTv;
    this.watchCounterTv = watchCounterTv;
    this.zoneMainCreateLayout = zoneMainCreateLayout;
    this.zoneRootView = zoneRootView;
  }

  @Override
  @NonNull
  public ZoneMainRootView getRoot() {
    // Narrows ViewBinding's View return type to ZoneMainRootView, so callers can use that class's
    // methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static ZoneMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container. The caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated root rather than
    // parent, which bind needs. parent, when given, still supplies the layout params the root is
    // built with.
    View root = inflater.inflate(R.layout.zone_main_activity, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly. With false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root may already have been added to parent by the step above.
    return bind(root);
  }

  @NonNull
  public static ZoneMainActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labeled block skips the return and lands on the error path below. At
    // that point id still holds the id whose lookup failed.
    missingId: {
      // id is assigned before each lookup rather than after, so a failed lookup leaves its own id
      // behind for the error message. Example: if achievementCountTv is found but
      // achievementLabelTv is not, id equals R.id.achievementLabelTv at the break, and the
      // exception names that view.
      id = R.id.achievementCountTv;
      // findChildViewById searches the descendants of rootView and returns null when rootView is
      // not a ViewGroup, which makes this first lookup fail. Its result is cast to the declared
      // type. A view that exists under an id but has a different class throws ClassCastException
      // at that assignment rather than the missing-view exception.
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
      TextView editUserInfoBtn = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.moreIv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.msgIv;
      ImageView msgIv = ViewBindings.findChildViewById(rootView, id);
      if (msgIv == null) {
        break missingId;
      }

      id = R.id.socialLayout;
      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
        break missingId;
      }

      // This SwipeRefreshLayout is the class imported from com.view.refresh. The view declared in
      // the layout under this id must be that class, or the assignment cast fails.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLine;
      View tabLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.tabStrip;
      PagerSlidingTabStrip tabStrip = ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.titleBarBackIcon;
      ImageButton titleBarBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBackIcon == null) {
        break missingId;
      }

      id = R.id.titleBarNameTv;
      TextView titleBarNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleBarNameTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBgView;
      View toolbarBgView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBgView == null) {
        break missingId;
      }

      id = R.id.userBackgroundIv;
      UserBackgroundImageView userBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (userBackgroundIv == null) {
        break missingId;
      }

      id = R.id.userGenderIv;
      ImageView userGenderIv = ViewBindings.findChildViewById(rootView, id);
      if (userGenderIv == null) {
        break missingId;
      }

      id = R.id.userHeadPortraitIv;
      ImageView userHeadPortraitIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeadPortraitIv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.userPersonalSignatureTv;
      // As with the other custom view types, the layout must declare this id with
      // AutoSplitFillTextView or a subclass of it.
      AutoSplitFillTextView userPersonalSignatureTv = ViewBindings.findChildViewById(rootView, id);
      if (userPersonalSignatureTv == null) {
        break missingId;
      }

      id = R.id.userTagLayout;
      BGAFlowLayout userTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (userTagLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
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

      // This is the last required lookup. Getting past this check means all 36 children were
      // found.
      id = R.id.zoneMainCreateLayout;
      LinearLayout zoneMainCreateLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoneMainCreateLayout == null) {
        break missingId;
      }

      // The cast comes after all the lookups, so a missing child is reported first. A root of the
      // wrong class throws ClassCastException only once every child is present.
      ZoneMainRootView zoneRootView = (ZoneMainRootView) rootView;

      // The root is cast again for the first argument, so rootView and zoneRootView end up as the
      // same object.
      return new ZoneMainActivityBinding((ZoneMainRootView) rootView, achievementCountTv,
          achievementLabelTv, achievementLayout, achievementMoreIcon, achievementPlaceholder1,
          achievementPlaceholder2, achievementPlaceholder3, achievementPlaceholder4,
          achievementPlaceholder5, appBarLayout, bottomLineView, coordinatorLayout, editUserInfoBtn,
          fansCounterLabelTv, fansCounterTv, moreIv, msgIv, socialLayout, swipeRefreshLayout,
          tabLayout, tabLine, tabStrip, titleBarBackIcon, titleBarNameTv, toolbar, toolbarBgView,
          userBackgroundIv, userGenderIv, userHeadPortraitIv, userNameTv, userPersonalSignatureTv,
          userTagLayout, viewPager, watchCounterLabelTv, watchCounterTv, zoneMainCreateLayout,
          zoneRootView);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:type/entry, for example package:id/tabStrip when the tab strip is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception goes to the caller of bind or inflate, and no partly built binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

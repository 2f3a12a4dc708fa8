/*
 * Binds the bbs_group_home_fragment layout, whose root is a PullRefreshLayout around a
 * CoordinatorLayout with an app bar, a RecommendView, a PagerSlidingTabStrip and a
 * NoScrollViewPager. bind looks up five child views by id and takes the sixth reference, cityRef,
 * from the root itself, so getRoot() and cityRef return the same object. The first child not found
 * ends the lookup with an exception naming its id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.bbs.view.RecommendView;
import com.vallaren.cloud.view.NoScrollViewPager;
import com.vallaren.cloud.view.PagerSlidingTabStrip;
import com.view.smart_refresh.PullRefreshLayout;

public final class BbsGroupHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final PullRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NoScrollViewPager cityPager;

  /**
   * Same instance as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final PullRefreshLayout cityRef;

  @NonNull
  public final PagerSlidingTabStrip cityTab;

  @NonNull
  public final RecommendView commentCircle;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private BbsGroupHomeFragmentBinding(@NonNull PullRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull NoScrollViewPager cityPager,
      @NonNull PullRefreshLayout cityRef, @NonNull PagerSlidingTabStrip cityTab,
      @NonNull RecommendView commentCircle, @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cityPager = cityPager;
    this.cityRef = cityRef;
    this.cityTab = cityTab;
    this.commentCircle = commentCircle;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public PullRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsGroupHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsGroupHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent and
    // still returns the layout's own root.
    View root = inflater.inflate(R.layout.bbs_group_home_fragment, parent, false);
    // A null parent combined with attachToParent true makes addView fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsGroupHomeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.city_pager;
      NoScrollViewPager cityPager = ViewBindings.findChildViewById(rootView, id);
      if (cityPager == null) {
        break missingId;
      }

      // Because id is left at R.id.city_pager, this step can never produce a missing-view error; a
      // root of another type fails this cast with ClassCastException instead.
      PullRefreshLayout cityRef = (PullRefreshLayout) rootView;

      id = R.id.city_tab;
      PagerSlidingTabStrip cityTab = ViewBindings.findChildViewById(rootView, id);
      if (cityTab == null) {
        break missingId;
      }

      id = R.id.comment_circle;
      RecommendView commentCircle = ViewBindings.findChildViewById(rootView, id);
      if (commentCircle == null) {
        break missingId;
      }

      // Found below the refresh-layout root, since the lookup searches the root's descendants
      // rather than the root itself.
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cityRef.
      return new BbsGroupHomeFragmentBinding((PullRefreshLayout) rootView, appBarLayout, cityPager,
          cityRef, cityTab, commentCircle, coordinatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

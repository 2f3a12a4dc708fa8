/*
 * Holds the my_info_main_fragment layout: a FrameLayout root carrying a MyInfoStateTitleBarLayout,
 * a background View, two ImageViews, a PullToRefreshLayout and a PullableListView. The inflate
 * overloads build the tree and hand it to bind. bind checks the required views in a fixed order
 * and stops at the first absent one, throwing a NullPointerException that names it. The root also
 * appears a second time as myInfoRootView, so getRoot and that field return the same FrameLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.myinfo.view.MyInfoStateTitleBarLayout;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public final class MyInfoMainFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyInfoStateTitleBarLayout mineStateBarLayout;

  @NonNull
  public final PullableListView myCarListView;

  /**
   * This is the same object as rootView; no separate child lookup backs it.
   */
  @NonNull
  public final FrameLayout myInfoRootView;

  @NonNull
  public final View myInfoTitleBarBg;

  @NonNull
  public final PullToRefreshLayout pullToRefreshLayout;

  @NonNull
  public final ImageView scanImg;

  @NonNull
  public final ImageView settingsIcon;

  private MyInfoMainFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MyInfoStateTitleBarLayout mineStateBarLayout,
      @NonNull PullableListView myCarListView, @NonNull FrameLayout myInfoRootView,
      @NonNull View myInfoTitleBarBg, @NonNull PullToRefreshLayout pullToRefreshLayout,
      @NonNull ImageView scanImg, @NonNull ImageView settingsIcon) {
    this.rootView = rootView;
    this.mineStateBarLayout = mineStateBarLayout;
    this.myCarListView = myCarListView;
    this.myInfoRootView = myInfoRootView;
    this.myInfoTitleBarBg = myInfoTitleBarBg;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.scanImg = scanImg;
    this.settingsIcon = settingsIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and parent only supplies layout params here. addView below
    // attaches the root, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.my_info_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoMainFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.mineStateBarLayout;
      MyInfoStateTitleBarLayout mineStateBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineStateBarLayout == null) {
        break missingId;
      }

      id = R.id.myCarListView;
      PullableListView myCarListView = ViewBindings.findChildViewById(rootView, id);
      if (myCarListView == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because findChildViewById scans only the
      // root's children and would never match an id on the root itself. id is not updated here, so
      // this step can never be the one named in the error.
      FrameLayout myInfoRootView = (FrameLayout) rootView;

      id = R.id.myInfoTitleBarBg;
      View myInfoTitleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (myInfoTitleBarBg == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      PullToRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.scanImg;
      ImageView scanImg = ViewBindings.findChildViewById(rootView, id);
      if (scanImg == null) {
        break missingId;
      }

      id = R.id.settingsIcon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      // rootView is cast again for the root field. Both casts see the same object, so a root that
      // is not a FrameLayout already fails at the earlier cast.
      return new MyInfoMainFragmentBinding((FrameLayout) rootView, mineStateBarLayout, myCarListView,
          myInfoRootView, myInfoTitleBarBg, pullToRefreshLayout, scanImg, settingsIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

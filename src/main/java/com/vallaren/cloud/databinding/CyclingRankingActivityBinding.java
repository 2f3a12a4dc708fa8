/*
 * Wraps the view tree of the cycling_ranking_activity layout in one object that holds typed
 * references to its title bar, back and more icons, title texts, tab strip and pager. Callers
 * either call inflate, which builds the tree and hands it to bind, or call bind on a tree they
 * already have. bind looks up each required child by id in a fixed order. It then either returns a
 * binding with every field set or throws, naming the first id it could not find. The fields are
 * final and set only through the private constructor, which only bind calls, so a binding never
 * changes which views it holds.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.MFViewPager;
import com.vallaren.cloud.view.PagerSlidingTabStrip;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;

public final class CyclingRankingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout baseTitleBarLayout;

  @NonNull
  public final ImageButton leftIcon;

  @NonNull
  public final MFViewPager mfviewpager;

  @NonNull
  public final ImageView rightMoreIcon;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than searching
   * for it among the children.
   */
  @NonNull
  public final LinearLayout rootContentView;

  @NonNull
  public final SingleLineAutoFitTextView subTitle;

  @NonNull
  public final PagerSlidingTabStrip tabTitle;

  @NonNull
  public final SingleLineAutoFitTextView title;

  private CyclingRankingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout baseTitleBarLayout, @NonNull ImageButton leftIcon,
      @NonNull MFViewPager mfviewpager, @NonNull ImageView rightMoreIcon,
      @NonNull LinearLayout rootContentView, @NonNull SingleLineAutoFitTextView subTitle,
      @NonNull PagerSlidingTabStrip tabTitle, @NonNull SingleLineAutoFitTextView title) {
    this.rootView = rootView;
    this.baseTitleBarLayout = baseTitleBarLayout;
    this.leftIcon = leftIcon;
    this.mfviewpager = mfviewpager;
    this.rightMoreIcon = rightMoreIcon;
    this.rootContentView = rootContentView;
    this.subTitle = subTitle;
    this.tabTitle = tabTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyclingRankingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingRankingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root and not the parent,
    // and bind receives the right view. The parent is used only to build layout params, and the
    // attach is done by hand below.
    View root = inflater.inflate(R.layout.cycling_ranking_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyclingRankingActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and the return inside the
    // block runs only when every lookup succeeds. Because the lookups run in this fixed order, a
    // layout missing both leftIcon and mfviewpager reports only leftIcon.
    missingId: {
      id = R.id.base_titleBarLayout;
      RelativeLayout baseTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageButton leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.mfviewpager;
      MFViewPager mfviewpager = ViewBindings.findChildViewById(rootView, id);
      if (mfviewpager == null) {
        break missingId;
      }

      id = R.id.rightMoreIcon;
      ImageView rightMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightMoreIcon == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up. A root that is not a LinearLayout
      // ends bind here with a ClassCastException instead of the missing-view message.
      LinearLayout rootContentView = (LinearLayout) rootView;

      id = R.id.subTitle;
      SingleLineAutoFitTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      PagerSlidingTabStrip tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.title;
      SingleLineAutoFitTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CyclingRankingActivityBinding((LinearLayout) rootView, baseTitleBarLayout, leftIcon,
          mfviewpager, rightMoreIcon, rootContentView, subTitle, tabTitle, title);
    }
    // With leftIcon absent, id still holds R.id.leftIcon at this point. getResourceName turns that
    // id into a string in package:type/entry form ending in id/leftIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

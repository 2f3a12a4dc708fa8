/*
 * Wraps the view tree inflated from R.layout.tutorial_main_activity and exposes its MFViewPager
 * and PagerSlidingTabStrip as final fields. inflate builds the tree and passes its root to bind.
 * bind looks up the pager, then the tab strip, and builds the instance only when both are found. A
 * missing view ends in a NullPointerException naming its id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.MFViewPager;
import com.vallaren.cloud.view.PagerSlidingTabStrip;

public final class TutorialMainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * viewpager
   */
  @NonNull
  public final MFViewPager viewPager;

  /**
   * 标签栏
   */
  @NonNull
  public final PagerSlidingTabStrip tabTitle;

  /**
   * Parameter names follow the resource ids, mfviewpager_id and tab_title_id, while the fields are
   * viewPager and tabTitle. The constructor is the only place where the two are matched.
   */
  private TutorialMainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MFViewPager mfviewpagerId, @NonNull PagerSlidingTabStrip tabTitleId) {
    this.rootView = rootView;
    this.viewPager = mfviewpagerId;
    this.tabTitle = tabTitleId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params. Attaching is manual and needs a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static TutorialMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialMainActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the message names the view that was
    // missing.
    int id;
    missingId: {
      // The pager is checked first, so when both views are missing the message names
      // mfviewpager_id.
      id = R.id.mfviewpager_id;
      MFViewPager mfviewpagerId = ViewBindings.findChildViewById(rootView, id);
      if (mfviewpagerId == null) {
        break missingId;
      }

      id = R.id.tab_title_id;
      PagerSlidingTabStrip tabTitleId = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleId == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed. A root of another type
      // throws ClassCastException here.
      return new TutorialMainActivityBinding((LinearLayout) rootView, mfviewpagerId, tabTitleId);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

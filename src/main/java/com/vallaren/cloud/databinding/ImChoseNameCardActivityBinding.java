/*
 * Binds the name card chooser layout: a LinearLayout root with a tab strip, a tabLine view and a
 * ViewPager. contentLayout is not looked up by ID; it is the root itself, so getRoot() and
 * contentLayout return the same object. inflate creates the layout detached, attaches it on
 * request and calls bind.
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
import androidx.viewpager.widget.ViewPager;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.PagerSlidingTabStrip;

public final class ImChoseNameCardActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PagerSlidingTabStrip tabLayout;

  @NonNull
  public final View tabLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The contentViewLayout parameter is stored in contentLayout; when built through bind it is the
   * same object as rootView.
   */
  private ImChoseNameCardActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentViewLayout, @NonNull PagerSlidingTabStrip tabLayout,
      @NonNull View tabLine, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentViewLayout;
    this.tabLayout = tabLayout;
    this.tabLine = tabLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImChoseNameCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImChoseNameCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_chose_name_card_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImChoseNameCardActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as contentLayout, so this cast runs before any lookup, and a root that is
      // not a LinearLayout throws ClassCastException before any missing child can be reported.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The order tabLayout, tabLine, viewPager decides which ID the exception names when several
      // children are missing.
      id = R.id.tabLayout;
      PagerSlidingTabStrip tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLine;
      View tabLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ImChoseNameCardActivityBinding((LinearLayout) rootView, contentLayout, tabLayout,
          tabLine, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

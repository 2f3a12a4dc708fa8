/*
 * Holds typed references to the views of the bbs_fragment_main layout, whose ConstraintLayout root
 * carries a notification image view, option and search buttons, a TabLayout inside a
 * RelativeLayout and a ViewPager2. A caller inflates through either inflate overload or passes an
 * already inflated root to bind. Every path ends in bind, which must find all six child views or
 * throws before any binding exists. The fields are final, so one binding describes one view tree
 * for its whole life.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.vallaren.cloud.R;
import com.vallaren.cloud.view.NotifycationImgView;

public final class BbsFragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NotifycationImgView bbsMessage;

  @NonNull
  public final AppCompatImageButton bbsOption;

  @NonNull
  public final AppCompatImageButton bbsSearch;

  @NonNull
  public final TabLayout bbsTabs;

  @NonNull
  public final RelativeLayout bbsTabsRl;

  @NonNull
  public final ViewPager2 bbsVp;

  private BbsFragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull NotifycationImgView bbsMessage, @NonNull AppCompatImageButton bbsOption,
      @NonNull AppCompatImageButton bbsSearch, @NonNull TabLayout bbsTabs,
      @NonNull RelativeLayout bbsTabsRl, @NonNull ViewPager2 bbsVp) {
    this.rootView = rootView;
    this.bbsMessage = bbsMessage;
    this.bbsOption = bbsOption;
    this.bbsSearch = bbsSearch;
    this.bbsTabs = bbsTabs;
    this.bbsTabsRl = bbsTabsRl;
    this.bbsVp = bbsVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but not attaching lets the parent supply layout params while the returned view
    // is still the layout's own root.
    View root = inflater.inflate(R.layout.bbs_fragment_main, parent, false);
    // With attachToParent true, a null parent makes addView fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsFragmentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order and the first id not found ends the search, so with both
      // bbs_option and bbs_vp missing, the message names bbs_option only.
      id = R.id.bbs_message;
      NotifycationImgView bbsMessage = ViewBindings.findChildViewById(rootView, id);
      if (bbsMessage == null) {
        break missingId;
      }

      id = R.id.bbs_option;
      AppCompatImageButton bbsOption = ViewBindings.findChildViewById(rootView, id);
      if (bbsOption == null) {
        break missingId;
      }

      id = R.id.bbs_search;
      AppCompatImageButton bbsSearch = ViewBindings.findChildViewById(rootView, id);
      if (bbsSearch == null) {
        break missingId;
      }

      id = R.id.bbs_tabs;
      TabLayout bbsTabs = ViewBindings.findChildViewById(rootView, id);
      if (bbsTabs == null) {
        break missingId;
      }

      id = R.id.bbs_tabs_rl;
      RelativeLayout bbsTabsRl = ViewBindings.findChildViewById(rootView, id);
      if (bbsTabsRl == null) {
        break missingId;
      }

      id = R.id.bbs_vp;
      ViewPager2 bbsVp = ViewBindings.findChildViewById(rootView, id);
      if (bbsVp == null) {
        break missingId;
      }

      // The cast means bind accepts only a ConstraintLayout root; another type throws
      // ClassCastException.
      return new BbsFragmentMainBinding((ConstraintLayout) rootView, bbsMessage, bbsOption,
          bbsSearch, bbsTabs, bbsTabsRl, bbsVp);
    }
    // getResourceName turns the integer id left by the break into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

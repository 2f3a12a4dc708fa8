/*
 * Binds the ads child layout: a ViewPagerEx, an AdsBannerIndicatorView and a close ImageView. The
 * inflate overloads build a detached root, add it to the parent only on request, and pass it to
 * bind. bind finds the three views or throws, naming the first ID it could not find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPagerEx;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.cardview.AdsBannerIndicatorView;

public final class NiuStateCardChildAdsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AdsBannerIndicatorView bannerIndicator;

  @NonNull
  public final ViewPagerEx bannerViewPager;

  @NonNull
  public final ImageView closeAdsView;

  /**
   * The constructor parameter closeAdsCardView, matching the layout ID R.id.closeAdsCardView, is
   * stored in the field closeAdsView, so code reading the field uses the shorter name.
   */
  private NiuStateCardChildAdsLayoutBinding(@NonNull View rootView,
      @NonNull AdsBannerIndicatorView bannerIndicator, @NonNull ViewPagerEx bannerViewPager,
      @NonNull ImageView closeAdsCardView) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerViewPager = bannerViewPager;
    this.closeAdsView = closeAdsCardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardChildAdsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiuStateCardChildAdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout params. A true flag with
    // a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.niu_state_card_child_ads_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiuStateCardChildAdsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still holding the ID just searched. For example, a
    // missing pager leaves id = R.id.bannerViewPager, and the indicator found earlier is
    // discarded.
    missingId: {
      id = R.id.bannerIndicator;
      AdsBannerIndicatorView bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      ViewPagerEx bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.closeAdsCardView;
      ImageView closeAdsView = ViewBindings.findChildViewById(rootView, id);
      if (closeAdsView == null) {
        break missingId;
      }

      return new NiuStateCardChildAdsLayoutBinding(rootView, bannerIndicator, bannerViewPager,
          closeAdsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

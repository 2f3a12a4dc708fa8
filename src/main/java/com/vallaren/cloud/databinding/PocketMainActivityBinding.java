/*
 * Wraps one inflated view tree whose root is a FrameLayout and gives typed access to sixteen of
 * its descendants through public final fields. inflate builds the tree from
 * R.layout.pocket_main_activity and hands its root to bind, and bind may also be called alone on a
 * tree built elsewhere. bind looks up each view by resource ID in a fixed order and constructs the
 * object only after every lookup succeeds, so no field is ever null. The fields are final, so
 * views swapped into the tree later are not picked up.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class PocketMainActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that was given to bind, only cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView niuCardCountTv;

  @NonNull
  public final LinearLayout niuCardListLayout;

  @NonNull
  public final FrameLayout niuCardTitle;

  @NonNull
  public final TextView niuCardTitleTv;

  @NonNull
  public final TextView niuCouponCountTv;

  @NonNull
  public final LinearLayout niuCouponListLayout;

  @NonNull
  public final FrameLayout niuCouponTitle;

  @NonNull
  public final TextView niuCouponTitleTv;

  @NonNull
  public final TextView partnerCouponCountTv;

  @NonNull
  public final LinearLayout partnerCouponListLayout;

  @NonNull
  public final FrameLayout partnerTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout storeCoupon;

  @NonNull
  public final LinearLayout storeCouponListLayout;

  @NonNull
  public final TextView storeCouponTitleTv;

  @NonNull
  public final TextView storeCouponTv;

  /**
   * Only bind calls this, and several parameters share a type, so the argument order in bind must
   * match this list exactly; a swap would still compile and bind the wrong view.
   */
  private PocketMainActivityBinding(@NonNull FrameLayout rootView, @NonNull TextView niuCardCountTv,
      @NonNull LinearLayout niuCardListLayout, @NonNull FrameLayout niuCardTitle,
      @NonNull TextView niuCardTitleTv, @NonNull TextView niuCouponCountTv,
      @NonNull LinearLayout niuCouponListLayout, @NonNull FrameLayout niuCouponTitle,
      @NonNull TextView niuCouponTitleTv, @NonNull TextView partnerCouponCountTv,
      @NonNull LinearLayout partnerCouponListLayout, @NonNull FrameLayout partnerTitle,
      @NonNull ScrollView scrollView, @NonNull FrameLayout storeCoupon,
      @NonNull LinearLayout storeCouponListLayout, @NonNull TextView storeCouponTitleTv,
      @NonNull TextView storeCouponTv) {
    this.rootView = rootView;
    this.niuCardCountTv = niuCardCountTv;
    this.niuCardListLayout = niuCardListLayout;
    this.niuCardTitle = niuCardTitle;
    this.niuCardTitleTv = niuCardTitleTv;
    this.niuCouponCountTv = niuCouponCountTv;
    this.niuCouponListLayout = niuCouponListLayout;
    this.niuCouponTitle = niuCouponTitle;
    this.niuCouponTitleTv = niuCouponTitleTv;
    this.partnerCouponCountTv = partnerCouponCountTv;
    this.partnerCouponListLayout = partnerCouponListLayout;
    this.partnerTitle = partnerTitle;
    this.scrollView = scrollView;
    this.storeCoupon = storeCoupon;
    this.storeCouponListLayout = storeCouponListLayout;
    this.storeCouponTitleTv = storeCouponTitleTv;
    this.storeCouponTv = storeCouponTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PocketMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout parameters from, so
    // layout_ attributes on the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PocketMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true inflate would return parent
    // instead of the layout's root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.pocket_main_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PocketMainActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // returned null.
    int id;
    // The block ends in a return, so the code after it runs only when some break fired, that is,
    // when a required view was missing.
    missingId: {
      id = R.id.niuCardCountTv;
      // findChildViewById searches only the root's descendants, and the result is cast to the
      // declared type, so a view with this ID but another class throws ClassCastException instead
      // of counting as missing.
      TextView niuCardCountTv = ViewBindings.findChildViewById(rootView, id);
      if (niuCardCountTv == null) {
        break missingId;
      }

      id = R.id.niuCardListLayout;
      LinearLayout niuCardListLayout = ViewBindings.findChildViewById(rootView, id);
      if (niuCardListLayout == null) {
        break missingId;
      }

      // If this view were absent, the first two lookups would pass, id would stay
      // R.id.niuCardTitle, and the thirteen lookups after it would not run.
      id = R.id.niuCardTitle;
      FrameLayout niuCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (niuCardTitle == null) {
        break missingId;
      }

      id = R.id.niuCardTitleTv;
      TextView niuCardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (niuCardTitleTv == null) {
        break missingId;
      }

      id = R.id.niuCouponCountTv;
      TextView niuCouponCountTv = ViewBindings.findChildViewById(rootView, id);
      if (niuCouponCountTv == null) {
        break missingId;
      }

      id = R.id.niuCouponListLayout;
      LinearLayout niuCouponListLayout = ViewBindings.findChildViewById(rootView, id);
      if (niuCouponListLayout == null) {
        break missingId;
      }

      id = R.id.niuCouponTitle;
      FrameLayout niuCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (niuCouponTitle == null) {
        break missingId;
      }

      id = R.id.niuCouponTitleTv;
      TextView niuCouponTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (niuCouponTitleTv == null) {
        break missingId;
      }

      id = R.id.partnerCouponCountTv;
      TextView partnerCouponCountTv = ViewBindings.findChildViewById(rootView, id);
      if (partnerCouponCountTv == null) {
        break missingId;
      }

      id = R.id.partnerCouponListLayout;
      LinearLayout partnerCouponListLayout = ViewBindings.findChildViewById(rootView, id);
      if (partnerCouponListLayout == null) {
        break missingId;
      }

      id = R.id.partnerTitle;
      FrameLayout partnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (partnerTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.storeCoupon;
      FrameLayout storeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (storeCoupon == null) {
        break missingId;
      }

      id = R.id.storeCouponListLayout;
      LinearLayout storeCouponListLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeCouponListLayout == null) {
        break missingId;
      }

      id = R.id.storeCouponTitleTv;
      TextView storeCouponTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (storeCouponTitleTv == null) {
        break missingId;
      }

      id = R.id.storeCouponTv;
      TextView storeCouponTv = ViewBindings.findChildViewById(rootView, id);
      if (storeCouponTv == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root throws ClassCastException here
      // even after all sixteen children were found.
      return new PocketMainActivityBinding((FrameLayout) rootView, niuCardCountTv, niuCardListLayout,
          niuCardTitle, niuCardTitleTv, niuCouponCountTv, niuCouponListLayout, niuCouponTitle,
          niuCouponTitleTv, partnerCouponCountTv, partnerCouponListLayout, partnerTitle, scrollView,
          storeCoupon, storeCouponListLayout, storeCouponTitleTv, storeCouponTv);
    }
    // Turns the numeric ID into its resource name so the message names the view, for example
    // "com.vallaren.cloud:id/niuCardTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate passes it straight to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

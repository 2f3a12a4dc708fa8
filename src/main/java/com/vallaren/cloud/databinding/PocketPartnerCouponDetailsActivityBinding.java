/*
 * Binds the views of the pocket_partner_coupon_details_activity layout to typed final fields, so
 * callers reach each widget without repeated lookups. Both inflate overloads end in bind. bind
 * resolves each child id once against the root, casts each result to its field type and passes
 * them all to the private constructor. If a child is not found, binding stops with a
 * NullPointerException naming that resource. The instance keeps no other state, and its fields
 * point at the same view objects the layout tree holds, so changes made through a field show on
 * screen.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;

public final class PocketPartnerCouponDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView availableTimesTv;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView couponDescTv;

  @NonNull
  public final ImageView couponImg;

  @NonNull
  public final TextView couponNameTv;

  @NonNull
  public final TextView getCouponBtn;

  @NonNull
  public final SimpleDraweeViewExt partnerLogo;

  /**
   * rootContentView is never looked up by id: bind sets it to the root view itself, so it and
   * getRoot() return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout rootContentView;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final TextView validTimeTv;

  private PocketPartnerCouponDetailsActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView availableTimesTv, @NonNull ImageView backIcon,
      @NonNull TextView couponDescTv, @NonNull ImageView couponImg, @NonNull TextView couponNameTv,
      @NonNull TextView getCouponBtn, @NonNull SimpleDraweeViewExt partnerLogo,
      @NonNull FrameLayout rootContentView, @NonNull TextView shopNameTv,
      @NonNull TextView validTimeTv) {
    this.root = rootView;
    this.availableTimesTv = availableTimesTv;
    this.backIcon = backIcon;
    this.couponDescTv = couponDescTv;
    this.couponImg = couponImg;
    this.couponNameTv = couponNameTv;
    this.getCouponBtn = getCouponBtn;
    this.partnerLogo = partnerLogo;
    this.rootContentView = rootContentView;
    this.shopNameTv = shopNameTv;
    this.validTimeTv = validTimeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PocketPartnerCouponDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PocketPartnerCouponDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // while still returning the layout root. With true it would return parent, which bind could
    // not bind, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.pocket_partner_coupon_details_activity, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PocketPartnerCouponDetailsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order, so when several views are absent the exception names the
    // first one here. For example, with both backIcon and validTimeTv absent, id still holds
    // backIcon's id at the break.
    missingId: {
      id = R.id.availableTimesTv;
      TextView availableTimesTv = ViewBindings.findChildViewById(rootView, id);
      if (availableTimesTv == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.couponDescTv;
      TextView couponDescTv = ViewBindings.findChildViewById(rootView, id);
      if (couponDescTv == null) {
        break missingId;
      }

      id = R.id.couponImg;
      ImageView couponImg = ViewBindings.findChildViewById(rootView, id);
      if (couponImg == null) {
        break missingId;
      }

      id = R.id.couponNameTv;
      TextView couponNameTv = ViewBindings.findChildViewById(rootView, id);
      if (couponNameTv == null) {
        break missingId;
      }

      id = R.id.getCouponBtn;
      TextView getCouponBtn = ViewBindings.findChildViewById(rootView, id);
      if (getCouponBtn == null) {
        break missingId;
      }

      id = R.id.partnerLogo;
      SimpleDraweeViewExt partnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (partnerLogo == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout; the constructor call
      // below repeats the same cast for root.
      FrameLayout rootContentView = (FrameLayout) rootView;

      id = R.id.shopNameTv;
      TextView shopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.validTimeTv;
      TextView validTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (validTimeTv == null) {
        break missingId;
      }

      return new PocketPartnerCouponDetailsActivityBinding((FrameLayout) rootView,
          availableTimesTv, backIcon, couponDescTv, couponImg, couponNameTv, getCouponBtn,
          partnerLogo, rootContentView, shopNameTv, validTimeTv);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, so the message
    // shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

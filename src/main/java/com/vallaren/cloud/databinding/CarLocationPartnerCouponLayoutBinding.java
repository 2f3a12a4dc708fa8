/*
 * Binds the car_location_partner_coupon_layout, whose root is a
 * CarLocationBusinessPartnerCouponLayout, exposing two TextViews and a SimpleDraweeViewExt.
 * inflate builds the tree and calls bind. bind looks up couponNameTv, partnerLogo and shopNameTv
 * in that order and builds the binding only if all three exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;
import com.vallaren.cloud.main.carlocation.CarLocationBusinessPartnerCouponLayout;

public final class CarLocationPartnerCouponLayoutBinding implements ViewBinding {
  /**
   * Typed as the custom class, so getRoot lets callers reach that class's own methods without a
   * cast.
   */
  @NonNull
  private final CarLocationBusinessPartnerCouponLayout rootLayout;

  @NonNull
  public final TextView couponNameTv;

  @NonNull
  public final SimpleDraweeViewExt partnerLogo;

  @NonNull
  public final TextView shopNameTv;

  private CarLocationPartnerCouponLayoutBinding(
      @NonNull CarLocationBusinessPartnerCouponLayout rootView, @NonNull TextView couponNameTv,
      @NonNull SimpleDraweeViewExt partnerLogo, @NonNull TextView shopNameTv) {
    this.rootLayout = rootView;
    this.couponNameTv = couponNameTv;
    this.partnerLogo = partnerLogo;
    this.shopNameTv = shopNameTv;
  }

  @Override
  @NonNull
  public CarLocationBusinessPartnerCouponLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CarLocationPartnerCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLocationPartnerCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the parent supply LayoutParams while addView
    // below decides attaching. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.car_location_partner_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLocationPartnerCouponLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.couponNameTv;
      TextView couponNameTv = ViewBindings.findChildViewById(rootView, id);
      if (couponNameTv == null) {
        break missingId;
      }

      id = R.id.partnerLogo;
      // If the view with this id is not a SimpleDraweeViewExt, the assignment's cast throws
      // ClassCastException instead of taking the missing-id path.
      SimpleDraweeViewExt partnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (partnerLogo == null) {
        break missingId;
      }

      id = R.id.shopNameTv;
      TextView shopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other class throws
      // ClassCastException here, even after all three lookups succeeded.
      return new CarLocationPartnerCouponLayoutBinding((CarLocationBusinessPartnerCouponLayout) rootView, couponNameTv, partnerLogo, shopNameTv);
    }
    // Example: if couponNameTv is found but partnerLogo is absent, id holds R.id.partnerLogo and
    // the message names that resource. shopNameTv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the pocket_partnercoupon_adapter_item layout, whose root is a PartnerCouponItemView, to
 * typed fields for two TextViews with names and validity, an ImageView, a SimpleDraweeViewExt and
 * a TextView used as a button. inflate builds the tree detached and hands it to bind. bind finds
 * each child by id in a fixed order, casts the root and builds the instance, or throws naming the
 * first id that is not found. An instance holds the views of one inflated item and no other state.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.pocket.view.PartnerCouponItemView;

public final class PocketPartnercouponAdapterItemBinding implements ViewBinding {
  @NonNull
  private final PartnerCouponItemView root;

  @NonNull
  public final TextView couponNameTv;

  @NonNull
  public final ImageView couponStatusImg;

  @NonNull
  public final SimpleDraweeViewExt partnerLogo;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final TextView toUseBtn;

  @NonNull
  public final TextView validityTv;

  private PocketPartnercouponAdapterItemBinding(@NonNull PartnerCouponItemView rootView,
      @NonNull TextView couponNameTv, @NonNull ImageView couponStatusImg,
      @NonNull SimpleDraweeViewExt partnerLogo, @NonNull TextView shopNameTv,
      @NonNull TextView toUseBtn, @NonNull TextView validityTv) {
    this.root = rootView;
    this.couponNameTv = couponNameTv;
    this.couponStatusImg = couponStatusImg;
    this.partnerLogo = partnerLogo;
    this.shopNameTv = shopNameTv;
    this.toUseBtn = toUseBtn;
    this.validityTv = validityTv;
  }

  @Override
  @NonNull
  public PartnerCouponItemView getRoot() {
    // Returns the root with its own type, PartnerCouponItemView, so callers can use that class's
    // methods without casting.
    return root;
  }

  @NonNull
  public static PocketPartnercouponAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PocketPartnercouponAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.pocket_partnercoupon_adapter_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PocketPartnercouponAdapterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if couponNameTv and toUseBtn are both absent, id stops at couponNameTv, so that
    // is the name in the exception.
    missingId: {
      id = R.id.couponNameTv;
      TextView couponNameTv = ViewBindings.findChildViewById(rootView, id);
      if (couponNameTv == null) {
        break missingId;
      }

      id = R.id.couponStatusImg;
      ImageView couponStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (couponStatusImg == null) {
        break missingId;
      }

      id = R.id.partnerLogo;
      SimpleDraweeViewExt partnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (partnerLogo == null) {
        break missingId;
      }

      id = R.id.shopNameTv;
      TextView shopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.toUseBtn;
      TextView toUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (toUseBtn == null) {
        break missingId;
      }

      id = R.id.validityTv;
      TextView validityTv = ViewBindings.findChildViewById(rootView, id);
      if (validityTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a view that is not a
      // PartnerCouponItemView.
      return new PocketPartnercouponAdapterItemBinding((PartnerCouponItemView) rootView,
          couponNameTv, couponStatusImg, partnerLogo, shopNameTv, toUseBtn, validityTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

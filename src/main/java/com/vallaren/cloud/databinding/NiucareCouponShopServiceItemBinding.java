/*
 * Wraps a LinearLayout row holding two TextViews so callers reach them as fields instead of
 * repeated lookups. The inflate overloads build R.layout.niucare_coupon_shop_service_item and pass
 * its root to bind. bind finds both children by id, then either returns a binding holding all
 * three views or throws, naming the first id it could not find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class NiucareCouponShopServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView niuCareServiceTypeDescTv;

  @NonNull
  public final TextView niuCareServiceTypeTv;

  private NiucareCouponShopServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView niuCareServiceTypeDescTv, @NonNull TextView niuCareServiceTypeTv) {
    this.rootView = rootView;
    this.niuCareServiceTypeDescTv = niuCareServiceTypeDescTv;
    this.niuCareServiceTypeTv = niuCareServiceTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiucareCouponShopServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareCouponShopServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it. The false keeps
    // the inflater from attaching, which is done below only on request.
    View root = inflater.inflate(R.layout.niucare_coupon_shop_service_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The root is added before bind runs, so a failed lookup still leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucareCouponShopServiceItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.niuCareServiceTypeDescTv;
      TextView niuCareServiceTypeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (niuCareServiceTypeDescTv == null) {
        break missingId;
      }

      id = R.id.niuCareServiceTypeTv;
      TextView niuCareServiceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (niuCareServiceTypeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new NiucareCouponShopServiceItemBinding((LinearLayout) rootView,
          niuCareServiceTypeDescTv, niuCareServiceTypeTv);
    }
    // getResourceName yields the full name in package:type/entry form, so a missing second view is
    // reported by the entry niuCareServiceTypeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the pocket_exchange_coupon_activity layout to typed fields: the exchange-code EditText, an
 * ImageView and a TextView button, all under a LinearLayout root. Unlike the other bindings here,
 * rootContentView is the root itself rather than a looked-up child, so the binding exposes one
 * LinearLayout under two names.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class PocketExchangeCouponActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exchangeCodeDelImg;

  @NonNull
  public final EditText exchangeCodeTv;

  @NonNull
  public final LinearLayout rootContentView;

  @NonNull
  public final TextView toExchangeBtn;

  private PocketExchangeCouponActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exchangeCodeDelImg, @NonNull EditText exchangeCodeTv,
      @NonNull LinearLayout rootContentView, @NonNull TextView toExchangeBtn) {
    this.rootView = rootView;
    this.exchangeCodeDelImg = exchangeCodeDelImg;
    this.exchangeCodeTv = exchangeCodeTv;
    this.rootContentView = rootContentView;
    this.toExchangeBtn = toExchangeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PocketExchangeCouponActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PocketExchangeCouponActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters at this step. Passing attachToParent as
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pocket_exchange_coupon_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PocketExchangeCouponActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.exchangeCodeDelImg;
      ImageView exchangeCodeDelImg = ViewBindings.findChildViewById(rootView, id);
      if (exchangeCodeDelImg == null) {
        break missingId;
      }

      id = R.id.exchangeCodeTv;
      EditText exchangeCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeCodeTv == null) {
        break missingId;
      }

      // The root fills the rootContentView role itself, so it is cast directly instead of searched
      // for, because ViewBindings.findChildViewById looks among the root's children and would not
      // return the root. This cast runs before toExchangeBtn is checked, so a root that is not a
      // LinearLayout fails here with a ClassCastException even if a view is also missing.
      LinearLayout rootContentView = (LinearLayout) rootView;

      id = R.id.toExchangeBtn;
      TextView toExchangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (toExchangeBtn == null) {
        break missingId;
      }

      // rootView and rootContentView receive the same object.
      return new PocketExchangeCouponActivityBinding((LinearLayout) rootView, exchangeCodeDelImg,
          exchangeCodeTv, rootContentView, toExchangeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the common_payment_item_view layout, a FrameLayout root with a checked image, a payment
 * name text and a payment type icon. bind requires all three children and throws
 * NullPointerException naming the first missing one. The inflate methods inflate the layout and
 * delegate to bind.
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

import com.vallaren.cloud.R;

public final class CommonPaymentItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the child with id checkedImgView; fields are renamed from their ids, so paymentName
   * holds paymentNameTv.
   */
  @NonNull
  public final ImageView checkedImage;

  @NonNull
  public final TextView paymentName;

  @NonNull
  public final ImageView paymentTypeIcon;

  private CommonPaymentItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView checkedImgView, @NonNull TextView paymentNameTv,
      @NonNull ImageView paymentTypeIcon) {
    this.rootView = rootView;
    this.checkedImage = checkedImgView;
    this.paymentName = paymentNameTv;
    this.paymentTypeIcon = paymentTypeIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPaymentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPaymentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.common_payment_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPaymentItemViewBinding bind(@NonNull View rootView) {
    // A missing child leaves its id in id and breaks out to the error below.
    int id;
    missingId: {
      // The checks run checkedImgView, paymentNameTv, paymentTypeIcon in that order; only the
      // first missing one is reported.
      id = R.id.checkedImgView;
      ImageView checkedImgView = ViewBindings.findChildViewById(rootView, id);
      if (checkedImgView == null) {
        break missingId;
      }

      id = R.id.paymentNameTv;
      TextView paymentNameTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentNameTv == null) {
        break missingId;
      }

      id = R.id.paymentTypeIcon;
      ImageView paymentTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeIcon == null) {
        break missingId;
      }

      // All three children were found; the cast throws ClassCastException if the layout root is
      // not a FrameLayout.
      return new CommonPaymentItemViewBinding((FrameLayout) rootView, checkedImgView, paymentNameTv,
          paymentTypeIcon);
    }
    // Example: if only paymentTypeIcon is absent, id ends as R.id.paymentTypeIcon and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

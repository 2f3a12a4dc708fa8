/*
 * Binds the car_ble_pairing_confirm layout, a LinearLayout root with two TextViews and one
 * ImageView. inflate uses that layout and then calls bind, which finds each child by ID, stops at
 * the first one absent and reports it by resource name. The class name differs from the layout
 * name, so searching for the layout's name will not turn up this binding.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class LordaZoPairingConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView waitingConfirmCarSkuTv;

  @NonNull
  public final ImageView waitingConfirmGuideImg;

  @NonNull
  public final TextView waitingConfirmTipTv;

  private LordaZoPairingConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView waitingConfirmCarSkuTv, @NonNull ImageView waitingConfirmGuideImg,
      @NonNull TextView waitingConfirmTipTv) {
    this.rootView = rootView;
    this.waitingConfirmCarSkuTv = waitingConfirmCarSkuTv;
    this.waitingConfirmGuideImg = waitingConfirmGuideImg;
    this.waitingConfirmTipTv = waitingConfirmTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LordaZoPairingConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LordaZoPairingConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates car_ble_pairing_confirm, not a layout named after this class. The parent, when
    // given, only supplies layout params unless attachToParent adds the view below.
    View root = inflater.inflate(R.layout.car_ble_pairing_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LordaZoPairingConfirmBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Checked in the order car SKU text, guide image, tip text, which is also the constructor's
      // parameter order.
      id = R.id.waitingConfirmCarSkuTv;
      TextView waitingConfirmCarSkuTv = ViewBindings.findChildViewById(rootView, id);
      if (waitingConfirmCarSkuTv == null) {
        break missingId;
      }

      id = R.id.waitingConfirmGuideImg;
      ImageView waitingConfirmGuideImg = ViewBindings.findChildViewById(rootView, id);
      if (waitingConfirmGuideImg == null) {
        break missingId;
      }

      id = R.id.waitingConfirmTipTv;
      TextView waitingConfirmTipTv = ViewBindings.findChildViewById(rootView, id);
      if (waitingConfirmTipTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found; another root
      // class throws ClassCastException.
      return new LordaZoPairingConfirmBinding((LinearLayout) rootView, waitingConfirmCarSkuTv,
          waitingConfirmGuideImg, waitingConfirmTipTv);
    }
    // id still holds the lookup that failed. With waitingConfirmGuideImg missing, for example, the
    // message names that ID and the tip text is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the three text views of the car_ble_pairing_success_activity layout and exposes its
 * FrameLayout root twice, through getRoot and as rootContentView. Both inflate overloads route
 * through bind. bind resolves each view by id in turn and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class LordaZoPairingSuccessActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Callers read the button through this field name, which is filled from the constructor
   * parameter pairingSuccessBtn.
   */
  @NonNull
  public final TextView paringSuccessBtn;

  @NonNull
  public final TextView pairingSuccessCarSkuTv;

  @NonNull
  public final TextView pairingSuccessTv;

  @NonNull
  public final FrameLayout rootContentView;

  /**
   * All three text view parameters share a type, so a swapped argument in bind would compile; keep
   * the call in this order.
   */
  private LordaZoPairingSuccessActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView pairingSuccessBtn, @NonNull TextView pairingSuccessCarSkuTv,
      @NonNull TextView pairingSuccessTv, @NonNull FrameLayout rootContentView) {
    this.rootView = rootView;
    this.paringSuccessBtn = pairingSuccessBtn;
    this.pairingSuccessCarSkuTv = pairingSuccessCarSkuTv;
    this.pairingSuccessTv = pairingSuccessTv;
    this.rootContentView = rootContentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LordaZoPairingSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LordaZoPairingSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation; the root is added to parent by hand, which then must not
    // be null.
    View root = inflater.inflate(R.layout.car_ble_pairing_success_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LordaZoPairingSuccessActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run button, sku text, status text; the first absent one ends the block and is the
      // id reported.
      id = R.id.paringSuccessBtn;
      TextView pairingSuccessBtn = ViewBindings.findChildViewById(rootView, id);
      if (pairingSuccessBtn == null) {
        break missingId;
      }

      id = R.id.paringSuccessCarSkuTv;
      TextView pairingSuccessCarSkuTv = ViewBindings.findChildViewById(rootView, id);
      if (pairingSuccessCarSkuTv == null) {
        break missingId;
      }

      id = R.id.paringSuccessTv;
      TextView pairingSuccessTv = ViewBindings.findChildViewById(rootView, id);
      if (pairingSuccessTv == null) {
        break missingId;
      }

      // Not looked up by id, since the search covers only descendants. The cast requires the
      // layout root to be a FrameLayout and runs only after all three text views are found.
      FrameLayout rootContentView = (FrameLayout) rootView;

      return new LordaZoPairingSuccessActivityBinding((FrameLayout) rootView, pairingSuccessBtn,
          pairingSuccessCarSkuTv, pairingSuccessTv, rootContentView);
    }
    // Reached only after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the niucare_pay_activity layout, giving typed references to a FrameLayout root and five
 * required descendants: three TextViews, a LinearLayout and the app's ChoosePaymentLayout. inflate
 * builds the view tree and delegates to bind, which resolves each descendant by id. The binding
 * exists only when all five are found; otherwise a NullPointerException names the first missing
 * id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.smartservice.view.ChoosePaymentLayout;

public final class NiucarePayActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView doPayButton;

  /**
   * Declared as ChoosePaymentLayout, so the element with id paymentLayout must be that class or a
   * subclass; any other view type fails in bind with ClassCastException at the assignment.
   */
  @NonNull
  public final ChoosePaymentLayout paymentLayout;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final LinearLayout purchaseInfoLayout;

  @NonNull
  public final TextView totalMoneyText;

  /**
   * Parameter names follow the layout ids doPayBtn, productNameTv and totalMoneyTv, while the
   * public fields are doPayButton, productNameText and totalMoneyText; the constructor maps one
   * set onto the other.
   */
  private NiucarePayActivityBinding(@NonNull FrameLayout rootView, @NonNull TextView doPayBtn,
      @NonNull ChoosePaymentLayout paymentLayout, @NonNull TextView productNameTv,
      @NonNull LinearLayout purchaseInfoLayout, @NonNull TextView totalMoneyTv) {
    this.rootView = rootView;
    this.doPayButton = doPayBtn;
    this.paymentLayout = paymentLayout;
    this.productNameText = productNameTv;
    this.purchaseInfoLayout = purchaseInfoLayout;
    this.totalMoneyText = totalMoneyTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiucarePayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no LayoutParams for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucarePayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when attachToParent is true,
    // so bind searches the right tree; addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.niucare_pay_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucarePayActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookup order decides which id is reported: with paymentLayout and totalMoneyTv both absent,
    // the message names paymentLayout, because it is tried second and the block exits there.
    missingId: {
      id = R.id.doPayBtn;
      TextView doPayButton = ViewBindings.findChildViewById(rootView, id);
      if (doPayButton == null) {
        break missingId;
      }

      id = R.id.paymentLayout;
      ChoosePaymentLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.purchaseInfoLayout;
      LinearLayout purchaseInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInfoLayout == null) {
        break missingId;
      }

      id = R.id.totalMoneyTv;
      TextView totalMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyText == null) {
        break missingId;
      }

      return new NiucarePayActivityBinding((FrameLayout) rootView, doPayButton, paymentLayout,
          productNameText, purchaseInfoLayout, totalMoneyText);
    }
    // id still holds the value assigned just before the failed lookup, since no assignment follows
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of R.layout.binding_device_success_child_guest_layout under
 * a ConstraintLayout root. These are a CircleImageView, an AppCompatImageView, a
 * LottieAnimationView inside a RelativeLayout, a StatusBarView and four TextViews. bind checks
 * nine child ids in order and also exposes the root as a second field. If a child is absent, it
 * throws a NullPointerException naming the first missing id. The class is reached either through
 * inflate or through BindingDeviceSuccessActivityBinding.bind, which passes it the include's root
 * view.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.vallaren.cloud.view.CircleImageView;

public final class BindingDeviceSuccessChildGuestLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivCarOwnerAvatarGuest;

  @NonNull
  public final AppCompatImageView ivImgGuest;

  @NonNull
  public final LottieAnimationView ivImgGuestAnim;

  @NonNull
  public final TextView nextBtnGuest;

  /**
   * Same object as rootView, so anything done through requestSuccessC or through getRoot affects
   * one and the same view.
   */
  @NonNull
  public final ConstraintLayout requestSuccessC;

  @NonNull
  public final RelativeLayout rlImgGuestAnim;

  @NonNull
  public final StatusBarView stateBarGuest;

  @NonNull
  public final TextView tvCarOwnerNameGuest;

  @NonNull
  public final TextView tvCarTypeGuest;

  @NonNull
  public final TextView tvTitleGuest;

  /**
   * Private, so bind is the only way in; bind supplies rootView twice, once as rootView and once
   * as requestSuccessC.
   */
  private BindingDeviceSuccessChildGuestLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivCarOwnerAvatarGuest, @NonNull AppCompatImageView ivImgGuest,
      @NonNull LottieAnimationView ivImgGuestAnim, @NonNull TextView nextBtnGuest,
      @NonNull ConstraintLayout requestSuccessC, @NonNull RelativeLayout rlImgGuestAnim,
      @NonNull StatusBarView stateBarGuest, @NonNull TextView tvCarOwnerNameGuest,
      @NonNull TextView tvCarTypeGuest, @NonNull TextView tvTitleGuest) {
    this.rootView = rootView;
    this.ivCarOwnerAvatarGuest = ivCarOwnerAvatarGuest;
    this.ivImgGuest = ivImgGuest;
    this.ivImgGuestAnim = ivImgGuestAnim;
    this.nextBtnGuest = nextBtnGuest;
    this.requestSuccessC = requestSuccessC;
    this.rlImgGuestAnim = rlImgGuestAnim;
    this.stateBarGuest = stateBarGuest;
    this.tvCarOwnerNameGuest = tvCarOwnerNameGuest;
    this.tvCarTypeGuest = tvCarTypeGuest;
    this.tvTitleGuest = tvTitleGuest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindingDeviceSuccessChildGuestLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the error path names the view that was actually
    // missing. For example, with ivCarOwnerAvatarGuest, ivImgGuest, ivImgGuestAnim and
    // nextBtnGuest present but rlImgGuestAnim absent, id holds R.id.rlImgGuestAnim when the block
    // is left, and that name appears in the message.
    missingId: {
      id = R.id.ivCarOwnerAvatarGuest;
      CircleImageView ivCarOwnerAvatarGuest = ViewBindings.findChildViewById(rootView, id);
      if (ivCarOwnerAvatarGuest == null) {
        break missingId;
      }

      id = R.id.ivImgGuest;
      AppCompatImageView ivImgGuest = ViewBindings.findChildViewById(rootView, id);
      if (ivImgGuest == null) {
        break missingId;
      }

      id = R.id.ivImgGuestAnim;
      // The result is assigned to LottieAnimationView, so a view with this id of a different class
      // fails with ClassCastException instead of the missing-id message.
      LottieAnimationView ivImgGuestAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivImgGuestAnim == null) {
        break missingId;
      }

      id = R.id.nextBtnGuest;
      TextView nextBtnGuest = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnGuest == null) {
        break missingId;
      }

      // The root layout itself is also exposed as requestSuccessC.
      ConstraintLayout requestSuccessC = (ConstraintLayout) rootView;

      id = R.id.rlImgGuestAnim;
      RelativeLayout rlImgGuestAnim = ViewBindings.findChildViewById(rootView, id);
      if (rlImgGuestAnim == null) {
        break missingId;
      }

      id = R.id.stateBarGuest;
      StatusBarView stateBarGuest = ViewBindings.findChildViewById(rootView, id);
      if (stateBarGuest == null) {
        break missingId;
      }

      id = R.id.tvCarOwnerNameGuest;
      TextView tvCarOwnerNameGuest = ViewBindings.findChildViewById(rootView, id);
      if (tvCarOwnerNameGuest == null) {
        break missingId;
      }

      id = R.id.tvCarTypeGuest;
      TextView tvCarTypeGuest = ViewBindings.findChildViewById(rootView, id);
      if (tvCarTypeGuest == null) {
        break missingId;
      }

      id = R.id.tvTitleGuest;
      TextView tvTitleGuest = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGuest == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout; when bound from an include,
      // that root is the include's top-level view.
      return new BindingDeviceSuccessChildGuestLayoutBinding((ConstraintLayout) rootView,
          ivCarOwnerAvatarGuest, ivImgGuest, ivImgGuestAnim, nextBtnGuest, requestSuccessC,
          rlImgGuestAnim, stateBarGuest, tvCarOwnerNameGuest, tvCarTypeGuest, tvTitleGuest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BindingDeviceSuccessChildGuestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root for bind. If attachToParent
    // is true, parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.binding_device_success_child_guest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindingDeviceSuccessChildGuestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}

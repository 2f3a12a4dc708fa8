/*
 * Binds the pocket_base_coupon_view layout to typed fields so callers can reach its thirteen child
 * views without their own lookups. The layout is inflated straight into a caller-supplied parent,
 * and that parent, not a new view, becomes the binding's root, so every child is searched for
 * beneath it. bind walks the IDs in a fixed order and stops at the first absent one, throwing with
 * that ID's resource name. A binding object therefore exists only when every child was found.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.pocket.view.HalfCircleView;

import java.util.Objects;

public final class PocketBaseCouponViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final ImageView checkedImgView;

  @NonNull
  public final TextView couponNameTv;

  @NonNull
  public final ImageView couponStatusImg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final HalfCircleView leftHalfCircle;

  @NonNull
  public final LinearLayout llReason;

  @NonNull
  public final TextView reasonMsgTv;

  @NonNull
  public final HalfCircleView rightHalfCircle;

  @NonNull
  public final LinearLayout rootContentView;

  @NonNull
  public final TextView toUseBtn;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final TextView validityTv;

  private PocketBaseCouponViewBinding(@NonNull View rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull ImageView checkedImgView,
      @NonNull TextView couponNameTv, @NonNull ImageView couponStatusImg,
      @NonNull ImageView ivLogo, @NonNull HalfCircleView leftHalfCircle,
      @NonNull LinearLayout llReason, @NonNull TextView reasonMsgTv,
      @NonNull HalfCircleView rightHalfCircle, @NonNull LinearLayout rootContentView,
      @NonNull TextView toUseBtn, @NonNull RelativeLayout topContainer,
      @NonNull TextView validityTv) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.checkedImgView = checkedImgView;
    this.couponNameTv = couponNameTv;
    this.couponStatusImg = couponStatusImg;
    this.ivLogo = ivLogo;
    this.leftHalfCircle = leftHalfCircle;
    this.llReason = llReason;
    this.reasonMsgTv = reasonMsgTv;
    this.rightHalfCircle = rightHalfCircle;
    this.rootContentView = rootContentView;
    this.toUseBtn = toUseBtn;
    this.topContainer = topContainer;
    this.validityTv = validityTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, and parent is checked before anything is inflated. The
   * two-argument LayoutInflater.inflate attaches the inflated content to a non-null parent at
   * once, so callers cannot defer attaching. The parent is then handed to bind, so getRoot on the
   * result returns that same parent.
   */
  @NonNull
  public static PocketBaseCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.pocket_base_coupon_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PocketBaseCouponViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw below with id still set. For example, if couponNameTv is absent, the
    // lookups after it are never made and the message names couponNameTv's resource.
    missingId: {
      id = R.id.bottomContainer;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.checkedImgView;
      ImageView checkedImgView = ViewBindings.findChildViewById(rootView, id);
      if (checkedImgView == null) {
        break missingId;
      }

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

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.leftHalfCircle;
      HalfCircleView leftHalfCircle = ViewBindings.findChildViewById(rootView, id);
      if (leftHalfCircle == null) {
        break missingId;
      }

      id = R.id.llReason;
      LinearLayout llReason = ViewBindings.findChildViewById(rootView, id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.reasonMsgTv;
      TextView reasonMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonMsgTv == null) {
        break missingId;
      }

      id = R.id.rightHalfCircle;
      HalfCircleView rightHalfCircle = ViewBindings.findChildViewById(rootView, id);
      if (rightHalfCircle == null) {
        break missingId;
      }

      // Looked up by the layout ID rootView but stored as rootContentView, so it stays separate
      // from the rootView field that holds the outer parent.
      id = R.id.rootView;
      LinearLayout rootContentView = ViewBindings.findChildViewById(rootView, id);
      if (rootContentView == null) {
        break missingId;
      }

      id = R.id.toUseBtn;
      TextView toUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (toUseBtn == null) {
        break missingId;
      }

      id = R.id.topContainer;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.validityTv;
      TextView validityTv = ViewBindings.findChildViewById(rootView, id);
      if (validityTv == null) {
        break missingId;
      }

      return new PocketBaseCouponViewBinding(rootView, bottomContainer, checkedImgView,
          couponNameTv, couponStatusImg, ivLogo, leftHalfCircle, llReason, reasonMsgTv,
          rightHalfCircle, rootContentView, toUseBtn, topContainer, validityTv);
    }
    // getResourceName gives the package-qualified name for the ID, which reads more clearly in a
    // crash report than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

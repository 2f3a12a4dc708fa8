/*
 * Binds the tree inflated from R.layout.pocket_niucoupon_details_activity, whose root is a
 * FrameLayout, to typed public fields: twenty views found by ID under the root, plus the root
 * itself again as rootContentView. inflate creates the tree and passes its root to bind, and bind
 * can also wrap a tree built elsewhere. bind checks the views one by one in a fixed order and
 * constructs the object only after all are found, so no field is ever null. useInstructions has
 * the app's own AutoSplitFillTextView type, while every other field is a platform widget.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.AutoSplitFillTextView;

public final class PocketNiucouponDetailsActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same root object here and in rootContentView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView canUseCarTypeTv;

  @NonNull
  public final TextView couponIdTv;

  @NonNull
  public final TextView couponNameTv;

  @NonNull
  public final ImageView ivBarCode;

  @NonNull
  public final LinearLayout llBarCoder;

  @NonNull
  public final LinearLayout llCanUseCarType;

  @NonNull
  public final LinearLayout llCouponDetail;

  @NonNull
  public final LinearLayout llCouponNumber;

  @NonNull
  public final LinearLayout llInstruction;

  @NonNull
  public final LinearLayout llServiceType;

  @NonNull
  public final LinearLayout llValidTime;

  @NonNull
  public final ImageView niuCouponLogo;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is always the same object
   * as getRoot's result.
   */
  @NonNull
  public final FrameLayout rootContentView;

  @NonNull
  public final TextView serviceTypeTv;

  @NonNull
  public final TextView toRefundBtn;

  @NonNull
  public final TextView toUseBtn;

  @NonNull
  public final TextView tvCouponDetail;

  @NonNull
  public final TextView tvCouponNumber;

  /**
   * Typed as the app's AutoSplitFillTextView, so the matching layout element must be that class or
   * a subclass, or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final AutoSplitFillTextView useInstructions;

  @NonNull
  public final TextView validTimeTv;

  /**
   * Called only from bind; many parameters share TextView or LinearLayout, so a reordering in
   * either place would still compile and silently bind the wrong views.
   */
  private PocketNiucouponDetailsActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backIcon, @NonNull TextView canUseCarTypeTv,
      @NonNull TextView couponIdTv, @NonNull TextView couponNameTv, @NonNull ImageView ivBarCode,
      @NonNull LinearLayout llBarCoder, @NonNull LinearLayout llCanUseCarType,
      @NonNull LinearLayout llCouponDetail, @NonNull LinearLayout llCouponNumber,
      @NonNull LinearLayout llInstruction, @NonNull LinearLayout llServiceType,
      @NonNull LinearLayout llValidTime, @NonNull ImageView niuCouponLogo,
      @NonNull FrameLayout rootContentView, @NonNull TextView serviceTypeTv,
      @NonNull TextView toRefundBtn, @NonNull TextView toUseBtn, @NonNull TextView tvCouponDetail,
      @NonNull TextView tvCouponNumber, @NonNull AutoSplitFillTextView useInstructions,
      @NonNull TextView validTimeTv) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.canUseCarTypeTv = canUseCarTypeTv;
    this.couponIdTv = couponIdTv;
    this.couponNameTv = couponNameTv;
    this.ivBarCode = ivBarCode;
    this.llBarCoder = llBarCoder;
    this.llCanUseCarType = llCanUseCarType;
    this.llCouponDetail = llCouponDetail;
    this.llCouponNumber = llCouponNumber;
    this.llInstruction = llInstruction;
    this.llServiceType = llServiceType;
    this.llValidTime = llValidTime;
    this.niuCouponLogo = niuCouponLogo;
    this.rootContentView = rootContentView;
    this.serviceTypeTv = serviceTypeTv;
    this.toRefundBtn = toRefundBtn;
    this.toUseBtn = toUseBtn;
    this.tvCouponDetail = tvCouponDetail;
    this.tvCouponNumber = tvCouponNumber;
    this.useInstructions = useInstructions;
    this.validTimeTv = validTimeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PocketNiucouponDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves LayoutInflater no container to build layout parameters from, so layout_
    // attributes on the root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PocketNiucouponDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true inflate would return parent rather than the
    // layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.pocket_niucoupon_details_activity, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PocketNiucouponDetailsActivityBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the ID just tried; otherwise the block ends in
    // a return, so the code after it reports only the first missing view in lookup order.
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.canUseCarTypeTv;
      TextView canUseCarTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (canUseCarTypeTv == null) {
        break missingId;
      }

      id = R.id.couponIdTv;
      TextView couponIdTv = ViewBindings.findChildViewById(rootView, id);
      if (couponIdTv == null) {
        break missingId;
      }

      id = R.id.couponNameTv;
      TextView couponNameTv = ViewBindings.findChildViewById(rootView, id);
      if (couponNameTv == null) {
        break missingId;
      }

      // Example: without ivBarCode in the layout, four lookups succeed, the break leaves id at
      // R.id.ivBarCode, and the fifteen lookups after it are skipped.
      id = R.id.ivBarCode;
      ImageView ivBarCode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarCode == null) {
        break missingId;
      }

      id = R.id.llBarCoder;
      LinearLayout llBarCoder = ViewBindings.findChildViewById(rootView, id);
      if (llBarCoder == null) {
        break missingId;
      }

      id = R.id.llCanUseCarType;
      LinearLayout llCanUseCarType = ViewBindings.findChildViewById(rootView, id);
      if (llCanUseCarType == null) {
        break missingId;
      }

      id = R.id.llCouponDetail;
      LinearLayout llCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCouponDetail == null) {
        break missingId;
      }

      id = R.id.llCouponNumber;
      LinearLayout llCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (llCouponNumber == null) {
        break missingId;
      }

      id = R.id.llInstruction;
      LinearLayout llInstruction = ViewBindings.findChildViewById(rootView, id);
      if (llInstruction == null) {
        break missingId;
      }

      id = R.id.llServiceType;
      LinearLayout llServiceType = ViewBindings.findChildViewById(rootView, id);
      if (llServiceType == null) {
        break missingId;
      }

      id = R.id.llValidTime;
      LinearLayout llValidTime = ViewBindings.findChildViewById(rootView, id);
      if (llValidTime == null) {
        break missingId;
      }

      id = R.id.niuCouponLogo;
      ImageView niuCouponLogo = ViewBindings.findChildViewById(rootView, id);
      if (niuCouponLogo == null) {
        break missingId;
      }

      // Taken directly rather than searched for, since findChildViewById looks only among
      // descendants; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout rootContentView = (FrameLayout) rootView;

      id = R.id.serviceTypeTv;
      TextView serviceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeTv == null) {
        break missingId;
      }

      id = R.id.toRefundBtn;
      TextView toRefundBtn = ViewBindings.findChildViewById(rootView, id);
      if (toRefundBtn == null) {
        break missingId;
      }

      id = R.id.toUseBtn;
      TextView toUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (toUseBtn == null) {
        break missingId;
      }

      id = R.id.tvCouponDetail;
      TextView tvCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDetail == null) {
        break missingId;
      }

      id = R.id.tvCouponNumber;
      TextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumber == null) {
        break missingId;
      }

      id = R.id.useInstructions;
      // findChildViewById casts to the declared type at this assignment, so a view with this ID
      // but of another class fails here instead of counting as missing.
      AutoSplitFillTextView useInstructions = ViewBindings.findChildViewById(rootView, id);
      if (useInstructions == null) {
        break missingId;
      }

      id = R.id.validTimeTv;
      TextView validTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (validTimeTv == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, since the cast into rootContentView above
      // already passed.
      return new PocketNiucouponDetailsActivityBinding((FrameLayout) rootView, backIcon,
          canUseCarTypeTv, couponIdTv, couponNameTv, ivBarCode, llBarCoder, llCanUseCarType,
          llCouponDetail, llCouponNumber, llInstruction, llServiceType, llValidTime, niuCouponLogo,
          rootContentView, serviceTypeTv, toRefundBtn, toUseBtn, tvCouponDetail, tvCouponNumber,
          useInstructions, validTimeTv);
    }
    // Resolves the failing ID to its resource name for the message, e.g.
    // "com.vallaren.cloud:id/toRefundBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate passes it on unchanged; an ID unknown to the root's
    // resources would instead make getResourceName throw Resources.NotFoundException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the battery_manager_main_smart_activity layout, whose root is a FrameLayout, in an object
 * of typed view references. Many of its ids are the same as those in
 * BatteryManagerMainNormalActivityBinding. It adds bccuVersionValueBtn, bmsVerisonValueBtn and the
 * gps and gsm refresh rows, and lacks afterSaleSubtitleTv, belongToCarBtn and
 * presentedWarrantyDeadlineValueBtn. The inflate overloads create the tree and delegate to bind.
 * bind finds each child by id and builds the binding only when every one is present, otherwise it
 * throws naming the first absent id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ButtonLayout;

/**
 * Holds no state beyond the view references. Their lifetime follows the view tree whose root
 * getRoot returns.
 */
public final class BatteryManagerMainSmartActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout afterSaleLayout;

  @NonNull
  public final ButtonLayout bccuVersionValueBtn;

  @NonNull
  public final ButtonLayout bmsIdValueBtn;

  @NonNull
  public final ButtonLayout bmsVerisonValueBtn;

  @NonNull
  public final ButtonLayout carIdBtn;

  @NonNull
  public final LinearLayout carInfoLayout;

  @NonNull
  public final ScrollView carManagerBg;

  @NonNull
  public final ButtonLayout carNameBtn;

  @NonNull
  public final LinearLayout carPropLayout;

  @NonNull
  public final ButtonLayout carTypeBtn;

  @NonNull
  public final ButtonLayout gpsRefreshTimeValueBtn;

  @NonNull
  public final ButtonLayout gsmRefreshTimeValueBtn;

  @NonNull
  public final LinearLayout permissionLayout;

  /**
   * Filled from the root by a cast, not from an id lookup, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout rootContentView;

  @NonNull
  public final TextView unbindBtn;

  @NonNull
  public final ButtonLayout warrantyCoverBtn;

  @NonNull
  public final ButtonLayout warrantyDeadLineValueBtn;

  private BatteryManagerMainSmartActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout afterSaleLayout, @NonNull ButtonLayout bccuVersionValueBtn,
      @NonNull ButtonLayout bmsIdValueBtn, @NonNull ButtonLayout bmsVerisonValueBtn,
      @NonNull ButtonLayout carIdBtn, @NonNull LinearLayout carInfoLayout,
      @NonNull ScrollView carManagerBg, @NonNull ButtonLayout carNameBtn,
      @NonNull LinearLayout carPropLayout, @NonNull ButtonLayout carTypeBtn,
      @NonNull ButtonLayout gpsRefreshTimeValueBtn, @NonNull ButtonLayout gsmRefreshTimeValueBtn,
      @NonNull LinearLayout permissionLayout, @NonNull FrameLayout rootContentView,
      @NonNull TextView unbindBtn, @NonNull ButtonLayout warrantyCoverBtn,
      @NonNull ButtonLayout warrantyDeadLineValueBtn) {
    this.rootView = rootView;
    this.afterSaleLayout = afterSaleLayout;
    this.bccuVersionValueBtn = bccuVersionValueBtn;
    this.bmsIdValueBtn = bmsIdValueBtn;
    this.bmsVerisonValueBtn = bmsVerisonValueBtn;
    this.carIdBtn = carIdBtn;
    this.carInfoLayout = carInfoLayout;
    this.carManagerBg = carManagerBg;
    this.carNameBtn = carNameBtn;
    this.carPropLayout = carPropLayout;
    this.carTypeBtn = carTypeBtn;
    this.gpsRefreshTimeValueBtn = gpsRefreshTimeValueBtn;
    this.gsmRefreshTimeValueBtn = gsmRefreshTimeValueBtn;
    this.permissionLayout = permissionLayout;
    this.rootContentView = rootContentView;
    this.unbindBtn = unbindBtn;
    this.warrantyCoverBtn = warrantyCoverBtn;
    this.warrantyDeadLineValueBtn = warrantyDeadLineValueBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryManagerMainSmartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so positioning the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryManagerMainSmartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind requires. parent is
    // still passed for its layout parameters. addView below needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.battery_manager_main_smart_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryManagerMainSmartActivityBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    // Lookups run in this order, and the first null breaks out of the block with id unchanged. For
    // instance, a missing gsmRefreshTimeValueBtn lets the eleven lookups before it pass, then the
    // thrown message names R.id.gsmRefreshTimeValueBtn.
    missingId: {
      id = R.id.afterSaleLayout;
      LinearLayout afterSaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (afterSaleLayout == null) {
        break missingId;
      }

      id = R.id.bccuVersionValueBtn;
      ButtonLayout bccuVersionValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (bccuVersionValueBtn == null) {
        break missingId;
      }

      id = R.id.bmsIdValueBtn;
      ButtonLayout bmsIdValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (bmsIdValueBtn == null) {
        break missingId;
      }

      id = R.id.bmsVerisonValueBtn;
      ButtonLayout bmsVerisonValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (bmsVerisonValueBtn == null) {
        break missingId;
      }

      id = R.id.carIdBtn;
      ButtonLayout carIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (carIdBtn == null) {
        break missingId;
      }

      id = R.id.carInfoLayout;
      LinearLayout carInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (carInfoLayout == null) {
        break missingId;
      }

      id = R.id.carManagerBg;
      ScrollView carManagerBg = ViewBindings.findChildViewById(rootView, id);
      if (carManagerBg == null) {
        break missingId;
      }

      id = R.id.carNameBtn;
      ButtonLayout carNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (carNameBtn == null) {
        break missingId;
      }

      id = R.id.carPropLayout;
      LinearLayout carPropLayout = ViewBindings.findChildViewById(rootView, id);
      if (carPropLayout == null) {
        break missingId;
      }

      id = R.id.carTypeBtn;
      ButtonLayout carTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (carTypeBtn == null) {
        break missingId;
      }

      id = R.id.gpsRefreshTimeValueBtn;
      ButtonLayout gpsRefreshTimeValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (gpsRefreshTimeValueBtn == null) {
        break missingId;
      }

      id = R.id.gsmRefreshTimeValueBtn;
      ButtonLayout gsmRefreshTimeValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (gsmRefreshTimeValueBtn == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      // The root itself serves as rootContentView, so no lookup or null check is needed for it.
      FrameLayout rootContentView = (FrameLayout) rootView;

      id = R.id.unbindBtn;
      TextView unbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (unbindBtn == null) {
        break missingId;
      }

      id = R.id.warrantyCoverBtn;
      ButtonLayout warrantyCoverBtn = ViewBindings.findChildViewById(rootView, id);
      if (warrantyCoverBtn == null) {
        break missingId;
      }

      id = R.id.warrantyDeadLineValueBtn;
      ButtonLayout warrantyDeadLineValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (warrantyDeadLineValueBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, and both rootView and rootContentView
      // receive that same object.
      return new BatteryManagerMainSmartActivityBinding((FrameLayout) rootView, afterSaleLayout,
          bccuVersionValueBtn, bmsIdValueBtn, bmsVerisonValueBtn, carIdBtn, carInfoLayout,
          carManagerBg, carNameBtn, carPropLayout, carTypeBtn, gpsRefreshTimeValueBtn,
          gsmRefreshTimeValueBtn, permissionLayout, rootContentView, unbindBtn, warrantyCoverBtn,
          warrantyDeadLineValueBtn);
    }
    // Converts the id of the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

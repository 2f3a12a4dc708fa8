/*
 * Wraps the battery_manager_main_normal_activity layout, whose root is a FrameLayout, in an object
 * with typed references to its container layouts, a ScrollView, text views and several
 * ButtonLayout rows. The two inflate overloads build the tree and hand it to bind. bind can also
 * take a tree the caller already inflated. bind resolves each child by id in a fixed order and
 * calls the private constructor only when all of them are found. rootView and rootContentView end
 * up as the same object, so either can be used to reach the root.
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
 * Every public field is final and set once in the constructor, so a binding never exposes a partly
 * filled set of views.
 */
public final class BatteryManagerMainNormalActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout afterSaleLayout;

  @NonNull
  public final TextView afterSaleSubtitleTv;

  @NonNull
  public final ButtonLayout belongToCarBtn;

  @NonNull
  public final ButtonLayout bmsIdValueBtn;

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
  public final LinearLayout permissionLayout;

  @NonNull
  public final ButtonLayout presentedWarrantyDeadlineValueBtn;

  /**
   * This is not looked up by id: bind fills it by casting the root itself, so it is always the
   * same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootContentView;

  @NonNull
  public final TextView unbindBtn;

  @NonNull
  public final ButtonLayout warrantyCoverBtn;

  @NonNull
  public final ButtonLayout warrantyDeadLineValueBtn;

  private BatteryManagerMainNormalActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout afterSaleLayout, @NonNull TextView afterSaleSubtitleTv,
      @NonNull ButtonLayout belongToCarBtn, @NonNull ButtonLayout bmsIdValueBtn,
      @NonNull ButtonLayout carIdBtn, @NonNull LinearLayout carInfoLayout,
      @NonNull ScrollView carManagerBg, @NonNull ButtonLayout carNameBtn,
      @NonNull LinearLayout carPropLayout, @NonNull ButtonLayout carTypeBtn,
      @NonNull LinearLayout permissionLayout,
      @NonNull ButtonLayout presentedWarrantyDeadlineValueBtn,
      @NonNull FrameLayout rootContentView, @NonNull TextView unbindBtn,
      @NonNull ButtonLayout warrantyCoverBtn, @NonNull ButtonLayout warrantyDeadLineValueBtn) {
    this.rootView = rootView;
    this.afterSaleLayout = afterSaleLayout;
    this.afterSaleSubtitleTv = afterSaleSubtitleTv;
    this.belongToCarBtn = belongToCarBtn;
    this.bmsIdValueBtn = bmsIdValueBtn;
    this.carIdBtn = carIdBtn;
    this.carInfoLayout = carInfoLayout;
    this.carManagerBg = carManagerBg;
    this.carNameBtn = carNameBtn;
    this.carPropLayout = carPropLayout;
    this.carTypeBtn = carTypeBtn;
    this.permissionLayout = permissionLayout;
    this.presentedWarrantyDeadlineValueBtn = presentedWarrantyDeadlineValueBtn;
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
  public static BatteryManagerMainNormalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root carries no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryManagerMainNormalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, not parent; attaching is
    // then done by hand. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.battery_manager_main_normal_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryManagerMainNormalActivityBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks to the code after this block, with id still set to the view that
    // was missing. If carManagerBg were absent, the six lookups before it succeed and the message
    // names R.id.carManagerBg.
    missingId: {
      id = R.id.afterSaleLayout;
      LinearLayout afterSaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (afterSaleLayout == null) {
        break missingId;
      }

      id = R.id.afterSaleSubtitleTv;
      TextView afterSaleSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (afterSaleSubtitleTv == null) {
        break missingId;
      }

      id = R.id.belongToCarBtn;
      ButtonLayout belongToCarBtn = ViewBindings.findChildViewById(rootView, id);
      if (belongToCarBtn == null) {
        break missingId;
      }

      id = R.id.bmsIdValueBtn;
      ButtonLayout bmsIdValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (bmsIdValueBtn == null) {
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

      id = R.id.permissionLayout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.presentedWarrantyDeadlineValueBtn;
      ButtonLayout presentedWarrantyDeadlineValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (presentedWarrantyDeadlineValueBtn == null) {
        break missingId;
      }

      // rootContentView needs no search and cannot be missing. Its placement between lookups has
      // no effect on which id gets reported.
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

      // Casting to FrameLayout assumes the layout's root element is a FrameLayout. A different
      // root type throws ClassCastException here rather than reporting a missing id.
      return new BatteryManagerMainNormalActivityBinding((FrameLayout) rootView, afterSaleLayout,
          afterSaleSubtitleTv, belongToCarBtn, bmsIdValueBtn, carIdBtn, carInfoLayout, carManagerBg,
          carNameBtn, carPropLayout, carTypeBtn, permissionLayout, presentedWarrantyDeadlineValueBtn,
          rootContentView, unbindBtn, warrantyCoverBtn, warrantyDeadLineValueBtn);
    }
    // The resource name in package:type/entry form stands in for the raw integer, so the failing
    // view can be found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

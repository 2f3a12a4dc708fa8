/*
 * Binds the car_manager_ty_main_activity layout to typed fields, in the same way as
 * CarManagerMainActivityBinding. Its set of views differs: it has tyCarParamsBtn and
 * verifySensorBtn, and lacks fields such as addBindUserBtn, gpsSettingsViewStub and timeZoneBtn.
 * Instances come only from inflate or bind, because bind checks each required id in a fixed order
 * and throws on the first absent one. The root must be a FrameLayout and is stored both privately
 * and as rootContentView.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
 * A view binding class for the layout resource R.layout.car_manager_ty_main_activity
 */
public final class CarManagerTyMainActivityBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot and identical to rootContentView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout carInfoLayout;

  @NonNull
  public final ScrollView carManagerBg;

  @NonNull
  public final ButtonLayout carNameBtn;

  @NonNull
  public final LinearLayout carPropLayout;

  @NonNull
  public final LinearLayout carSettingsLayout;

  @NonNull
  public final ButtonLayout carTypeBtn;

  @NonNull
  public final TextView collectorResetBtn;

  @NonNull
  public final ButtonLayout ecuVersionValueBtn;

  @NonNull
  public final ButtonLayout gpsRefreshTimeValueBtn;

  @NonNull
  public final ButtonLayout gsmRefreshTimeValueBtn;

  @NonNull
  public final ButtonLayout otaUpgradeBtn;

  @NonNull
  public final TextView resetSettingBtn;

  /**
   * Filled from a cast of the root in bind, not from a search, so it is never a separate view.
   */
  @NonNull
  public final FrameLayout rootContentView;

  @NonNull
  public final ButtonLayout smartServiceBtn;

  /**
   * Refers to the stub itself; after the stub is inflated it is detached from the tree, and
   * inflating it again throws.
   */
  @NonNull
  public final ViewStub snQrcodeScreenShootViewStub;

  @NonNull
  public final ButtonLayout snValueBtn;

  @NonNull
  public final ButtonLayout tyCarParamsBtn;

  @NonNull
  public final TextView unbindBtn;

  @NonNull
  public final ButtonLayout verifySensorBtn;

  /**
   * Called only by bind once all lookups have succeeded; it only stores references.
   */
  private CarManagerTyMainActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout carInfoLayout, @NonNull ScrollView carManagerBg,
      @NonNull ButtonLayout carNameBtn, @NonNull LinearLayout carPropLayout,
      @NonNull LinearLayout carSettingsLayout, @NonNull ButtonLayout carTypeBtn,
      @NonNull TextView collectorResetBtn, @NonNull ButtonLayout ecuVersionValueBtn,
      @NonNull ButtonLayout gpsRefreshTimeValueBtn, @NonNull ButtonLayout gsmRefreshTimeValueBtn,
      @NonNull ButtonLayout otaUpgradeBtn, @NonNull TextView resetSettingBtn,
      @NonNull FrameLayout rootContentView, @NonNull ButtonLayout smartServiceBtn,
      @NonNull ViewStub snQrcodeScreenShootViewStub, @NonNull ButtonLayout snValueBtn,
      @NonNull ButtonLayout tyCarParamsBtn, @NonNull TextView unbindBtn,
      @NonNull ButtonLayout verifySensorBtn) {
    this.rootView = rootView;
    this.carInfoLayout = carInfoLayout;
    this.carManagerBg = carManagerBg;
    this.carNameBtn = carNameBtn;
    this.carPropLayout = carPropLayout;
    this.carSettingsLayout = carSettingsLayout;
    this.carTypeBtn = carTypeBtn;
    this.collectorResetBtn = collectorResetBtn;
    this.ecuVersionValueBtn = ecuVersionValueBtn;
    this.gpsRefreshTimeValueBtn = gpsRefreshTimeValueBtn;
    this.gsmRefreshTimeValueBtn = gsmRefreshTimeValueBtn;
    this.otaUpgradeBtn = otaUpgradeBtn;
    this.resetSettingBtn = resetSettingBtn;
    this.rootContentView = rootContentView;
    this.smartServiceBtn = smartServiceBtn;
    this.snQrcodeScreenShootViewStub = snQrcodeScreenShootViewStub;
    this.snValueBtn = snValueBtn;
    this.tyCarParamsBtn = tyCarParamsBtn;
    this.unbindBtn = unbindBtn;
    this.verifySensorBtn = verifySensorBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarManagerTyMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarManagerTyMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root; with true it would return the parent. The
    // parent, when given, still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.car_manager_ty_main_activity, parent, false);
    // Adding by hand requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarManagerTyMainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    // id is overwritten before each search, so after a break it names the first view not found;
    // for example, a missing carPropLayout leaves id at R.id.carPropLayout after three successful
    // lookups.
    missingId: {
      id = R.id.carInfoLayout;
      // Searches below the root, not the root itself, returning null when no view has the id; a
      // view of the wrong class under the id throws ClassCastException on this assignment.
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

      id = R.id.carSettingsLayout;
      LinearLayout carSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (carSettingsLayout == null) {
        break missingId;
      }

      id = R.id.carTypeBtn;
      ButtonLayout carTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (carTypeBtn == null) {
        break missingId;
      }

      id = R.id.collectorResetBtn;
      TextView collectorResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectorResetBtn == null) {
        break missingId;
      }

      id = R.id.ecuVersionValueBtn;
      ButtonLayout ecuVersionValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (ecuVersionValueBtn == null) {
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

      id = R.id.otaUpgradeBtn;
      ButtonLayout otaUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (otaUpgradeBtn == null) {
        break missingId;
      }

      id = R.id.resetSettingBtn;
      TextView resetSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetSettingBtn == null) {
        break missingId;
      }

      // The root is used directly, so no search is made; a root that is not a FrameLayout throws
      // ClassCastException here, after all earlier lookups have passed.
      FrameLayout rootContentView = (FrameLayout) rootView;

      id = R.id.smartServiceBtn;
      ButtonLayout smartServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (smartServiceBtn == null) {
        break missingId;
      }

      // Found only if the stub has not yet been inflated when bind runs; otherwise the lookup
      // returns null and bind throws.
      id = R.id.snQrcodeScreenShootViewStub;
      ViewStub snQrcodeScreenShootViewStub = ViewBindings.findChildViewById(rootView, id);
      if (snQrcodeScreenShootViewStub == null) {
        break missingId;
      }

      id = R.id.snValueBtn;
      ButtonLayout snValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (snValueBtn == null) {
        break missingId;
      }

      id = R.id.tyCarParamsBtn;
      ButtonLayout tyCarParamsBtn = ViewBindings.findChildViewById(rootView, id);
      if (tyCarParamsBtn == null) {
        break missingId;
      }

      id = R.id.unbindBtn;
      TextView unbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (unbindBtn == null) {
        break missingId;
      }

      id = R.id.verifySensorBtn;
      ButtonLayout verifySensorBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifySensorBtn == null) {
        break missingId;
      }

      // Reached only when every required view was found, which is why all fields may be marked
      // NonNull.
      return new CarManagerTyMainActivityBinding((FrameLayout) rootView, carInfoLayout, carManagerBg,
          carNameBtn, carPropLayout, carSettingsLayout, carTypeBtn, collectorResetBtn,
          ecuVersionValueBtn, gpsRefreshTimeValueBtn, gsmRefreshTimeValueBtn, otaUpgradeBtn,
          resetSettingBtn, rootContentView, smartServiceBtn, snQrcodeScreenShootViewStub, snValueBtn,
          tyCarParamsBtn, unbindBtn, verifySensorBtn);
    }
    // Converts the recorded numeric id into its full resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind need not handle it; it signals that the tree lacks
    // a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree inflated from car_manager_accessory_ty_main_activity and exposes eighteen of
 * its views as typed public fields: button layouts, text views, linear and scroll containers, a
 * frame and a view stub. inflate delegates to bind, which checks seventeen children by id in a
 * fixed order and throws on the first one missing. The eighteenth field, rootContentView, is not
 * looked up at all. It is the root FrameLayout itself, so it and getRoot refer to the same object.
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

public final class CarManagerAccessoryTyMainActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the given view to FrameLayout, so the root element must
   * be a FrameLayout or binding fails with ClassCastException.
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
   * Alias of rootView rather than a separate child: bind fills it with the root itself, so
   * changing properties through either field changes the same view.
   */
  @NonNull
  public final FrameLayout rootContentView;

  @NonNull
  public final ButtonLayout smartServiceBtn;

  /**
   * Holds the stub as found; bind does not inflate it, so the stub's layout only appears once the
   * caller inflates it.
   */
  @NonNull
  public final ViewStub snQrcodeScreenShootViewStub;

  @NonNull
  public final ButtonLayout snValueBtn;

  @NonNull
  public final TextView unbindBtn;

  @NonNull
  public final ButtonLayout verifySensorBtn;

  /**
   * Private, so callers obtain instances only through bind, after all seventeen lookups have
   * returned non-null views.
   */
  private CarManagerAccessoryTyMainActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout carInfoLayout, @NonNull ScrollView carManagerBg,
      @NonNull ButtonLayout carNameBtn, @NonNull LinearLayout carPropLayout,
      @NonNull LinearLayout carSettingsLayout, @NonNull ButtonLayout carTypeBtn,
      @NonNull TextView collectorResetBtn, @NonNull ButtonLayout ecuVersionValueBtn,
      @NonNull ButtonLayout gpsRefreshTimeValueBtn, @NonNull ButtonLayout gsmRefreshTimeValueBtn,
      @NonNull ButtonLayout otaUpgradeBtn, @NonNull TextView resetSettingBtn,
      @NonNull FrameLayout rootContentView, @NonNull ButtonLayout smartServiceBtn,
      @NonNull ViewStub snQrcodeScreenShootViewStub, @NonNull ButtonLayout snValueBtn,
      @NonNull TextView unbindBtn, @NonNull ButtonLayout verifySensorBtn) {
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
    this.unbindBtn = unbindBtn;
    this.verifySensorBtn = verifySensorBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarManagerAccessoryTyMainActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarManagerAccessoryTyMainActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment is done afterwards with addView, so a non-null
    // parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.car_manager_accessory_ty_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarManagerAccessoryTyMainActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a break leaves id naming the view that was
      // missing; with several absent, the earliest in this order is the one reported.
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

      // No lookup is needed because this field is the root itself. The cast sits between the
      // lookups, so a non-FrameLayout root throws ClassCastException here even if later ids are
      // also absent.
      FrameLayout rootContentView = (FrameLayout) rootView;

      id = R.id.smartServiceBtn;
      ButtonLayout smartServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (smartServiceBtn == null) {
        break missingId;
      }

      // A ViewStub is found like any other child as long as it is still in the tree, that is,
      // before it has been inflated and replaced.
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

      // Reached only after all seventeen lookups succeed; rootView is cast again here, yielding
      // the same object already stored in rootContentView.
      return new CarManagerAccessoryTyMainActivityBinding((FrameLayout) rootView, carInfoLayout,
          carManagerBg, carNameBtn, carPropLayout, carSettingsLayout, carTypeBtn, collectorResetBtn,
          ecuVersionValueBtn, gpsRefreshTimeValueBtn, gsmRefreshTimeValueBtn, otaUpgradeBtn,
          resetSettingBtn, rootContentView, smartServiceBtn, snQrcodeScreenShootViewStub, snValueBtn,
          unbindBtn, verifySensorBtn);
    }
    // The id left from the failed lookup is turned into its package:type/entry resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

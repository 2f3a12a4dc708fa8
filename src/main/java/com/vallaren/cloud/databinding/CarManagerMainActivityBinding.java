/*
 * Maps the car_manager_main_activity layout onto typed public fields so callers reach its views
 * without their own lookups. The constructor is private, so instances come only from inflate,
 * which builds the tree and hands it to bind, or from bind called on a tree inflated elsewhere.
 * bind looks up each required id under the root in a fixed order and throws on the first one that
 * is absent. As a result, a returned instance has every field non-null. The root must be a
 * FrameLayout, and it is stored twice: as the private rootView and as the public rootContentView.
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
 * A view binding class for the layout resource R.layout.car_manager_main_activity
 */
public final class CarManagerMainActivityBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; it is the same object as rootContentView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonLayout addBindUserBtn;

  @NonNull
  public final ButtonLayout bindManagerBtn;

  @NonNull
  public final ButtonLayout carFrameValueBtn;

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
  public final LinearLayout carSettingsLayout;

  @NonNull
  public final ButtonLayout carTypeBtn;

  @NonNull
  public final TextView collectorResetBtn;

  @NonNull
  public final ButtonLayout ecuVersionValueBtn;

  @NonNull
  public final View gpsLine;

  @NonNull
  public final ButtonLayout gpsRefreshTimeValueBtn;

  @NonNull
  public final LinearLayout gpsSettingsBtnLayout;

  /**
   * Holds the stub as found at bind time; inflating a ViewStub removes it from its parent and puts
   * the inflated layout in its place, so afterwards this field points at a detached view, and a
   * second inflate call on it throws.
   */
  @NonNull
  public final ViewStub gpsSettingsViewStub;

  @NonNull
  public final ButtonLayout gsmRefreshTimeValueBtn;

  @NonNull
  public final ButtonLayout motorNumberValueBtn;

  @NonNull
  public final ButtonLayout otaUpgradeBtn;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final TextView resetSettingBtn;

  /**
   * Set from a cast of the root in bind rather than from a search, so it is public access to the
   * same FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootContentView;

  @NonNull
  public final ButtonLayout smartServiceBtn;

  /**
   * Same rule as gpsSettingsViewStub: it refers to the stub itself, which leaves the tree once
   * inflated.
   */
  @NonNull
  public final ViewStub snQrcodeScreenShootViewStub;

  @NonNull
  public final ButtonLayout snValueBtn;

  @NonNull
  public final ButtonLayout timeZoneBtn;

  @NonNull
  public final TextView unbindBtn;

  /**
   * Called only from bind after every lookup has succeeded, so no argument is null; it stores the
   * references and makes no checks of its own.
   */
  private CarManagerMainActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonLayout addBindUserBtn, @NonNull ButtonLayout bindManagerBtn,
      @NonNull ButtonLayout carFrameValueBtn, @NonNull ButtonLayout carIdBtn,
      @NonNull LinearLayout carInfoLayout, @NonNull ScrollView carManagerBg,
      @NonNull ButtonLayout carNameBtn, @NonNull LinearLayout carPropLayout,
      @NonNull LinearLayout carSettingsLayout, @NonNull ButtonLayout carTypeBtn,
      @NonNull TextView collectorResetBtn, @NonNull ButtonLayout ecuVersionValueBtn,
      @NonNull View gpsLine, @NonNull ButtonLayout gpsRefreshTimeValueBtn,
      @NonNull LinearLayout gpsSettingsBtnLayout, @NonNull ViewStub gpsSettingsViewStub,
      @NonNull ButtonLayout gsmRefreshTimeValueBtn, @NonNull ButtonLayout motorNumberValueBtn,
      @NonNull ButtonLayout otaUpgradeBtn, @NonNull LinearLayout permissionLayout,
      @NonNull TextView resetSettingBtn, @NonNull FrameLayout rootContentView,
      @NonNull ButtonLayout smartServiceBtn, @NonNull ViewStub snQrcodeScreenShootViewStub,
      @NonNull ButtonLayout snValueBtn, @NonNull ButtonLayout timeZoneBtn,
      @NonNull TextView unbindBtn) {
    this.rootView = rootView;
    this.addBindUserBtn = addBindUserBtn;
    this.bindManagerBtn = bindManagerBtn;
    this.carFrameValueBtn = carFrameValueBtn;
    this.carIdBtn = carIdBtn;
    this.carInfoLayout = carInfoLayout;
    this.carManagerBg = carManagerBg;
    this.carNameBtn = carNameBtn;
    this.carPropLayout = carPropLayout;
    this.carSettingsLayout = carSettingsLayout;
    this.carTypeBtn = carTypeBtn;
    this.collectorResetBtn = collectorResetBtn;
    this.ecuVersionValueBtn = ecuVersionValueBtn;
    this.gpsLine = gpsLine;
    this.gpsRefreshTimeValueBtn = gpsRefreshTimeValueBtn;
    this.gpsSettingsBtnLayout = gpsSettingsBtnLayout;
    this.gpsSettingsViewStub = gpsSettingsViewStub;
    this.gsmRefreshTimeValueBtn = gsmRefreshTimeValueBtn;
    this.motorNumberValueBtn = motorNumberValueBtn;
    this.otaUpgradeBtn = otaUpgradeBtn;
    this.permissionLayout = permissionLayout;
    this.resetSettingBtn = resetSettingBtn;
    this.rootContentView = rootContentView;
    this.smartServiceBtn = smartServiceBtn;
    this.snQrcodeScreenShootViewStub = snQrcodeScreenShootViewStub;
    this.snValueBtn = snValueBtn;
    this.timeZoneBtn = timeZoneBtn;
    this.unbindBtn = unbindBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the return type of the ViewBinding method, so callers get the FrameLayout without
    // casting.
    return rootView;
  }

  @NonNull
  public static CarManagerMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarManagerMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate with true returns the
    // parent rather than the layout root; the parent here only supplies layout parameters, and the
    // view is added by hand below so bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.car_manager_main_activity, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarManagerMainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    // Each lookup writes id before searching, so on a break id names the absent view; for example,
    // if carIdBtn is missing, the first three lookups succeed, id holds R.id.carIdBtn, and control
    // jumps past the return to the throw.
    missingId: {
      id = R.id.addBindUserBtn;
      // findChildViewById searches the root's descendants and returns null when none has the id;
      // its result is cast to the local's type, so a view of another class under this id fails
      // with ClassCastException instead of the missing-view error.
      ButtonLayout addBindUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBindUserBtn == null) {
        break missingId;
      }

      id = R.id.bindManagerBtn;
      ButtonLayout bindManagerBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindManagerBtn == null) {
        break missingId;
      }

      id = R.id.carFrameValueBtn;
      ButtonLayout carFrameValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (carFrameValueBtn == null) {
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

      id = R.id.gpsLine;
      View gpsLine = ViewBindings.findChildViewById(rootView, id);
      if (gpsLine == null) {
        break missingId;
      }

      id = R.id.gpsRefreshTimeValueBtn;
      ButtonLayout gpsRefreshTimeValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (gpsRefreshTimeValueBtn == null) {
        break missingId;
      }

      id = R.id.gpsSettingsBtnLayout;
      LinearLayout gpsSettingsBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsSettingsBtnLayout == null) {
        break missingId;
      }

      // The stub is found only while uninflated; binding a tree in which it has already been
      // inflated finds nothing here and throws.
      id = R.id.gpsSettingsViewStub;
      ViewStub gpsSettingsViewStub = ViewBindings.findChildViewById(rootView, id);
      if (gpsSettingsViewStub == null) {
        break missingId;
      }

      id = R.id.gsmRefreshTimeValueBtn;
      ButtonLayout gsmRefreshTimeValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (gsmRefreshTimeValueBtn == null) {
        break missingId;
      }

      id = R.id.motorNumberValueBtn;
      ButtonLayout motorNumberValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (motorNumberValueBtn == null) {
        break missingId;
      }

      id = R.id.otaUpgradeBtn;
      ButtonLayout otaUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (otaUpgradeBtn == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.resetSettingBtn;
      TextView resetSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetSettingBtn == null) {
        break missingId;
      }

      // The root itself serves as rootContentView, so no search is made; the cast throws
      // ClassCastException if the root is not a FrameLayout, which is reached only after all
      // earlier lookups succeed.
      FrameLayout rootContentView = (FrameLayout) rootView;

      id = R.id.smartServiceBtn;
      ButtonLayout smartServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (smartServiceBtn == null) {
        break missingId;
      }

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

      id = R.id.timeZoneBtn;
      ButtonLayout timeZoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneBtn == null) {
        break missingId;
      }

      id = R.id.unbindBtn;
      TextView unbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (unbindBtn == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast again for the private
      // field.
      return new CarManagerMainActivityBinding((FrameLayout) rootView, addBindUserBtn,
          bindManagerBtn, carFrameValueBtn, carIdBtn, carInfoLayout, carManagerBg, carNameBtn,
          carPropLayout, carSettingsLayout, carTypeBtn, collectorResetBtn, ecuVersionValueBtn,
          gpsLine, gpsRefreshTimeValueBtn, gpsSettingsBtnLayout, gpsSettingsViewStub,
          gsmRefreshTimeValueBtn, motorNumberValueBtn, otaUpgradeBtn, permissionLayout,
          resetSettingBtn, rootContentView, smartServiceBtn, snQrcodeScreenShootViewStub,
          snValueBtn, timeZoneBtn, unbindBtn);
    }
    // getResourceName turns the numeric id into its full resource name, giving a readable message;
    // it throws Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported as an unchecked NullPointerException, so callers need not declare
    // it; it means the tree passed in lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the car_manager_gova_main_activity layout, so callers reach
 * each view through a field instead of looking it up. Either inflate overload builds the view tree
 * from the layout resource and hands its root to bind. bind looks up every required view by ID
 * under that root and passes them all to the private constructor. bind can also be called on its
 * own for a tree that was inflated elsewhere. The root must be a FrameLayout and every listed ID
 * must be present, or bind throws and no instance is created.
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

public final class CarManagerGovaMainActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as rootContentView, because bind passes the cast root
   * for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonLayout addBindUserBtn;

  @NonNull
  public final ButtonLayout batterySpecValueBtn;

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

  /**
   * Typed only as View, so callers need a cast to use any subclass method on it.
   */
  @NonNull
  public final View gpsLine;

  @NonNull
  public final LinearLayout gpsSettingsBtnLayout;

  /**
   * Holds the stub itself, not what it inflates; once the stub is inflated it removes itself from
   * its parent, and this reference no longer points into the tree.
   */
  @NonNull
  public final ViewStub gpsSettingsViewStub;

  @NonNull
  public final ButtonLayout motorNumberValueBtn;

  @NonNull
  public final ButtonLayout otaUpgradeBtn;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final TextView resetSettingBtn;

  /**
   * No separate lookup backs this field: it is the root view, so getRoot and rootContentView
   * return the same object.
   */
  @NonNull
  public final FrameLayout rootContentView;

  @NonNull
  public final ButtonLayout smartServiceBtn;

  /**
   * Like gpsSettingsViewStub, this keeps only the stub, so its content has to be reached through
   * the view that the stub's inflate returns.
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
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the tree.
   */
  private CarManagerGovaMainActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonLayout addBindUserBtn, @NonNull ButtonLayout batterySpecValueBtn,
      @NonNull ButtonLayout bindManagerBtn, @NonNull ButtonLayout carFrameValueBtn,
      @NonNull ButtonLayout carIdBtn, @NonNull LinearLayout carInfoLayout,
      @NonNull ScrollView carManagerBg, @NonNull ButtonLayout carNameBtn,
      @NonNull LinearLayout carPropLayout, @NonNull LinearLayout carSettingsLayout,
      @NonNull ButtonLayout carTypeBtn, @NonNull TextView collectorResetBtn, @NonNull View gpsLine,
      @NonNull LinearLayout gpsSettingsBtnLayout, @NonNull ViewStub gpsSettingsViewStub,
      @NonNull ButtonLayout motorNumberValueBtn, @NonNull ButtonLayout otaUpgradeBtn,
      @NonNull LinearLayout permissionLayout, @NonNull TextView resetSettingBtn,
      @NonNull FrameLayout rootContentView, @NonNull ButtonLayout smartServiceBtn,
      @NonNull ViewStub snQrcodeScreenShootViewStub, @NonNull ButtonLayout snValueBtn,
      @NonNull ButtonLayout timeZoneBtn, @NonNull TextView unbindBtn) {
    this.rootView = rootView;
    this.addBindUserBtn = addBindUserBtn;
    this.batterySpecValueBtn = batterySpecValueBtn;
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
    this.gpsLine = gpsLine;
    this.gpsSettingsBtnLayout = gpsSettingsBtnLayout;
    this.gpsSettingsViewStub = gpsSettingsViewStub;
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
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must place getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static CarManagerGovaMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarManagerGovaMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the layout's own root rather than
    // the parent, and parent only supplies layout params; attaching is done by hand below, so root
    // stays the view that bind needs.
    View root = inflater.inflate(R.layout.car_manager_gova_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order and throws at the first one missing, so a tree from
   * a different layout fails here instead of leaving a null field for later.
   */
  @NonNull
  public static CarManagerGovaMainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The success path ends in return, so control reaches the code after this block only through a
    // break.
    missingId: {
      // Lookups run in alphabetical order of ID, so when several views are missing only the
      // earliest is reported; with carIdBtn and unbindBtn both absent, the message names carIdBtn.
      id = R.id.addBindUserBtn;
      ButtonLayout addBindUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBindUserBtn == null) {
        break missingId;
      }

      id = R.id.batterySpecValueBtn;
      ButtonLayout batterySpecValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (batterySpecValueBtn == null) {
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

      id = R.id.gpsLine;
      View gpsLine = ViewBindings.findChildViewById(rootView, id);
      if (gpsLine == null) {
        break missingId;
      }

      id = R.id.gpsSettingsBtnLayout;
      LinearLayout gpsSettingsBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsSettingsBtnLayout == null) {
        break missingId;
      }

      // A ViewStub can be found only before it is inflated, since inflating removes it from its
      // parent; binding a tree whose stub was already inflated stops here.
      id = R.id.gpsSettingsViewStub;
      ViewStub gpsSettingsViewStub = ViewBindings.findChildViewById(rootView, id);
      if (gpsSettingsViewStub == null) {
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

      // No lookup here: the root itself is reused, and if it is not a FrameLayout this cast throws
      // ClassCastException, which only happens when all lookups above have succeeded.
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

      // This second cast of the root cannot fail, because the same cast already succeeded above.
      return new CarManagerGovaMainActivityBinding((FrameLayout) rootView, addBindUserBtn,
          batterySpecValueBtn, bindManagerBtn, carFrameValueBtn, carIdBtn, carInfoLayout,
          carManagerBg, carNameBtn, carPropLayout, carSettingsLayout, carTypeBtn, collectorResetBtn,
          gpsLine, gpsSettingsBtnLayout, gpsSettingsViewStub, motorNumberValueBtn, otaUpgradeBtn,
          permissionLayout, resetSettingBtn, rootContentView, smartServiceBtn,
          snQrcodeScreenShootViewStub, snValueBtn, timeZoneBtn, unbindBtn);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into the full
    // package:id/name form, so the message names the exact view, such as ending in id/carIdBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers are not forced to handle a mismatch between
    // layout and binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

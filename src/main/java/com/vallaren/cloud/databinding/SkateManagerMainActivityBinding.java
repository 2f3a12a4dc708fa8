/*
 * Binds the views of the skate_manager_main_activity layout to typed final fields, so callers
 * reach them without repeated id lookups. Both inflate overloads inflate the layout and then hand
 * the new root to bind. Callers can also call bind directly on a root that is already inflated.
 * bind looks up every required id below the root in a fixed order and calls the private
 * constructor only after all of them are found, so a built instance never holds a null view. When
 * a view is absent, bind stops with a NullPointerException that names the resource.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ButtonLayout;

/**
 * Every field is final and set once in the constructor, so the references stay fixed for the life
 * of the binding.
 */
public final class SkateManagerMainActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backIv;

  @NonNull
  public final AppCompatTextView baseTitleTxtView;

  @NonNull
  public final ButtonLayout batteryCyclesBtn;

  @NonNull
  public final ButtonLayout batteryNumberBtn;

  @NonNull
  public final ButtonLayout batteryTypeTitleBtn;

  @NonNull
  public final TextView carConfigTitleTv;

  @NonNull
  public final ButtonLayout carFrameValueBtn;

  @NonNull
  public final LinearLayout carInfoLayout;

  @NonNull
  public final ButtonLayout carNameBtn;

  @NonNull
  public final LinearLayout carPropLayout;

  @NonNull
  public final TextView carSettingTitleTv;

  @NonNull
  public final LinearLayout carSettingsLayout;

  @NonNull
  public final ButtonLayout carTypeBtn;

  @NonNull
  public final ImageView connectedBleCloseIv;

  @NonNull
  public final FrameLayout connectedBleTipsLayout;

  @NonNull
  public final TextView connectedBleTipsTv;

  @NonNull
  public final ButtonLayout cruiseBtn;

  @NonNull
  public final ButtonLayout customModeBtn;

  @NonNull
  public final ButtonLayout energyRecoveryBtn;

  @NonNull
  public final ButtonLayout fastLockBtn;

  @NonNull
  public final ButtonLayout noZeroStartBtn;

  @NonNull
  public final ButtonLayout otaUpgradeBtn;

  /**
   * This is the same object as rootView. bind casts the root to get it rather than looking it up,
   * so it is the public way to reach the root.
   */
  @NonNull
  public final ConstraintLayout rootContentView;

  @NonNull
  public final ButtonLayout snValueBtn;

  @NonNull
  public final ButtonLayout speedUnitBtn;

  /**
   * StatusBarView is written with its full package here, in the constructor and in bind.
   */
  @NonNull
  public final com.vallaren.cloud.view.compat.StatusBarView statusBarView;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView unbindBtn;

  @NonNull
  public final TextView updateTimeTv;

  /**
   * Only bind calls this, after every lookup has succeeded. Many parameters share the type
   * ButtonLayout, so swapping two arguments in bind's call would still compile but would wire the
   * wrong views to the fields.
   */
  private SkateManagerMainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backIv, @NonNull AppCompatTextView baseTitleTxtView,
      @NonNull ButtonLayout batteryCyclesBtn, @NonNull ButtonLayout batteryNumberBtn,
      @NonNull ButtonLayout batteryTypeTitleBtn, @NonNull TextView carConfigTitleTv,
      @NonNull ButtonLayout carFrameValueBtn, @NonNull LinearLayout carInfoLayout,
      @NonNull ButtonLayout carNameBtn, @NonNull LinearLayout carPropLayout,
      @NonNull TextView carSettingTitleTv, @NonNull LinearLayout carSettingsLayout,
      @NonNull ButtonLayout carTypeBtn, @NonNull ImageView connectedBleCloseIv,
      @NonNull FrameLayout connectedBleTipsLayout, @NonNull TextView connectedBleTipsTv,
      @NonNull ButtonLayout cruiseBtn, @NonNull ButtonLayout customModeBtn,
      @NonNull ButtonLayout energyRecoveryBtn, @NonNull ButtonLayout fastLockBtn,
      @NonNull ButtonLayout noZeroStartBtn, @NonNull ButtonLayout otaUpgradeBtn,
      @NonNull ConstraintLayout rootContentView, @NonNull ButtonLayout snValueBtn,
      @NonNull ButtonLayout speedUnitBtn,
      @NonNull com.vallaren.cloud.view.compat.StatusBarView statusBarView,
      @NonNull ConstraintLayout title, @NonNull TextView unbindBtn, @NonNull TextView updateTimeTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.baseTitleTxtView = baseTitleTxtView;
    this.batteryCyclesBtn = batteryCyclesBtn;
    this.batteryNumberBtn = batteryNumberBtn;
    this.batteryTypeTitleBtn = batteryTypeTitleBtn;
    this.carConfigTitleTv = carConfigTitleTv;
    this.carFrameValueBtn = carFrameValueBtn;
    this.carInfoLayout = carInfoLayout;
    this.carNameBtn = carNameBtn;
    this.carPropLayout = carPropLayout;
    this.carSettingTitleTv = carSettingTitleTv;
    this.carSettingsLayout = carSettingsLayout;
    this.carTypeBtn = carTypeBtn;
    this.connectedBleCloseIv = connectedBleCloseIv;
    this.connectedBleTipsLayout = connectedBleTipsLayout;
    this.connectedBleTipsTv = connectedBleTipsTv;
    this.cruiseBtn = cruiseBtn;
    this.customModeBtn = customModeBtn;
    this.energyRecoveryBtn = energyRecoveryBtn;
    this.fastLockBtn = fastLockBtn;
    this.noZeroStartBtn = noZeroStartBtn;
    this.otaUpgradeBtn = otaUpgradeBtn;
    this.rootContentView = rootContentView;
    this.snValueBtn = snValueBtn;
    this.speedUnitBtn = speedUnitBtn;
    this.statusBarView = statusBarView;
    this.title = title;
    this.unbindBtn = unbindBtn;
    this.updateTimeTv = updateTimeTv;
  }

  /**
   * Returns the narrower ConstraintLayout type, so callers can use layout-specific methods without
   * a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The returned root is detached, and the caller must
   * place it, for example with setContentView.
   */
  @NonNull
  public static SkateManagerMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static SkateManagerMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, while the parent still supplies
    // layout params. With true, LayoutInflater would return the parent instead, and bind would
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.skate_manager_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. Child ids are looked up below rootView with
   * ViewBindings.findChildViewById. The root must be a ConstraintLayout, or the cast that produces
   * rootContentView throws a ClassCastException.
   */
  @NonNull
  public static SkateManagerMainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order of the checks decides which id is reported. For example, if both backIv and
    // updateTimeTv are missing, the block exits at backIv and only that id appears in the message.
    missingId: {
      id = R.id.backIv;
      ImageButton backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.base_titleTxtView;
      AppCompatTextView baseTitleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleTxtView == null) {
        break missingId;
      }

      id = R.id.batteryCyclesBtn;
      ButtonLayout batteryCyclesBtn = ViewBindings.findChildViewById(rootView, id);
      if (batteryCyclesBtn == null) {
        break missingId;
      }

      id = R.id.batteryNumberBtn;
      ButtonLayout batteryNumberBtn = ViewBindings.findChildViewById(rootView, id);
      if (batteryNumberBtn == null) {
        break missingId;
      }

      id = R.id.batteryTypeTitleBtn;
      ButtonLayout batteryTypeTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeTitleBtn == null) {
        break missingId;
      }

      id = R.id.carConfigTitleTv;
      TextView carConfigTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (carConfigTitleTv == null) {
        break missingId;
      }

      id = R.id.carFrameValueBtn;
      ButtonLayout carFrameValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (carFrameValueBtn == null) {
        break missingId;
      }

      id = R.id.carInfoLayout;
      LinearLayout carInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (carInfoLayout == null) {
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

      id = R.id.carSettingTitleTv;
      TextView carSettingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (carSettingTitleTv == null) {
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

      id = R.id.connectedBleCloseIv;
      ImageView connectedBleCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (connectedBleCloseIv == null) {
        break missingId;
      }

      id = R.id.connectedBleTipsLayout;
      FrameLayout connectedBleTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectedBleTipsLayout == null) {
        break missingId;
      }

      id = R.id.connectedBleTipsTv;
      TextView connectedBleTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (connectedBleTipsTv == null) {
        break missingId;
      }

      id = R.id.cruiseBtn;
      ButtonLayout cruiseBtn = ViewBindings.findChildViewById(rootView, id);
      if (cruiseBtn == null) {
        break missingId;
      }

      id = R.id.customModeBtn;
      ButtonLayout customModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (customModeBtn == null) {
        break missingId;
      }

      id = R.id.energyRecoveryBtn;
      ButtonLayout energyRecoveryBtn = ViewBindings.findChildViewById(rootView, id);
      if (energyRecoveryBtn == null) {
        break missingId;
      }

      id = R.id.fastLockBtn;
      ButtonLayout fastLockBtn = ViewBindings.findChildViewById(rootView, id);
      if (fastLockBtn == null) {
        break missingId;
      }

      id = R.id.noZeroStartBtn;
      ButtonLayout noZeroStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (noZeroStartBtn == null) {
        break missingId;
      }

      id = R.id.otaUpgradeBtn;
      ButtonLayout otaUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (otaUpgradeBtn == null) {
        break missingId;
      }

      // No lookup or null check is needed here because the root itself is used. A root of another
      // type fails at this cast, but only after the first twenty-one lookups have succeeded.
      ConstraintLayout rootContentView = (ConstraintLayout) rootView;

      id = R.id.snValueBtn;
      ButtonLayout snValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (snValueBtn == null) {
        break missingId;
      }

      id = R.id.speedUnitBtn;
      ButtonLayout speedUnitBtn = ViewBindings.findChildViewById(rootView, id);
      if (speedUnitBtn == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      com.vallaren.cloud.view.compat.StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unbindBtn;
      TextView unbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (unbindBtn == null) {
        break missingId;
      }

      id = R.id.updateTimeTv;
      TextView updateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeTv == null) {
        break missingId;
      }

      // This is reached only when all twenty-nine lookups returned views. The argument order
      // mirrors the constructor's parameter list exactly.
      return new SkateManagerMainActivityBinding((ConstraintLayout) rootView, backIv,
          baseTitleTxtView, batteryCyclesBtn, batteryNumberBtn, batteryTypeTitleBtn,
          carConfigTitleTv, carFrameValueBtn, carInfoLayout, carNameBtn, carPropLayout,
          carSettingTitleTv, carSettingsLayout, carTypeBtn, connectedBleCloseIv,
          connectedBleTipsLayout, connectedBleTipsTv, cruiseBtn, customModeBtn, energyRecoveryBtn,
          fastLockBtn, noZeroStartBtn, otaUpgradeBtn, rootContentView, snValueBtn, speedUnitBtn,
          statusBarView, title, unbindBtn, updateTimeTv);
    }
    // This is reached only through a break, so id still holds the failing id. getResourceName
    // returns the form package:type/entry, for example com.vallaren.cloud:id/backIv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller can never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the ebike_car_manager_main_activity layout, so callers
 * can reach them without their own id lookups. A caller either inflates the layout through one of
 * the inflate methods, which hand the new tree to bind, or passes an already inflated tree
 * straight to bind. bind looks up each required view by id in a fixed order and builds the object
 * only when all of them are present. If one is absent, it throws a NullPointerException naming
 * that id. Every field is final, so an instance stays tied to the one tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;

/**
 * Implements ViewBinding, so code that handles any binding can reach this layout's top view
 * through getRoot.
 */
public final class EbikeCarManagerMainActivityBinding implements ViewBinding {
  /**
   * The top view of the bound tree; it is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the view with id backIv. Field names here differ from the layout ids throughout, so
   * find a view in the layout by the id used in bind, not by the field name.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final SingleLineAutoFitTextView baseTitleView;

  /**
   * The ButtonLayout fields each come from an id ending in Btn, for example batteryCyclesBtn for
   * this one.
   */
  @NonNull
  public final ButtonLayout batteryCyclesButton;

  @NonNull
  public final ButtonLayout batteryNumberButton;

  @NonNull
  public final ButtonLayout batteryTypeTitleButton;

  @NonNull
  public final TextView carConfigTitleText;

  @NonNull
  public final ButtonLayout carFrameValueButton;

  @NonNull
  public final LinearLayout carInfoLayout;

  @NonNull
  public final ButtonLayout carNameButton;

  @NonNull
  public final LinearLayout carPropLayout;

  @NonNull
  public final TextView carSettingTitleText;

  @NonNull
  public final LinearLayout carSettingsLayout;

  @NonNull
  public final ButtonLayout carTypeButton;

  /**
   * Bound from id connectedBleCloseIv, which sits with the tips FrameLayout and tips TextView
   * below.
   */
  @NonNull
  public final ImageView connectedBleCloseImage;

  @NonNull
  public final FrameLayout connectedBleTipsLayout;

  @NonNull
  public final TextView connectedBleTipsText;

  @NonNull
  public final ButtonLayout otaUpgradeButton;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContentLayout;

  @NonNull
  public final ButtonLayout snValueButton;

  @NonNull
  public final ButtonLayout speedLimitButton;

  @NonNull
  public final ButtonLayout speedUnitButton;

  @NonNull
  public final StatusBarView statusBarView;

  /**
   * Bound from the view with id title.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Bound from id tvSynTime.
   */
  @NonNull
  public final TextView syncTimeText;

  /**
   * A plain TextView bound from id unbindBtn, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView unbindText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameters follow the order of the lookups in bind, and swapping two of the same type,
   * such as two ButtonLayout arguments, would still compile but store the wrong views.
   */
  private EbikeCarManagerMainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backIv, @NonNull SingleLineAutoFitTextView baseTitleTxtView,
      @NonNull ButtonLayout batteryCyclesBtn, @NonNull ButtonLayout batteryNumberBtn,
      @NonNull ButtonLayout batteryTypeTitleBtn, @NonNull TextView carConfigTitleTv,
      @NonNull ButtonLayout carFrameValueBtn, @NonNull LinearLayout carInfoLayout,
      @NonNull ButtonLayout carNameBtn, @NonNull LinearLayout carPropLayout,
      @NonNull TextView carSettingTitleTv, @NonNull LinearLayout carSettingsLayout,
      @NonNull ButtonLayout carTypeBtn, @NonNull ImageView connectedBleCloseIv,
      @NonNull FrameLayout connectedBleTipsLayout, @NonNull TextView connectedBleTipsTv,
      @NonNull ButtonLayout otaUpgradeBtn, @NonNull ConstraintLayout rootContentView,
      @NonNull ButtonLayout snValueBtn,
      @NonNull ButtonLayout speedLimitBtn, @NonNull ButtonLayout speedUnitBtn,
      @NonNull StatusBarView statusBarView, @NonNull ConstraintLayout title,
      @NonNull TextView tvSynTime, @NonNull TextView unbindBtn) {
    this.rootView = rootView;
    this.backButton = backIv;
    this.baseTitleView = baseTitleTxtView;
    this.batteryCyclesButton = batteryCyclesBtn;
    this.batteryNumberButton = batteryNumberBtn;
    this.batteryTypeTitleButton = batteryTypeTitleBtn;
    this.carConfigTitleText = carConfigTitleTv;
    this.carFrameValueButton = carFrameValueBtn;
    this.carInfoLayout = carInfoLayout;
    this.carNameButton = carNameBtn;
    this.carPropLayout = carPropLayout;
    this.carSettingTitleText = carSettingTitleTv;
    this.carSettingsLayout = carSettingsLayout;
    this.carTypeButton = carTypeBtn;
    this.connectedBleCloseImage = connectedBleCloseIv;
    this.connectedBleTipsLayout = connectedBleTipsLayout;
    this.connectedBleTipsText = connectedBleTipsTv;
    this.otaUpgradeButton = otaUpgradeBtn;
    this.rootContentLayout = rootContentView;
    this.snValueButton = snValueBtn;
    this.speedLimitButton = speedLimitBtn;
    this.speedUnitButton = speedUnitBtn;
    this.statusBarView = statusBarView;
    this.titleLayout = title;
    this.syncTimeText = tvSynTime;
    this.unbindText = unbindBtn;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind; the narrower return type lets callers
   * use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build layout parameters for the
   * root, and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static EbikeCarManagerMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds a fresh view tree on each call and returns a new binding for it.
   */
  @NonNull
  public static EbikeCarManagerMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout parameters
    // from parent without adding the view yet; the add happens below, only when asked for.
    View root = inflater.inflate(R.layout.ebike_car_manager_main_activity, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException. The add comes before bind, so if a view is missing, the root stays
    // attached to parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, including one inflated elsewhere; rootView must be a
   * ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static EbikeCarManagerMainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example of the labeled block: if backIv and base_titleTxtView are found but batteryCyclesBtn
    // is not, the break skips the return and id still holds R.id.batteryCyclesBtn when control
    // reaches the throw.
    missingId: {
      id = R.id.backIv;
      ImageButton backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.base_titleTxtView;
      SingleLineAutoFitTextView baseTitleTxtView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.otaUpgradeBtn;
      ButtonLayout otaUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (otaUpgradeBtn == null) {
        break missingId;
      }

      // The root itself fills rootContentLayout. A root of another type fails here with
      // ClassCastException rather than the missing-view error, unless an earlier lookup has
      // already broken out.
      ConstraintLayout rootContentView = (ConstraintLayout) rootView;

      id = R.id.snValueBtn;
      ButtonLayout snValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (snValueBtn == null) {
        break missingId;
      }

      id = R.id.speedLimitBtn;
      ButtonLayout speedLimitBtn = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitBtn == null) {
        break missingId;
      }

      id = R.id.speedUnitBtn;
      ButtonLayout speedUnitBtn = ViewBindings.findChildViewById(rootView, id);
      if (speedUnitBtn == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvSynTime;
      TextView tvSynTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSynTime == null) {
        break missingId;
      }

      id = R.id.unbindBtn;
      TextView unbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (unbindBtn == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so each argument meets the constructor's
      // non-null annotations.
      return new EbikeCarManagerMainActivityBinding((ConstraintLayout) rootView, backIv,
          baseTitleTxtView, batteryCyclesBtn, batteryNumberBtn, batteryTypeTitleBtn,
          carConfigTitleTv, carFrameValueBtn, carInfoLayout, carNameBtn, carPropLayout,
          carSettingTitleTv, carSettingsLayout, carTypeBtn, connectedBleCloseIv,
          connectedBleTipsLayout, connectedBleTipsTv, otaUpgradeBtn, rootContentView, snValueBtn, speedLimitBtn,
          speedUnitBtn, statusBarView, title, tvSynTime, unbindBtn);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; this exception is the only signal of failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

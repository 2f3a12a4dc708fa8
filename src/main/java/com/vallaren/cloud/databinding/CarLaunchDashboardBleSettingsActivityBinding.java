/*
 * Holds typed references to the views of the car_launch_dashboard_ble_settings_activity layout,
 * whose root is a LinearLayout. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or call bind directly on a view that is already inflated.
 * bind looks up each required child by id in a fixed order. At the first one that is absent, it
 * stops and throws a NullPointerException naming that id, so a binding that is returned never
 * holds a null field. The title bar is not exposed as a raw view but as a nested
 * BaseTitlebarNewBinding built from the view found under title_layout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.carmanager.view.AccuracyThreeNodesToggleButton;
import com.vallaren.cloud.modules.carmanager.view.CarLaunchStepItemContainer;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.vallaren.view.SwitchButton;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so an
 * instance never changes after it is built.
 */
public final class CarLaunchDashboardBleSettingsActivityBinding implements ViewBinding {
  /**
   * The view passed to bind, kept for getRoot; it is the same object as rootContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout autoUnlockSettingLayout;

  @NonNull
  public final TextView autoUnlockSettingTipTv;

  @NonNull
  public final TextView autoUnlockTimeCloseTv;

  @NonNull
  public final TextView autoUnlockTimeFarTv;

  @NonNull
  public final TextView autoUnlockTimeMiddleTv;

  @NonNull
  public final TextView betaTv;

  @NonNull
  public final TextView bleSensingHelpTv;

  @NonNull
  public final LinearLayout launchModeContainerLayout;

  @NonNull
  public final RelativeLayout menuLayout;

  @NonNull
  public final TextView menuLayoutDesc;

  @NonNull
  public final LinearLayout rootContentView;

  @NonNull
  public final ConstraintLayout smartLaunchModeLayout;

  @NonNull
  public final View smartLaunchModeLine;

  @NonNull
  public final TextView smartLaunchModeName;

  @NonNull
  public final CarLaunchStepItemContainer smartLaunchModeStep;

  @NonNull
  public final TextView smartModeLabelTv;

  @NonNull
  public final SwitchButton smartModeLaunchMenuSwitchBtn;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * Built from the view found under R.id.title_layout, so the title bar's children are reached
   * through this nested binding's own fields rather than through a plain view.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  @NonNull
  public final AccuracyThreeNodesToggleButton toggleBtn;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. Many neighbouring parameters share the type TextView, so a swapped argument in the
   * call at the end of bind would still compile; keep both lists in the same order.
   */
  private CarLaunchDashboardBleSettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout autoUnlockSettingLayout, @NonNull TextView autoUnlockSettingTipTv,
      @NonNull TextView autoUnlockTimeCloseTv, @NonNull TextView autoUnlockTimeFarTv,
      @NonNull TextView autoUnlockTimeMiddleTv, @NonNull TextView betaTv,
      @NonNull TextView bleSensingHelpTv, @NonNull LinearLayout launchModeContainerLayout,
      @NonNull RelativeLayout menuLayout, @NonNull TextView menuLayoutDesc,
      @NonNull LinearLayout rootContentView, @NonNull ConstraintLayout smartLaunchModeLayout,
      @NonNull View smartLaunchModeLine, @NonNull TextView smartLaunchModeName,
      @NonNull CarLaunchStepItemContainer smartLaunchModeStep, @NonNull TextView smartModeLabelTv,
      @NonNull SwitchButton smartModeLaunchMenuSwitchBtn, @NonNull StatusBarView statusBar,
      @NonNull BaseTitlebarNewBinding titleLayout,
      @NonNull AccuracyThreeNodesToggleButton toggleBtn) {
    this.rootView = rootView;
    this.autoUnlockSettingLayout = autoUnlockSettingLayout;
    this.autoUnlockSettingTipTv = autoUnlockSettingTipTv;
    this.autoUnlockTimeCloseTv = autoUnlockTimeCloseTv;
    this.autoUnlockTimeFarTv = autoUnlockTimeFarTv;
    this.autoUnlockTimeMiddleTv = autoUnlockTimeMiddleTv;
    this.betaTv = betaTv;
    this.bleSensingHelpTv = bleSensingHelpTv;
    this.launchModeContainerLayout = launchModeContainerLayout;
    this.menuLayout = menuLayout;
    this.menuLayoutDesc = menuLayoutDesc;
    this.rootContentView = rootContentView;
    this.smartLaunchModeLayout = smartLaunchModeLayout;
    this.smartLaunchModeLine = smartLaunchModeLine;
    this.smartLaunchModeName = smartLaunchModeName;
    this.smartLaunchModeStep = smartLaunchModeStep;
    this.smartModeLabelTv = smartModeLabelTv;
    this.smartModeLaunchMenuSwitchBtn = smartModeLaunchMenuSwitchBtn;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
    this.toggleBtn = toggleBtn;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build layout params from and the root's
   * layout_ attributes are not applied.
   */
  @NonNull
  public static CarLaunchDashboardBleSettingsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLaunchDashboardBleSettingsActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here, so the inflater returns the layout's own root rather than
    // parent. When parent is non-null, the root still gets layout params generated from it and is
    // then added by hand below.
    View root = inflater.inflate(R.layout.car_launch_dashboard_ble_settings_activity, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view, but the cast to LinearLayout partway through requires the root of this layout;
   * a different root type that holds the first ten ids fails with ClassCastException.
   */
  @NonNull
  public static CarLaunchDashboardBleSettingsActivityBinding bind(@NonNull View rootView) {
    // Always holds the most recently attempted id, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below. Lookups run in the order written, so if both betaTv and menuLayout were
    // absent, the exception would name betaTv.
    missingId: {
      id = R.id.autoUnlockSettingLayout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries this id.
      FrameLayout autoUnlockSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoUnlockSettingLayout == null) {
        break missingId;
      }

      id = R.id.autoUnlockSettingTipTv;
      TextView autoUnlockSettingTipTv = ViewBindings.findChildViewById(rootView, id);
      if (autoUnlockSettingTipTv == null) {
        break missingId;
      }

      id = R.id.autoUnlockTimeCloseTv;
      TextView autoUnlockTimeCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (autoUnlockTimeCloseTv == null) {
        break missingId;
      }

      id = R.id.autoUnlockTimeFarTv;
      TextView autoUnlockTimeFarTv = ViewBindings.findChildViewById(rootView, id);
      if (autoUnlockTimeFarTv == null) {
        break missingId;
      }

      id = R.id.autoUnlockTimeMiddleTv;
      TextView autoUnlockTimeMiddleTv = ViewBindings.findChildViewById(rootView, id);
      if (autoUnlockTimeMiddleTv == null) {
        break missingId;
      }

      id = R.id.betaTv;
      TextView betaTv = ViewBindings.findChildViewById(rootView, id);
      if (betaTv == null) {
        break missingId;
      }

      id = R.id.bleSensingHelpTv;
      TextView bleSensingHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (bleSensingHelpTv == null) {
        break missingId;
      }

      id = R.id.launchModeContainerLayout;
      LinearLayout launchModeContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (launchModeContainerLayout == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      RelativeLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.menuLayoutDesc;
      TextView menuLayoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (menuLayoutDesc == null) {
        break missingId;
      }

      // The root is not looked up by id because the search covers only descendants; it doubles as
      // rootContentView, so both fields refer to one LinearLayout.
      LinearLayout rootContentView = (LinearLayout) rootView;

      id = R.id.smartLaunchModeLayout;
      ConstraintLayout smartLaunchModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartLaunchModeLayout == null) {
        break missingId;
      }

      id = R.id.smartLaunchModeLine;
      View smartLaunchModeLine = ViewBindings.findChildViewById(rootView, id);
      if (smartLaunchModeLine == null) {
        break missingId;
      }

      id = R.id.smartLaunchModeName;
      TextView smartLaunchModeName = ViewBindings.findChildViewById(rootView, id);
      if (smartLaunchModeName == null) {
        break missingId;
      }

      id = R.id.smartLaunchModeStep;
      CarLaunchStepItemContainer smartLaunchModeStep = ViewBindings.findChildViewById(rootView, id);
      if (smartLaunchModeStep == null) {
        break missingId;
      }

      id = R.id.smartModeLabelTv;
      TextView smartModeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (smartModeLabelTv == null) {
        break missingId;
      }

      id = R.id.smartModeLaunchMenuSwitchBtn;
      SwitchButton smartModeLaunchMenuSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (smartModeLaunchMenuSwitchBtn == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Found as a plain View because the field stores the nested binding made from it on the next
      // step, not the view itself.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.toggleBtn;
      AccuracyThreeNodesToggleButton toggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtn == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field; the argument order must match the
      // constructor's parameter list exactly.
      return new CarLaunchDashboardBleSettingsActivityBinding((LinearLayout) rootView,
          autoUnlockSettingLayout, autoUnlockSettingTipTv, autoUnlockTimeCloseTv,
          autoUnlockTimeFarTv, autoUnlockTimeMiddleTv, betaTv, bleSensingHelpTv,
          launchModeContainerLayout, menuLayout, menuLayoutDesc, rootContentView,
          smartLaunchModeLayout, smartLaunchModeLine, smartLaunchModeName, smartLaunchModeStep,
          smartModeLabelTv, smartModeLaunchMenuSwitchBtn, statusBar, binding_titleLayout, toggleBtn
          );
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try block; the layout must
    // keep every id this method requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

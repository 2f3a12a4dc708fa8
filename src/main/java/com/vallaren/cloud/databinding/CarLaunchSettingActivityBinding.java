/*
 * Holds direct references to the views of the car_launch_setting_activity layout, whose root is a
 * LinearLayout, so callers can reach them as fields instead of looking each one up by id. Both
 * inflate overloads inflate that layout and pass the new root to bind, and bind can also be called
 * on a root that is already inflated. bind finds each required child by id and hands all of them
 * to the private constructor. A binding is created only when every lookup succeeds; otherwise bind
 * throws, naming the first id in lookup order that was not found. Every field is final and set
 * once, so a binding keeps the views it found even if the view tree changes later.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.carmanager.view.CarLaunchStepItemContainer;
import com.vallaren.cloud.view.ButtonLayout;
import com.view.ThreeNodesToggleButton;

public final class CarLaunchSettingActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; it is the same object as
   * rootContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView betaTv;

  @NonNull
  public final TextView bleSensingHelpTv;

  @NonNull
  public final ButtonLayout bleSensingState;

  @NonNull
  public final LinearLayout launchModeContainerLayout;

  @NonNull
  public final LinearLayout normalLaunchModeLayout;

  @NonNull
  public final View normalLaunchModeLine;

  @NonNull
  public final TextView normalLaunchModeName;

  @NonNull
  public final CarLaunchStepItemContainer normalLaunchModeStep;

  @NonNull
  public final FrameLayout powerOffSettingLayout;

  @NonNull
  public final TextView powerOffSettingTipTv;

  @NonNull
  public final TextView powerOffTime10sTv;

  @NonNull
  public final TextView powerOffTime15sTv;

  @NonNull
  public final TextView powerOffTime5sTv;

  @NonNull
  public final TextView powerOffTimeTv;

  /**
   * Not found by id: bind casts the root itself into this field, so this field and rootView always
   * refer to the same LinearLayout.
   */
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

  /**
   * The view with id toggleBtn must be a ThreeNodesToggleButton, or the assignment in bind raises
   * a ClassCastException.
   */
  @NonNull
  public final ThreeNodesToggleButton toggleBtn;

  /**
   * Private, so instances come only from bind, which passes a view only after checking that it was
   * found.
   */
  private CarLaunchSettingActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView betaTv,
      @NonNull TextView bleSensingHelpTv, @NonNull ButtonLayout bleSensingState,
      @NonNull LinearLayout launchModeContainerLayout, @NonNull LinearLayout normalLaunchModeLayout,
      @NonNull View normalLaunchModeLine, @NonNull TextView normalLaunchModeName,
      @NonNull CarLaunchStepItemContainer normalLaunchModeStep,
      @NonNull FrameLayout powerOffSettingLayout, @NonNull TextView powerOffSettingTipTv,
      @NonNull TextView powerOffTime10sTv, @NonNull TextView powerOffTime15sTv,
      @NonNull TextView powerOffTime5sTv, @NonNull TextView powerOffTimeTv,
      @NonNull LinearLayout rootContentView, @NonNull ConstraintLayout smartLaunchModeLayout,
      @NonNull View smartLaunchModeLine, @NonNull TextView smartLaunchModeName,
      @NonNull CarLaunchStepItemContainer smartLaunchModeStep,
      @NonNull ThreeNodesToggleButton toggleBtn) {
    this.rootView = rootView;
    this.betaTv = betaTv;
    this.bleSensingHelpTv = bleSensingHelpTv;
    this.bleSensingState = bleSensingState;
    this.launchModeContainerLayout = launchModeContainerLayout;
    this.normalLaunchModeLayout = normalLaunchModeLayout;
    this.normalLaunchModeLine = normalLaunchModeLine;
    this.normalLaunchModeName = normalLaunchModeName;
    this.normalLaunchModeStep = normalLaunchModeStep;
    this.powerOffSettingLayout = powerOffSettingLayout;
    this.powerOffSettingTipTv = powerOffSettingTipTv;
    this.powerOffTime10sTv = powerOffTime10sTv;
    this.powerOffTime15sTv = powerOffTime15sTv;
    this.powerOffTime5sTv = powerOffTime5sTv;
    this.powerOffTimeTv = powerOffTimeTv;
    this.rootContentView = rootContentView;
    this.smartLaunchModeLayout = smartLaunchModeLayout;
    this.smartLaunchModeLine = smartLaunchModeLine;
    this.smartLaunchModeName = smartLaunchModeName;
    this.smartLaunchModeStep = smartLaunchModeStep;
    this.toggleBtn = toggleBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLaunchSettingActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message then uses.
    int id;
    // Each step sets id first, looks the view up, and leaves this block on null, so reaching the
    // return means every required view exists. For example, if betaTv is found but
    // bleSensingHelpTv is not, id is R.id.bleSensingHelpTv at the break and none of the later
    // lookups run.
    missingId: {
      id = R.id.betaTv;
      // findChildViewById searches the children of the root and their descendants, and returns
      // null rather than throwing when no view has the id.
      TextView betaTv = ViewBindings.findChildViewById(rootView, id);
      if (betaTv == null) {
        break missingId;
      }

      id = R.id.bleSensingHelpTv;
      TextView bleSensingHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (bleSensingHelpTv == null) {
        break missingId;
      }

      id = R.id.bleSensingState;
      ButtonLayout bleSensingState = ViewBindings.findChildViewById(rootView, id);
      if (bleSensingState == null) {
        break missingId;
      }

      id = R.id.launchModeContainerLayout;
      LinearLayout launchModeContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (launchModeContainerLayout == null) {
        break missingId;
      }

      id = R.id.normalLaunchModeLayout;
      LinearLayout normalLaunchModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalLaunchModeLayout == null) {
        break missingId;
      }

      id = R.id.normalLaunchModeLine;
      View normalLaunchModeLine = ViewBindings.findChildViewById(rootView, id);
      if (normalLaunchModeLine == null) {
        break missingId;
      }

      id = R.id.normalLaunchModeName;
      TextView normalLaunchModeName = ViewBindings.findChildViewById(rootView, id);
      if (normalLaunchModeName == null) {
        break missingId;
      }

      id = R.id.normalLaunchModeStep;
      CarLaunchStepItemContainer normalLaunchModeStep = ViewBindings.findChildViewById(rootView, id);
      if (normalLaunchModeStep == null) {
        break missingId;
      }

      id = R.id.powerOffSettingLayout;
      FrameLayout powerOffSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (powerOffSettingLayout == null) {
        break missingId;
      }

      id = R.id.powerOffSettingTipTv;
      TextView powerOffSettingTipTv = ViewBindings.findChildViewById(rootView, id);
      if (powerOffSettingTipTv == null) {
        break missingId;
      }

      id = R.id.powerOffTime10sTv;
      TextView powerOffTime10sTv = ViewBindings.findChildViewById(rootView, id);
      if (powerOffTime10sTv == null) {
        break missingId;
      }

      id = R.id.powerOffTime15sTv;
      TextView powerOffTime15sTv = ViewBindings.findChildViewById(rootView, id);
      if (powerOffTime15sTv == null) {
        break missingId;
      }

      id = R.id.powerOffTime5sTv;
      TextView powerOffTime5sTv = ViewBindings.findChildViewById(rootView, id);
      if (powerOffTime5sTv == null) {
        break missingId;
      }

      id = R.id.powerOffTimeTv;
      TextView powerOffTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (powerOffTimeTv == null) {
        break missingId;
      }

      // Uses the root itself, so no lookup or null check is needed; the cast throws
      // ClassCastException if the view passed to bind is not a LinearLayout.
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

      id = R.id.toggleBtn;
      ThreeNodesToggleButton toggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtn == null) {
        break missingId;
      }

      // The first argument casts the root again, so rootView and rootContentView receive the same
      // object.
      return new CarLaunchSettingActivityBinding((LinearLayout) rootView, betaTv, bleSensingHelpTv,
          bleSensingState, launchModeContainerLayout, normalLaunchModeLayout, normalLaunchModeLine,
          normalLaunchModeName, normalLaunchModeStep, powerOffSettingLayout, powerOffSettingTipTv,
          powerOffTime10sTv, powerOffTime15sTv, powerOffTime5sTv, powerOffTimeTv, rootContentView,
          smartLaunchModeLayout, smartLaunchModeLine, smartLaunchModeName, smartLaunchModeStep,
          toggleBtn);
    }
    // Reached only through a break; getResourceName turns the failing numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CarLaunchSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLaunchSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.car_launch_setting_activity, parent, false);
    // Attaching happens here, after inflation; parent must be non-null when attachToParent is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout that lacks a required id throws here even though
    // its root may already be attached to parent.
    return bind(root);
  }
}

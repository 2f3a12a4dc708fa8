/*
 * Binds the views of the car_link_setting_lock_activity layout into one object of typed, non-null
 * fields. inflate builds the view tree from that layout, adds it to a parent when asked, and hands
 * the root to bind. bind looks up 19 child ids in a fixed order, stops at the first one not found
 * and throws, and otherwise passes every view to the private constructor. The title bar is bound
 * as a nested BaseTitlebarNewBinding rather than as a plain view. Once built, the object only
 * holds references and does no lookups of its own.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.carmanager.view.RectSeekBar;
import com.vallaren.cloud.view.ButtonLayout;

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once there.
 */
public final class CarLinkSettingLockActivityBinding implements ViewBinding {
  /**
   * Backs getRoot; bind sets it to the very same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView autoUnlockSettingTipTv;

  @NonNull
  public final TextView carLinkAutoUnlockCloseTv;

  @NonNull
  public final TextView carLinkAutoUnlockFarTv;

  @NonNull
  public final TextView carLinkAutoUnlockMiddleTv;

  @NonNull
  public final RelativeLayout carLinkAutoUnlockSettingLayout;

  @NonNull
  public final TextView carLinkBleDesc;

  @NonNull
  public final ButtonLayout carLinkBleSensingState;

  @NonNull
  public final LinearLayout carLinkDescBleLayout;

  @NonNull
  public final RelativeLayout carLinkPowerOffSettingLayout;

  @NonNull
  public final TextView carLinkPowerOffTime10sTv;

  @NonNull
  public final TextView carLinkPowerOffTime15sTv;

  @NonNull
  public final TextView carLinkPowerOffTime5sTv;

  @NonNull
  public final RectSeekBar carLinkPowerOffTimeToggleBtn;

  /**
   * Filled from the id car_link_unlock_distance_toggle_btn, the only lookup in bind whose id name
   * differs from its field name.
   */
  @NonNull
  public final RectSeekBar carLinkUnlockDistanceToggleBtn;

  @NonNull
  public final ButtonLayout lockOppoBl;

  @NonNull
  public final TextView lockResetPair;

  @NonNull
  public final TextView lockResetPairHint;

  @NonNull
  public final TextView powerOffSettingTipTv;

  /**
   * Same object as rootView_, because bind passes the one cast root for both parameters.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding built from the titleLayout view, not the view itself.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private CarLinkSettingLockActivityBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView autoUnlockSettingTipTv, @NonNull TextView carLinkAutoUnlockCloseTv,
      @NonNull TextView carLinkAutoUnlockFarTv, @NonNull TextView carLinkAutoUnlockMiddleTv,
      @NonNull RelativeLayout carLinkAutoUnlockSettingLayout, @NonNull TextView carLinkBleDesc,
      @NonNull ButtonLayout carLinkBleSensingState, @NonNull LinearLayout carLinkDescBleLayout,
      @NonNull RelativeLayout carLinkPowerOffSettingLayout,
      @NonNull TextView carLinkPowerOffTime10sTv, @NonNull TextView carLinkPowerOffTime15sTv,
      @NonNull TextView carLinkPowerOffTime5sTv,
      @NonNull RectSeekBar carLinkPowerOffTimeToggleBtn,
      @NonNull RectSeekBar carLinkUnlockDistanceToggleBtn, @NonNull ButtonLayout lockOppoBl,
      @NonNull TextView lockResetPair, @NonNull TextView lockResetPairHint,
      @NonNull TextView powerOffSettingTipTv, @NonNull LinearLayout rootView,
      @NonNull BaseTitlebarNewBinding titleLayout) {
    this.rootView_ = rootView_;
    this.autoUnlockSettingTipTv = autoUnlockSettingTipTv;
    this.carLinkAutoUnlockCloseTv = carLinkAutoUnlockCloseTv;
    this.carLinkAutoUnlockFarTv = carLinkAutoUnlockFarTv;
    this.carLinkAutoUnlockMiddleTv = carLinkAutoUnlockMiddleTv;
    this.carLinkAutoUnlockSettingLayout = carLinkAutoUnlockSettingLayout;
    this.carLinkBleDesc = carLinkBleDesc;
    this.carLinkBleSensingState = carLinkBleSensingState;
    this.carLinkDescBleLayout = carLinkDescBleLayout;
    this.carLinkPowerOffSettingLayout = carLinkPowerOffSettingLayout;
    this.carLinkPowerOffTime10sTv = carLinkPowerOffTime10sTv;
    this.carLinkPowerOffTime15sTv = carLinkPowerOffTime15sTv;
    this.carLinkPowerOffTime5sTv = carLinkPowerOffTime5sTv;
    this.carLinkPowerOffTimeToggleBtn = carLinkPowerOffTimeToggleBtn;
    this.carLinkUnlockDistanceToggleBtn = carLinkUnlockDistanceToggleBtn;
    this.lockOppoBl = lockOppoBl;
    this.lockResetPair = lockResetPair;
    this.lockResetPairHint = lockResetPairHint;
    this.powerOffSettingTipTv = powerOffSettingTipTv;
    this.rootView = rootView;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the root that bind received, whether inflate created it or a caller passed in an
   * existing view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is added nowhere.
   */
  @NonNull
  public static CarLinkSettingLockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkSettingLockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is false, and the root is added below when attachToParent asks for it.
    View root = inflater.inflate(R.layout.car_link_setting_lock_activity, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the freshly inflated root whether or not it was added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the expected ids, not only one made by inflate;
   * rootView must also be a LinearLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static CarLinkSettingLockActivityBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error message.
    int id;
    // Only the first missing id is reported; a break skips the return and lands on the throw after
    // the block.
    missingId: {
      id = R.id.autoUnlockSettingTipTv;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself.
      TextView autoUnlockSettingTipTv = ViewBindings.findChildViewById(rootView, id);
      if (autoUnlockSettingTipTv == null) {
        break missingId;
      }

      id = R.id.carLinkAutoUnlockCloseTv;
      TextView carLinkAutoUnlockCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkAutoUnlockCloseTv == null) {
        break missingId;
      }

      id = R.id.carLinkAutoUnlockFarTv;
      TextView carLinkAutoUnlockFarTv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkAutoUnlockFarTv == null) {
        break missingId;
      }

      id = R.id.carLinkAutoUnlockMiddleTv;
      TextView carLinkAutoUnlockMiddleTv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkAutoUnlockMiddleTv == null) {
        break missingId;
      }

      id = R.id.carLinkAutoUnlockSettingLayout;
      RelativeLayout carLinkAutoUnlockSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLinkAutoUnlockSettingLayout == null) {
        break missingId;
      }

      id = R.id.carLinkBleDesc;
      TextView carLinkBleDesc = ViewBindings.findChildViewById(rootView, id);
      if (carLinkBleDesc == null) {
        break missingId;
      }

      id = R.id.carLinkBleSensingState;
      ButtonLayout carLinkBleSensingState = ViewBindings.findChildViewById(rootView, id);
      if (carLinkBleSensingState == null) {
        break missingId;
      }

      id = R.id.carLinkDescBleLayout;
      LinearLayout carLinkDescBleLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLinkDescBleLayout == null) {
        break missingId;
      }

      id = R.id.carLinkPowerOffSettingLayout;
      RelativeLayout carLinkPowerOffSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLinkPowerOffSettingLayout == null) {
        break missingId;
      }

      id = R.id.carLinkPowerOffTime10sTv;
      TextView carLinkPowerOffTime10sTv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkPowerOffTime10sTv == null) {
        break missingId;
      }

      id = R.id.carLinkPowerOffTime15sTv;
      TextView carLinkPowerOffTime15sTv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkPowerOffTime15sTv == null) {
        break missingId;
      }

      id = R.id.carLinkPowerOffTime5sTv;
      TextView carLinkPowerOffTime5sTv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkPowerOffTime5sTv == null) {
        break missingId;
      }

      id = R.id.carLinkPowerOffTimeToggleBtn;
      RectSeekBar carLinkPowerOffTimeToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (carLinkPowerOffTimeToggleBtn == null) {
        break missingId;
      }

      id = R.id.car_link_unlock_distance_toggle_btn;
      RectSeekBar carLinkUnlockDistanceToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (carLinkUnlockDistanceToggleBtn == null) {
        break missingId;
      }

      id = R.id.lockOppoBl;
      ButtonLayout lockOppoBl = ViewBindings.findChildViewById(rootView, id);
      if (lockOppoBl == null) {
        break missingId;
      }

      id = R.id.lockResetPair;
      TextView lockResetPair = ViewBindings.findChildViewById(rootView, id);
      if (lockResetPair == null) {
        break missingId;
      }

      id = R.id.lockResetPairHint;
      TextView lockResetPairHint = ViewBindings.findChildViewById(rootView, id);
      if (lockResetPairHint == null) {
        break missingId;
      }

      id = R.id.powerOffSettingTipTv;
      TextView powerOffSettingTipTv = ViewBindings.findChildViewById(rootView, id);
      if (powerOffSettingTipTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no null check.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.titleLayout;
      // Kept as a plain View because it is handed to the nested binding instead of being stored.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // BaseTitlebarNewBinding.bind does the lookups for the title bar's own children.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      // Reached only when all 19 lookups succeeded; the cast root fills both rootView_ and
      // rootView.
      return new CarLinkSettingLockActivityBinding(rootView_,
          autoUnlockSettingTipTv, carLinkAutoUnlockCloseTv, carLinkAutoUnlockFarTv,
          carLinkAutoUnlockMiddleTv, carLinkAutoUnlockSettingLayout, carLinkBleDesc,
          carLinkBleSensingState, carLinkDescBleLayout, carLinkPowerOffSettingLayout,
          carLinkPowerOffTime10sTv, carLinkPowerOffTime15sTv, carLinkPowerOffTime5sTv,
          carLinkPowerOffTimeToggleBtn, carLinkUnlockDistanceToggleBtn, lockOppoBl, lockResetPair,
          lockResetPairHint, powerOffSettingTipTv, rootView_, binding_titleLayout);
    }
    // getResourceName turns the last id tried into a name of the form package:id/name; if
    // lockResetPair was the missing view, the message ends in id/lockResetPair.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

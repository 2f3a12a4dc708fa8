/*
 * Binds a speed limit item row into typed fields: a ConstraintLayout with a title, current,
 * minimum and maximum text views and a SpeedLimitSeekBar. Inflate inflates the row layout and
 * passes its root to bind. Bind checks each child by ID and either constructs the binding or
 * throws, naming the first absent view. The activity binding calls bind on each of its included
 * rows, so this one row layout serves all three modes.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.carmanager.view.SpeedLimitSeekBar;

public final class CarLinkSettingSpeedLimitItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView currentTv;

  @NonNull
  public final TextView maxTv;

  @NonNull
  public final TextView minTv;

  /**
   * Holds the same ConstraintLayout as rootLayout, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Typed as SpeedLimitSeekBar, so the view found under its ID must be that class or a subclass;
   * otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SpeedLimitSeekBar seekBar;

  @NonNull
  public final TextView title;

  /**
   * Parameter names follow the layout IDs while the fields drop the speedLimitItem prefix, so
   * seekBar holds the view with ID speedLimitItemSeekBar and title the one with
   * speedLimitItemTitle.
   */
  private CarLinkSettingSpeedLimitItemLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView speedLimitItemCurrentTv, @NonNull TextView speedLimitItemMaxTv,
      @NonNull TextView speedLimitItemMinTv, @NonNull ConstraintLayout speedLimitItemParentLayout,
      @NonNull SpeedLimitSeekBar speedLimitItemSeekBar, @NonNull TextView speedLimitItemTitle) {
    this.rootLayout = rootLayout;
    this.currentTv = speedLimitItemCurrentTv;
    this.maxTv = speedLimitItemMaxTv;
    this.minTv = speedLimitItemMinTv;
    this.parentLayout = speedLimitItemParentLayout;
    this.seekBar = speedLimitItemSeekBar;
    this.title = speedLimitItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CarLinkSettingSpeedLimitItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkSettingSpeedLimitItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here, and the root is attached separately below. Parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.car_link_setting_speed_limit_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLinkSettingSpeedLimitItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.speedLimitItemCurrentTv;
      TextView speedLimitItemCurrentTv = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitItemCurrentTv == null) {
        break missingId;
      }

      id = R.id.speedLimitItemMaxTv;
      TextView speedLimitItemMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitItemMaxTv == null) {
        break missingId;
      }

      id = R.id.speedLimitItemMinTv;
      TextView speedLimitItemMinTv = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitItemMinTv == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the three text views have been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.speedLimitItemSeekBar;
      SpeedLimitSeekBar speedLimitItemSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitItemSeekBar == null) {
        break missingId;
      }

      id = R.id.speedLimitItemTitle;
      TextView speedLimitItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitItemTitle == null) {
        break missingId;
      }

      return new CarLinkSettingSpeedLimitItemLayoutBinding(rootLayout,
          speedLimitItemCurrentTv, speedLimitItemMaxTv, speedLimitItemMinTv, rootLayout,
          speedLimitItemSeekBar, speedLimitItemTitle);
    }
    // id still holds the ID whose lookup returned null, so the message names that view, for
    // example an entry ending in id/speedLimitItemTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

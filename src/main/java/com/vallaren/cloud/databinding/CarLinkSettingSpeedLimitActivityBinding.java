/*
 * Binds the views of the speed limit settings screen into one object of typed fields: a
 * FrameLayout that holds a save card with its text, three speed limit item rows and a title bar.
 * The one-argument inflate delegates to the three-argument one, which inflates the layout resource
 * and hands the root to bind. Bind looks up each child by ID and wraps the item rows and the title
 * bar with their own binding classes. It then either builds the object or throws for the first
 * absent view. All fields are final and set only in the private constructor, so an instance only
 * comes from bind.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarLinkSettingSpeedLimitActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final CardView carLinkSaveLayout;

  @NonNull
  public final TextView carLinkSaveTv;

  @NonNull
  public final FrameLayout rootView;

  /**
   * Each of the three mode rows is bound by the item-layout binding, so its text views and seek
   * bar are reached through it, for example speedLimitSportMode.seekBar.
   */
  @NonNull
  public final CarLinkSettingSpeedLimitItemLayoutBinding speedLimitEconomyMode;

  @NonNull
  public final CarLinkSettingSpeedLimitItemLayoutBinding speedLimitSportMode;

  @NonNull
  public final CarLinkSettingSpeedLimitItemLayoutBinding speedLimitStandardMode;

  @NonNull
  public final BaseTitlebarV2Binding titleLayout;

  /**
   * Private so that every instance passes through bind's lookups, which keeps the NonNull fields
   * non-null.
   */
  private CarLinkSettingSpeedLimitActivityBinding(@NonNull FrameLayout rootLayout,
      @NonNull CardView carLinkSaveLayout, @NonNull TextView carLinkSaveTv,
      @NonNull FrameLayout rootView,
      @NonNull CarLinkSettingSpeedLimitItemLayoutBinding speedLimitEconomyMode,
      @NonNull CarLinkSettingSpeedLimitItemLayoutBinding speedLimitSportMode,
      @NonNull CarLinkSettingSpeedLimitItemLayoutBinding speedLimitStandardMode,
      @NonNull BaseTitlebarV2Binding titleLayout) {
    this.rootLayout = rootLayout;
    this.carLinkSaveLayout = carLinkSaveLayout;
    this.carLinkSaveTv = carLinkSaveTv;
    this.rootView = rootView;
    this.speedLimitEconomyMode = speedLimitEconomyMode;
    this.speedLimitSportMode = speedLimitSportMode;
    this.speedLimitStandardMode = speedLimitStandardMode;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CarLinkSettingSpeedLimitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkSettingSpeedLimitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent set to false lets the inflater build layout params for
    // the root from parent without adding it. Attaching is done separately below, so the result is
    // always the inflated root itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.car_link_setting_speed_limit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLinkSettingSpeedLimitActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.carLinkSaveLayout;
      CardView carLinkSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLinkSaveLayout == null) {
        break missingId;
      }

      id = R.id.carLinkSaveTv;
      TextView carLinkSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkSaveTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException instead of the missing-view exception.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.speedLimitEconomyMode;
      View speedLimitEconomyMode = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitEconomyMode == null) {
        break missingId;
      }
      // The nested bind runs right away, so a view missing inside this row is reported with that
      // row's child ID before the sport and standard rows are even looked up.
      CarLinkSettingSpeedLimitItemLayoutBinding binding_speedLimitEconomyMode = CarLinkSettingSpeedLimitItemLayoutBinding.bind(speedLimitEconomyMode);

      id = R.id.speedLimitSportMode;
      View speedLimitSportMode = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitSportMode == null) {
        break missingId;
      }
      CarLinkSettingSpeedLimitItemLayoutBinding binding_speedLimitSportMode = CarLinkSettingSpeedLimitItemLayoutBinding.bind(speedLimitSportMode);

      id = R.id.speedLimitStandardMode;
      View speedLimitStandardMode = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitStandardMode == null) {
        break missingId;
      }
      CarLinkSettingSpeedLimitItemLayoutBinding binding_speedLimitStandardMode = CarLinkSettingSpeedLimitItemLayoutBinding.bind(speedLimitStandardMode);

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BaseTitlebarV2Binding binding_titleLayout = BaseTitlebarV2Binding.bind(titleLayout);

      return new CarLinkSettingSpeedLimitActivityBinding(rootLayout, carLinkSaveLayout,
          carLinkSaveTv, rootLayout, binding_speedLimitEconomyMode, binding_speedLimitSportMode,
          binding_speedLimitStandardMode, binding_titleLayout);
    }
    // Reached only through a break, with id holding the last ID tried. getResourceName gives the
    // full package:type/entry name, such as one ending in id/titleLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

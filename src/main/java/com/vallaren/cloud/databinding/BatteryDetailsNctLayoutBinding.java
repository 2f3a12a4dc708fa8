/*
 * Wraps the inflated battery_details_nct_layout view tree and exposes twenty of its descendant
 * views, plus the root, as typed final fields. Callers get an instance from inflate, which
 * inflates the layout, optionally adds it to a parent and then calls bind, or from bind directly
 * on a tree that is already inflated. bind looks each child up by id in a fixed order and passes
 * the results to the private constructor. Instances hold nothing but these view references, all
 * set once at construction. A tree lacking any looked-up id is rejected with a
 * NullPointerException naming that id, so no partly filled binding is ever returned.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.battery.view.NctBatteryInfoLayout;
import com.vallaren.cloud.view.SubTextView;
import com.vallaren.cloud.view.pulltorefresh.horizontal.HorizontalRefreshLayout;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;

public final class BatteryDetailsNctLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, typed as NctBatteryInfoLayout because bind casts the view it is given to
   * that type; getRoot returns this same object.
   */
  @NonNull
  private final NctBatteryInfoLayout rootView;

  @NonNull
  public final SubTextView batteryChargingTv;

  /**
   * Holds the stub itself, not what it inflates; once a ViewStub is inflated it is replaced in the
   * hierarchy, so the inflated view has to be taken from the stub's inflate() result rather than
   * through this field.
   */
  @NonNull
  public final ViewStub batteryDisconnectStub;

  @NonNull
  public final RelativeLayout batteryMileLayout;

  @NonNull
  public final TextView batteryNumTv;

  @NonNull
  public final FrameLayout batteryPowerLayout;

  @NonNull
  public final TextView batteryUnitTv;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final RelativeLayout centerControlPowerLayout;

  @NonNull
  public final SubTextView centerControlPowerTv;

  @NonNull
  public final View centerLine;

  @NonNull
  public final FrameLayout chargingSettingsLayout;

  @NonNull
  public final TextView chargingSettingsTv;

  @NonNull
  public final SubTextView estimatedMileage;

  @NonNull
  public final SingleLineAutoFitTextView estimatedMileageDesc;

  @NonNull
  public final ImageView goEstimatedMileageArrow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HorizontalRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout todayPowerConsumeLayout;

  @NonNull
  public final SubTextView todayPowerConsumeLayoutTv;

  @NonNull
  public final View topLine;

  /**
   * Private so that instances come only from bind, where every argument has already passed a null
   * check against the same tree.
   */
  private BatteryDetailsNctLayoutBinding(@NonNull NctBatteryInfoLayout rootView,
      @NonNull SubTextView batteryChargingTv, @NonNull ViewStub batteryDisconnectStub,
      @NonNull RelativeLayout batteryMileLayout, @NonNull TextView batteryNumTv,
      @NonNull FrameLayout batteryPowerLayout, @NonNull TextView batteryUnitTv,
      @NonNull View bottomLine, @NonNull RelativeLayout centerControlPowerLayout,
      @NonNull SubTextView centerControlPowerTv, @NonNull View centerLine,
      @NonNull FrameLayout chargingSettingsLayout, @NonNull TextView chargingSettingsTv,
      @NonNull SubTextView estimatedMileage,
      @NonNull SingleLineAutoFitTextView estimatedMileageDesc,
      @NonNull ImageView goEstimatedMileageArrow, @NonNull RecyclerView recyclerView,
      @NonNull HorizontalRefreshLayout refreshLayout,
      @NonNull RelativeLayout todayPowerConsumeLayout,
      @NonNull SubTextView todayPowerConsumeLayoutTv, @NonNull View topLine) {
    this.rootView = rootView;
    this.batteryChargingTv = batteryChargingTv;
    this.batteryDisconnectStub = batteryDisconnectStub;
    this.batteryMileLayout = batteryMileLayout;
    this.batteryNumTv = batteryNumTv;
    this.batteryPowerLayout = batteryPowerLayout;
    this.batteryUnitTv = batteryUnitTv;
    this.bottomLine = bottomLine;
    this.centerControlPowerLayout = centerControlPowerLayout;
    this.centerControlPowerTv = centerControlPowerTv;
    this.centerLine = centerLine;
    this.chargingSettingsLayout = chargingSettingsLayout;
    this.chargingSettingsTv = chargingSettingsTv;
    this.estimatedMileage = estimatedMileage;
    this.estimatedMileageDesc = estimatedMileageDesc;
    this.goEstimatedMileageArrow = goEstimatedMileageArrow;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.todayPowerConsumeLayout = todayPowerConsumeLayout;
    this.todayPowerConsumeLayoutTv = todayPowerConsumeLayoutTv;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public NctBatteryInfoLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryDetailsNctLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root has no parent-derived layout params
    // and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryDetailsNctLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true: passing parent still
    // lets LayoutInflater build layout params from it, and adding the view afterwards keeps root
    // as the layout's own root, since an attaching inflate returns the parent instead.
    View root = inflater.inflate(R.layout.battery_details_nct_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryDetailsNctLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed; for
    // example, if batteryNumTv is absent, the three earlier lookups succeed, id is left at
    // R.id.batteryNumTv and the block exits before batteryPowerLayout is tried.
    missingId: {
      id = R.id.batteryChargingTv;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when the
      // id is absent or rootView is not a ViewGroup; either case takes the missing-id exit.
      SubTextView batteryChargingTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryChargingTv == null) {
        break missingId;
      }

      id = R.id.batteryDisconnectStub;
      // The returned view is cast to the declared local type, so a view with this id but another
      // class fails with ClassCastException rather than the missing-id message.
      ViewStub batteryDisconnectStub = ViewBindings.findChildViewById(rootView, id);
      if (batteryDisconnectStub == null) {
        break missingId;
      }

      id = R.id.batteryMileLayout;
      RelativeLayout batteryMileLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryMileLayout == null) {
        break missingId;
      }

      id = R.id.batteryNumTv;
      TextView batteryNumTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryNumTv == null) {
        break missingId;
      }

      id = R.id.batteryPowerLayout;
      FrameLayout batteryPowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryPowerLayout == null) {
        break missingId;
      }

      id = R.id.batteryUnitTv;
      TextView batteryUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryUnitTv == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.centerControlPowerLayout;
      RelativeLayout centerControlPowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerControlPowerLayout == null) {
        break missingId;
      }

      id = R.id.centerControlPowerTv;
      SubTextView centerControlPowerTv = ViewBindings.findChildViewById(rootView, id);
      if (centerControlPowerTv == null) {
        break missingId;
      }

      id = R.id.centerLine;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.chargingSettingsLayout;
      FrameLayout chargingSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (chargingSettingsLayout == null) {
        break missingId;
      }

      id = R.id.chargingSettingsTv;
      TextView chargingSettingsTv = ViewBindings.findChildViewById(rootView, id);
      if (chargingSettingsTv == null) {
        break missingId;
      }

      id = R.id.estimatedMileage;
      SubTextView estimatedMileage = ViewBindings.findChildViewById(rootView, id);
      if (estimatedMileage == null) {
        break missingId;
      }

      id = R.id.estimatedMileageDesc;
      SingleLineAutoFitTextView estimatedMileageDesc = ViewBindings.findChildViewById(rootView, id);
      if (estimatedMileageDesc == null) {
        break missingId;
      }

      id = R.id.goEstimatedMileageArrow;
      ImageView goEstimatedMileageArrow = ViewBindings.findChildViewById(rootView, id);
      if (goEstimatedMileageArrow == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      HorizontalRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.todayPowerConsumeLayout;
      RelativeLayout todayPowerConsumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayPowerConsumeLayout == null) {
        break missingId;
      }

      id = R.id.todayPowerConsumeLayoutTv;
      SubTextView todayPowerConsumeLayoutTv = ViewBindings.findChildViewById(rootView, id);
      if (todayPowerConsumeLayoutTv == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast requires the root to be an
      // NctBatteryInfoLayout, otherwise a ClassCastException is thrown here after every lookup has
      // run.
      return new BatteryDetailsNctLayoutBinding((NctBatteryInfoLayout) rootView, batteryChargingTv,
          batteryDisconnectStub, batteryMileLayout, batteryNumTv, batteryPowerLayout, batteryUnitTv,
          bottomLine, centerControlPowerLayout, centerControlPowerTv, centerLine,
          chargingSettingsLayout, chargingSettingsTv, estimatedMileage, estimatedMileageDesc,
          goEstimatedMileageArrow, recyclerView, refreshLayout, todayPowerConsumeLayout,
          todayPowerConsumeLayoutTv, topLine);
    }
    // Only reached by a break; getResourceName turns the integer id into its full name of the form
    // package:id/entry, so in the example above the message ends in id/batteryNumTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

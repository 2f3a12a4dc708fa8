/*
 * Binds the battery_details_single_layout view tree, whose root must be a
 * SingleBatteryDetailsLayout, and exposes twenty-one of its descendants plus the root as typed
 * final fields. inflate inflates the layout, optionally adds it to a parent and hands the root to
 * bind. bind looks each child up by id in a fixed order, stops at the first absent one and reports
 * it by resource name in a NullPointerException, and otherwise builds the instance through the
 * private constructor. The root is reachable twice, through getRoot and through rootContentView,
 * and both refer to the same object.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.battery.view.BatteryInfosLayout;
import com.vallaren.cloud.modules.battery.view.SingleBatteryDetailsLayout;
import com.vallaren.cloud.view.SubTextView;
import com.vallaren.cloud.view.pulltorefresh.horizontal.HorizontalRefreshLayout;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;

public final class BatteryDetailsSingleLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, obtained in bind by casting the given view to SingleBatteryDetailsLayout;
   * getRoot returns it.
   */
  @NonNull
  private final SingleBatteryDetailsLayout rootView;

  @NonNull
  public final SubTextView batteryCharging;

  @NonNull
  public final FrameLayout batteryChargingLayout;

  /**
   * Holds the stub itself; once a ViewStub is inflated it is replaced in the hierarchy, so the
   * inflated view has to be taken from the stub's inflate() result, not from this field.
   */
  @NonNull
  public final ViewStub batteryDisconnectStub;

  @NonNull
  public final LinearLayout batteryInfoMiddleLayout;

  @NonNull
  public final BatteryInfosLayout batteryInfosLayout;

  /**
   * Looked up by the snake_case id battery_line_chart and typed as RecyclerView, so changing the
   * view's class in the layout means changing this type too.
   */
  @NonNull
  public final RecyclerView batteryLineChart;

  @NonNull
  public final FrameLayout batteryLineChartParent;

  @NonNull
  public final TextView batteryNumber;

  @NonNull
  public final TextView centralBattery;

  @NonNull
  public final FrameLayout centralBatteryLayout;

  @NonNull
  public final TextView centralBatteryTitleTv;

  @NonNull
  public final FrameLayout chargingSettingsLayout;

  @NonNull
  public final TextView chargingSettingsTv;

  @NonNull
  public final SubTextView estimatedMileage;

  @NonNull
  public final SingleLineAutoFitTextView estimatedMileageDesc;

  @NonNull
  public final FrameLayout estimatedMileageLayout;

  @NonNull
  public final HorizontalRefreshLayout refreshlayout;

  /**
   * Same object as rootView and getRoot(); it is not found by id but taken by casting the view
   * passed to bind.
   */
  @NonNull
  public final SingleBatteryDetailsLayout rootContentView;

  /**
   * This field and the next three come from snake_case ids (txt_battery_0, txt_battery_100,
   * txt_battery_50, txt_battery_km); renaming one of those ids means changing both its lookup and
   * its field.
   */
  @NonNull
  public final TextView txtBattery0;

  @NonNull
  public final TextView txtBattery100;

  @NonNull
  public final TextView txtBattery50;

  @NonNull
  public final TextView txtBatteryKm;

  /**
   * Private so that instances come only from bind, where every looked-up argument has passed a
   * null check against the same tree.
   */
  private BatteryDetailsSingleLayoutBinding(@NonNull SingleBatteryDetailsLayout rootView,
      @NonNull SubTextView batteryCharging, @NonNull FrameLayout batteryChargingLayout,
      @NonNull ViewStub batteryDisconnectStub, @NonNull LinearLayout batteryInfoMiddleLayout,
      @NonNull BatteryInfosLayout batteryInfosLayout, @NonNull RecyclerView batteryLineChart,
      @NonNull FrameLayout batteryLineChartParent, @NonNull TextView batteryNumber,
      @NonNull TextView centralBattery, @NonNull FrameLayout centralBatteryLayout,
      @NonNull TextView centralBatteryTitleTv, @NonNull FrameLayout chargingSettingsLayout,
      @NonNull TextView chargingSettingsTv, @NonNull SubTextView estimatedMileage,
      @NonNull SingleLineAutoFitTextView estimatedMileageDesc,
      @NonNull FrameLayout estimatedMileageLayout, @NonNull HorizontalRefreshLayout refreshlayout,
      @NonNull SingleBatteryDetailsLayout rootContentView, @NonNull TextView txtBattery0,
      @NonNull TextView txtBattery100, @NonNull TextView txtBattery50,
      @NonNull TextView txtBatteryKm) {
    this.rootView = rootView;
    this.batteryCharging = batteryCharging;
    this.batteryChargingLayout = batteryChargingLayout;
    this.batteryDisconnectStub = batteryDisconnectStub;
    this.batteryInfoMiddleLayout = batteryInfoMiddleLayout;
    this.batteryInfosLayout = batteryInfosLayout;
    this.batteryLineChart = batteryLineChart;
    this.batteryLineChartParent = batteryLineChartParent;
    this.batteryNumber = batteryNumber;
    this.centralBattery = centralBattery;
    this.centralBatteryLayout = centralBatteryLayout;
    this.centralBatteryTitleTv = centralBatteryTitleTv;
    this.chargingSettingsLayout = chargingSettingsLayout;
    this.chargingSettingsTv = chargingSettingsTv;
    this.estimatedMileage = estimatedMileage;
    this.estimatedMileageDesc = estimatedMileageDesc;
    this.estimatedMileageLayout = estimatedMileageLayout;
    this.refreshlayout = refreshlayout;
    this.rootContentView = rootContentView;
    this.txtBattery0 = txtBattery0;
    this.txtBattery100 = txtBattery100;
    this.txtBattery50 = txtBattery50;
    this.txtBatteryKm = txtBatteryKm;
  }

  @Override
  @NonNull
  public SingleBatteryDetailsLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryDetailsSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root has no parent-derived layout params
    // and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryDetailsSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true: parent still supplies layout
    // params, and adding the view afterwards keeps root as the layout's own root, since an
    // attaching inflate would return the parent.
    View root = inflater.inflate(R.layout.battery_details_single_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryDetailsSingleLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id.
    int id;
    // For example, if batteryNumber is absent, the seven earlier lookups succeed, id is left at
    // R.id.batteryNumber and the block exits before centralBattery is tried, so the exception
    // names batteryNumber.
    missingId: {
      id = R.id.batteryCharging;
      // ViewBindings.findChildViewById searches the children of rootView and yields null when the
      // id is absent or rootView is not a ViewGroup; the result is cast to the local's declared
      // type, so a view of another class throws ClassCastException instead of taking the
      // missing-id exit.
      SubTextView batteryCharging = ViewBindings.findChildViewById(rootView, id);
      if (batteryCharging == null) {
        break missingId;
      }

      id = R.id.batteryChargingLayout;
      FrameLayout batteryChargingLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryChargingLayout == null) {
        break missingId;
      }

      id = R.id.batteryDisconnectStub;
      ViewStub batteryDisconnectStub = ViewBindings.findChildViewById(rootView, id);
      if (batteryDisconnectStub == null) {
        break missingId;
      }

      id = R.id.batteryInfoMiddleLayout;
      LinearLayout batteryInfoMiddleLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryInfoMiddleLayout == null) {
        break missingId;
      }

      id = R.id.batteryInfosLayout;
      // BatteryInfosLayout is a custom view type, so the layout must declare exactly that class
      // (or a subclass) under this id for the cast to succeed.
      BatteryInfosLayout batteryInfosLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryInfosLayout == null) {
        break missingId;
      }

      id = R.id.battery_line_chart;
      RecyclerView batteryLineChart = ViewBindings.findChildViewById(rootView, id);
      if (batteryLineChart == null) {
        break missingId;
      }

      id = R.id.batteryLineChartParent;
      FrameLayout batteryLineChartParent = ViewBindings.findChildViewById(rootView, id);
      if (batteryLineChartParent == null) {
        break missingId;
      }

      id = R.id.batteryNumber;
      TextView batteryNumber = ViewBindings.findChildViewById(rootView, id);
      if (batteryNumber == null) {
        break missingId;
      }

      id = R.id.centralBattery;
      TextView centralBattery = ViewBindings.findChildViewById(rootView, id);
      if (centralBattery == null) {
        break missingId;
      }

      id = R.id.centralBatteryLayout;
      FrameLayout centralBatteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (centralBatteryLayout == null) {
        break missingId;
      }

      id = R.id.centralBatteryTitleTv;
      TextView centralBatteryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (centralBatteryTitleTv == null) {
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

      id = R.id.estimatedMileageLayout;
      FrameLayout estimatedMileageLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatedMileageLayout == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      HorizontalRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      // Done by cast, not lookup, and placed between the refreshlayout and txt_battery lookups; it
      // leaves id unchanged, and a root of another type throws ClassCastException here before the
      // last four lookups run.
      SingleBatteryDetailsLayout rootContentView = (SingleBatteryDetailsLayout) rootView;

      id = R.id.txt_battery_0;
      TextView txtBattery0 = ViewBindings.findChildViewById(rootView, id);
      if (txtBattery0 == null) {
        break missingId;
      }

      id = R.id.txt_battery_100;
      TextView txtBattery100 = ViewBindings.findChildViewById(rootView, id);
      if (txtBattery100 == null) {
        break missingId;
      }

      id = R.id.txt_battery_50;
      TextView txtBattery50 = ViewBindings.findChildViewById(rootView, id);
      if (txtBattery50 == null) {
        break missingId;
      }

      id = R.id.txt_battery_km;
      TextView txtBatteryKm = ViewBindings.findChildViewById(rootView, id);
      if (txtBatteryKm == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeeded; the root appears twice in the call,
      // once as rootView and once as rootContentView, so both fields hold the same view.
      return new BatteryDetailsSingleLayoutBinding((SingleBatteryDetailsLayout) rootView,
          batteryCharging, batteryChargingLayout, batteryDisconnectStub, batteryInfoMiddleLayout,
          batteryInfosLayout, batteryLineChart, batteryLineChartParent, batteryNumber,
          centralBattery, centralBatteryLayout, centralBatteryTitleTv, chargingSettingsLayout,
          chargingSettingsTv, estimatedMileage, estimatedMileageDesc, estimatedMileageLayout,
          refreshlayout, rootContentView, txtBattery0, txtBattery100, txtBattery50, txtBatteryKm);
    }
    // Only reached by a break; getResourceName gives the full name of the failed id in the form
    // package:id/entry, such as one ending in id/batteryNumber for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

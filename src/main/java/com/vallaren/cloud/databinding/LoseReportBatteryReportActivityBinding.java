/*
 * Holds typed references to four children of the lose_report_battery_report_activity layout under
 * a FrameLayout root: three step views and a horizontal scroll layout. Instances come from the
 * same inflate-then-bind flow as the other bindings here. bind checks the step views in order 1,
 * 2, 3, then the scroll layout, and throws on the first one that is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.losereport.view.BatteryReportLoseStep2View;
import com.vallaren.cloud.modules.losereport.view.CarReportLoseStep3View;
import com.vallaren.cloud.modules.losereport.view.CarReportStep1View;
import com.vallaren.cloud.view.HorizontalScrollLinearLayout;

public final class LoseReportBatteryReportActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as CarReportStep1View, the same class the car report binding uses for its first step.
   * Steps 2 and 3 here are BatteryReportLoseStep2View and CarReportLoseStep3View.
   */
  @NonNull
  public final CarReportStep1View batteryReportLoseStep1;

  @NonNull
  public final BatteryReportLoseStep2View batteryReportLoseStep2;

  @NonNull
  public final CarReportLoseStep3View batteryReportLoseStep3;

  @NonNull
  public final HorizontalScrollLinearLayout scrollContentLayout;

  private LoseReportBatteryReportActivityBinding(@NonNull FrameLayout rootView,
      @NonNull CarReportStep1View batteryReportLoseStep1,
      @NonNull BatteryReportLoseStep2View batteryReportLoseStep2,
      @NonNull CarReportLoseStep3View batteryReportLoseStep3,
      @NonNull HorizontalScrollLinearLayout scrollContentLayout) {
    this.rootView = rootView;
    this.batteryReportLoseStep1 = batteryReportLoseStep1;
    this.batteryReportLoseStep2 = batteryReportLoseStep2;
    this.batteryReportLoseStep3 = batteryReportLoseStep3;
    this.scrollContentLayout = scrollContentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoseReportBatteryReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoseReportBatteryReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own FrameLayout root. When
    // attachToParent is true, that root is then added to parent, which must not be null in that
    // case.
    View root = inflater.inflate(R.layout.lose_report_battery_report_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoseReportBatteryReportActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup's type comes from the declared variable. A view whose id matches but whose class
    // does not fails with ClassCastException at the assignment, before the null check runs.
    missingId: {
      id = R.id.batteryReportLoseStep1;
      CarReportStep1View batteryReportLoseStep1 = ViewBindings.findChildViewById(rootView, id);
      if (batteryReportLoseStep1 == null) {
        break missingId;
      }

      id = R.id.batteryReportLoseStep2;
      BatteryReportLoseStep2View batteryReportLoseStep2 = ViewBindings.findChildViewById(rootView, id);
      if (batteryReportLoseStep2 == null) {
        break missingId;
      }

      id = R.id.batteryReportLoseStep3;
      CarReportLoseStep3View batteryReportLoseStep3 = ViewBindings.findChildViewById(rootView, id);
      if (batteryReportLoseStep3 == null) {
        break missingId;
      }

      id = R.id.scrollContentLayout;
      HorizontalScrollLinearLayout scrollContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentLayout == null) {
        break missingId;
      }

      return new LoseReportBatteryReportActivityBinding((FrameLayout) rootView,
          batteryReportLoseStep1, batteryReportLoseStep2, batteryReportLoseStep3,
          scrollContentLayout);
    }
    // For example, if the layout has no batteryReportLoseStep3, id still holds
    // R.id.batteryReportLoseStep3, and the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the lose_report_battery_report_success_activity layout, exposing only its LinearLayout
 * root. Nothing inside is referenced by id, so bind never searches children.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;

public final class LoseReportBatteryReportSuccessActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoseReportBatteryReportSuccessActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoseReportBatteryReportSuccessActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoseReportBatteryReportSuccessActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. attachToRoot stays false so that root is
    // the layout's own LinearLayout, added to parent afterwards when requested.
    View root = inflater.inflate(R.layout.lose_report_battery_report_success_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoseReportBatteryReportSuccessActivityBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation. A root that is not a
    // LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoseReportBatteryReportSuccessActivityBinding((LinearLayout) rootView);
  }
}

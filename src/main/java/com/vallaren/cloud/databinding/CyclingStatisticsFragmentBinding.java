/*
 * Wraps the views of the cycling_statistics_fragment layout, rooted at a LinearLayout, in typed
 * final fields for direct use by callers. Control runs from either inflate overload into bind,
 * which fetches 33 required children by id one after another, from bar_chart to tv_scale_top. It
 * passes them to the private constructor only when none is missing. The first missing id ends the
 * search, and its resource name goes into a NullPointerException, so no partly filled binding is
 * returned. The fields are set once and never re-read from the view tree, so they keep the views
 * present when bind ran.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.FadingRecyclerView;
import com.vallaren.cloud.view.SubTextView;

/**
 * Holds the root plus 33 public final view references; nothing here changes after construction.
 */
public final class CyclingStatisticsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FadingRecyclerView barChart;

  @NonNull
  public final RelativeLayout cyclingContentLayout;

  @NonNull
  public final ImageView iconCyclingAverageSpeed;

  @NonNull
  public final ImageView iconCyclingMaxSpeed;

  @NonNull
  public final ImageView iconCyclingMileage;

  @NonNull
  public final ImageView iconCyclingTime;

  @NonNull
  public final TextView labelCyclingAverageSpeed;

  @NonNull
  public final TextView labelCyclingMaxSpeed;

  @NonNull
  public final TextView labelCyclingMileage;

  @NonNull
  public final TextView labelCyclingTime;

  @NonNull
  public final TextView labelCyclingTotalMileage;

  @NonNull
  public final TextView labelCyclingTotalTime;

  /**
   * The six line fields are typed as plain View, so any view class at those ids satisfies the
   * lookup; bind checks only that they are present.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineCenter;

  @NonNull
  public final View lineQuarter;

  @NonNull
  public final View lineThreeQuarter;

  @NonNull
  public final View lineTop;

  @NonNull
  public final View lineVertical;

  @NonNull
  public final RelativeLayout maxSpeedContentLayout;

  @NonNull
  public final RelativeLayout mileContentLayout;

  @NonNull
  public final RelativeLayout scaleLineLayout;

  @NonNull
  public final RelativeLayout speedContentLayout;

  /**
   * The seven SubTextView fields, tvCyclingTime1 and tvCyclingTime2 among them, need a view of
   * that class or a subclass at each id. An ordinary TextView there would fail the cast in bind.
   */
  @NonNull
  public final SubTextView tvCyclingAverageSpeed;

  @NonNull
  public final SubTextView tvCyclingMaxSpeed;

  @NonNull
  public final SubTextView tvCyclingMileage;

  @NonNull
  public final SubTextView tvCyclingTime1;

  @NonNull
  public final SubTextView tvCyclingTime2;

  @NonNull
  public final SubTextView tvCyclingTotalMileage;

  @NonNull
  public final SubTextView tvCyclingTotalTime;

  @NonNull
  public final TextView tvDateSelect;

  @NonNull
  public final TextView tvScaleBottom;

  @NonNull
  public final TextView tvScaleCenter;

  @NonNull
  public final TextView tvScaleTop;

  /**
   * The argument list at the end of bind must follow this parameter order exactly. Runs of
   * same-typed parameters, such as the four ImageView, six label TextView and seven SubTextView
   * ones, accept swapped arguments without a compile error and would attach fields to the wrong
   * views.
   */
  private CyclingStatisticsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FadingRecyclerView barChart, @NonNull RelativeLayout cyclingContentLayout,
      @NonNull ImageView iconCyclingAverageSpeed, @NonNull ImageView iconCyclingMaxSpeed,
      @NonNull ImageView iconCyclingMileage, @NonNull ImageView iconCyclingTime,
      @NonNull TextView labelCyclingAverageSpeed, @NonNull TextView labelCyclingMaxSpeed,
      @NonNull TextView labelCyclingMileage, @NonNull TextView labelCyclingTime,
      @NonNull TextView labelCyclingTotalMileage, @NonNull TextView labelCyclingTotalTime,
      @NonNull View lineBottom, @NonNull View lineCenter, @NonNull View lineQuarter,
      @NonNull View lineThreeQuarter, @NonNull View lineTop, @NonNull View lineVertical,
      @NonNull RelativeLayout maxSpeedContentLayout, @NonNull RelativeLayout mileContentLayout,
      @NonNull RelativeLayout rlScaleLine, @NonNull RelativeLayout speedContentLayout,
      @NonNull SubTextView tvCyclingAverageSpeed, @NonNull SubTextView tvCyclingMaxSpeed,
      @NonNull SubTextView tvCyclingMileage, @NonNull SubTextView tvCyclingTime1,
      @NonNull SubTextView tvCyclingTime2, @NonNull SubTextView tvCyclingTotalMileage,
      @NonNull SubTextView tvCyclingTotalTime, @NonNull TextView tvDateSelect,
      @NonNull TextView tvScaleBottom, @NonNull TextView tvScaleCenter,
      @NonNull TextView tvScaleTop) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.cyclingContentLayout = cyclingContentLayout;
    this.iconCyclingAverageSpeed = iconCyclingAverageSpeed;
    this.iconCyclingMaxSpeed = iconCyclingMaxSpeed;
    this.iconCyclingMileage = iconCyclingMileage;
    this.iconCyclingTime = iconCyclingTime;
    this.labelCyclingAverageSpeed = labelCyclingAverageSpeed;
    this.labelCyclingMaxSpeed = labelCyclingMaxSpeed;
    this.labelCyclingMileage = labelCyclingMileage;
    this.labelCyclingTime = labelCyclingTime;
    this.labelCyclingTotalMileage = labelCyclingTotalMileage;
    this.labelCyclingTotalTime = labelCyclingTotalTime;
    this.lineBottom = lineBottom;
    this.lineCenter = lineCenter;
    this.lineQuarter = lineQuarter;
    this.lineThreeQuarter = lineThreeQuarter;
    this.lineTop = lineTop;
    this.lineVertical = lineVertical;
    this.maxSpeedContentLayout = maxSpeedContentLayout;
    this.mileContentLayout = mileContentLayout;
    // The rlScaleLine parameter, found under R.id.rl_scale_line, is stored as scaleLineLayout;
    // callers use the field name.
    this.scaleLineLayout = rlScaleLine;
    this.speedContentLayout = speedContentLayout;
    this.tvCyclingAverageSpeed = tvCyclingAverageSpeed;
    this.tvCyclingMaxSpeed = tvCyclingMaxSpeed;
    this.tvCyclingMileage = tvCyclingMileage;
    this.tvCyclingTime1 = tvCyclingTime1;
    this.tvCyclingTime2 = tvCyclingTime2;
    this.tvCyclingTotalMileage = tvCyclingTotalMileage;
    this.tvCyclingTotalTime = tvCyclingTotalTime;
    this.tvDateSelect = tvDateSelect;
    this.tvScaleBottom = tvScaleBottom;
    this.tvScaleCenter = tvScaleCenter;
    this.tvScaleTop = tvScaleTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed to bind, so after inflate with attachToParent true its
    // parent is the ViewGroup given there.
    return rootView;
  }

  @NonNull
  public static CyclingStatisticsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingStatisticsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params built from parent. The
    // inflated view, not parent, stays the return value that bind needs.
    View root = inflater.inflate(R.layout.cycling_statistics_fragment, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyclingStatisticsFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a break id names exactly the view that failed.
      // A layout missing both bar_chart and tv_scale_top reports only bar_chart. The generic
      // result is cast to the local's type, so a view of the wrong class throws ClassCastException
      // here rather than the missing-view error.
      id = R.id.bar_chart;
      FadingRecyclerView barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.cyclingContentLayout;
      RelativeLayout cyclingContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (cyclingContentLayout == null) {
        break missingId;
      }

      // findChildViewById skips rootView itself, so one of these ids placed on the root
      // LinearLayout is not found and is reported as missing.
      id = R.id.icon_cycling_average_speed;
      ImageView iconCyclingAverageSpeed = ViewBindings.findChildViewById(rootView, id);
      if (iconCyclingAverageSpeed == null) {
        break missingId;
      }

      id = R.id.icon_cycling_max_speed;
      ImageView iconCyclingMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (iconCyclingMaxSpeed == null) {
        break missingId;
      }

      id = R.id.icon_cycling_mileage;
      ImageView iconCyclingMileage = ViewBindings.findChildViewById(rootView, id);
      if (iconCyclingMileage == null) {
        break missingId;
      }

      id = R.id.icon_cycling_time;
      ImageView iconCyclingTime = ViewBindings.findChildViewById(rootView, id);
      if (iconCyclingTime == null) {
        break missingId;
      }

      // Six labels, each a required TextView; a TextView subclass at one of these ids is also
      // accepted, since only the cast to TextView must succeed.
      id = R.id.label_cycling_average_speed;
      TextView labelCyclingAverageSpeed = ViewBindings.findChildViewById(rootView, id);
      if (labelCyclingAverageSpeed == null) {
        break missingId;
      }

      id = R.id.label_cycling_max_speed;
      TextView labelCyclingMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (labelCyclingMaxSpeed == null) {
        break missingId;
      }

      id = R.id.label_cycling_mileage;
      TextView labelCyclingMileage = ViewBindings.findChildViewById(rootView, id);
      if (labelCyclingMileage == null) {
        break missingId;
      }

      id = R.id.label_cycling_time;
      TextView labelCyclingTime = ViewBindings.findChildViewById(rootView, id);
      if (labelCyclingTime == null) {
        break missingId;
      }

      id = R.id.label_cycling_total_mileage;
      TextView labelCyclingTotalMileage = ViewBindings.findChildViewById(rootView, id);
      if (labelCyclingTotalMileage == null) {
        break missingId;
      }

      id = R.id.label_cycling_total_time;
      TextView labelCyclingTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (labelCyclingTotalTime == null) {
        break missingId;
      }

      // Lookups stop at the first null, so if line_bottom is absent every line lookup after it is
      // skipped and line_bottom alone is named.
      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_center;
      View lineCenter = ViewBindings.findChildViewById(rootView, id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.line_quarter;
      View lineQuarter = ViewBindings.findChildViewById(rootView, id);
      if (lineQuarter == null) {
        break missingId;
      }

      id = R.id.line_three_quarter;
      View lineThreeQuarter = ViewBindings.findChildViewById(rootView, id);
      if (lineThreeQuarter == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.line_vertical;
      View lineVertical = ViewBindings.findChildViewById(rootView, id);
      if (lineVertical == null) {
        break missingId;
      }

      // findChildViewById searches the whole subtree under rootView, so these four RelativeLayout
      // containers and the views nested inside them are found regardless of depth.
      id = R.id.maxSpeedContentLayout;
      RelativeLayout maxSpeedContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedContentLayout == null) {
        break missingId;
      }

      id = R.id.mileContentLayout;
      RelativeLayout mileContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mileContentLayout == null) {
        break missingId;
      }

      id = R.id.rl_scale_line;
      RelativeLayout rlScaleLine = ViewBindings.findChildViewById(rootView, id);
      if (rlScaleLine == null) {
        break missingId;
      }

      id = R.id.speedContentLayout;
      RelativeLayout speedContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedContentLayout == null) {
        break missingId;
      }

      // tv_cycling_time_1 and tv_cycling_time_2 are separate required ids, so the layout must
      // carry both.
      id = R.id.tv_cycling_average_speed;
      SubTextView tvCyclingAverageSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvCyclingAverageSpeed == null) {
        break missingId;
      }

      id = R.id.tv_cycling_max_speed;
      SubTextView tvCyclingMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvCyclingMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_cycling_mileage;
      SubTextView tvCyclingMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvCyclingMileage == null) {
        break missingId;
      }

      id = R.id.tv_cycling_time_1;
      SubTextView tvCyclingTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCyclingTime1 == null) {
        break missingId;
      }

      id = R.id.tv_cycling_time_2;
      SubTextView tvCyclingTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCyclingTime2 == null) {
        break missingId;
      }

      id = R.id.tv_cycling_total_mileage;
      SubTextView tvCyclingTotalMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvCyclingTotalMileage == null) {
        break missingId;
      }

      id = R.id.tv_cycling_total_time;
      SubTextView tvCyclingTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCyclingTotalTime == null) {
        break missingId;
      }

      // tv_date_select is a plain TextView. The three tv_scale lookups below are the last checks,
      // so their absence is reported only when every earlier view exists.
      id = R.id.tv_date_select;
      TextView tvDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSelect == null) {
        break missingId;
      }

      id = R.id.tv_scale_bottom;
      TextView tvScaleBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleBottom == null) {
        break missingId;
      }

      id = R.id.tv_scale_center;
      TextView tvScaleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleCenter == null) {
        break missingId;
      }

      id = R.id.tv_scale_top;
      TextView tvScaleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleTop == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned views; the cast requires the layout's root to be
      // a LinearLayout, matching getRoot's return type.
      return new CyclingStatisticsFragmentBinding((LinearLayout) rootView, barChart,
          cyclingContentLayout, iconCyclingAverageSpeed, iconCyclingMaxSpeed, iconCyclingMileage,
          iconCyclingTime, labelCyclingAverageSpeed, labelCyclingMaxSpeed, labelCyclingMileage,
          labelCyclingTime, labelCyclingTotalMileage, labelCyclingTotalTime, lineBottom, lineCenter,
          lineQuarter, lineThreeQuarter, lineTop, lineVertical, maxSpeedContentLayout,
          mileContentLayout, rlScaleLine, speedContentLayout, tvCyclingAverageSpeed,
          tvCyclingMaxSpeed, tvCyclingMileage, tvCyclingTime1, tvCyclingTime2,
          tvCyclingTotalMileage, tvCyclingTotalTime, tvDateSelect, tvScaleBottom, tvScaleCenter,
          tvScaleTop);
    }
    // Reached only by a break out of the block; the message carries the full resource name of the
    // first id that failed, as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

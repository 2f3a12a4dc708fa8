/*
 * Binds the time_month_day_wheel layout, a RelativeLayout with day and month columns. Each column
 * has a LinearLayout, a label text view and a WheelView, and a centre background view sits
 * alongside them. Field names differ from the layout ids: llDay becomes dayLayout, tvDayLabel
 * becomes dayLabel, wheelDay becomes dayWheel, the month ids follow the same pattern, and
 * viewBgCenter becomes bgCenter. Both inflate overloads end in bind, which requires all seven
 * children and builds the binding only once every one is found.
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
import com.vallaren.view.wheelview.view.WheelView;

public final class TimeMonthDayWheelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dayLayout;

  @NonNull
  public final LinearLayout monthLayout;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final TextView monthLabel;

  /**
   * Typed as a plain View, so only general View methods are available on it without a cast.
   */
  @NonNull
  public final View bgCenter;

  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final WheelView monthWheel;

  /**
   * The parameter names follow the layout ids, while the fields use the renamed forms, and the
   * assignments below map one to the other. The argument order in bind has to match this parameter
   * order, because four parameters share the same types and a swap would still compile.
   */
  private TimeMonthDayWheelBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDay, @NonNull LinearLayout llMonth,
      @NonNull TextView tvDayLabel, @NonNull TextView tvMonthLabel, @NonNull View viewBgCenter,
      @NonNull WheelView wheelDay, @NonNull WheelView wheelMonth) {
    this.rootView = rootView;
    this.dayLayout = llDay;
    this.monthLayout = llMonth;
    this.dayLabel = tvDayLabel;
    this.monthLabel = tvMonthLabel;
    this.bgCenter = viewBgCenter;
    this.dayWheel = wheelDay;
    this.monthWheel = wheelMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeMonthDayWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeMonthDayWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; the view is added to it only through the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.time_month_day_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeMonthDayWheelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The order of lookups sets which id the error names when several are missing. For example,
      // with both wheels absent, the message names wheelDay, because it is checked before
      // wheelMonth.
      id = R.id.llDay;
      LinearLayout dayLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.llMonth;
      LinearLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.tvDayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.tvMonthLabel;
      TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      id = R.id.viewBgCenter;
      View bgCenter = ViewBindings.findChildViewById(rootView, id);
      if (bgCenter == null) {
        break missingId;
      }

      id = R.id.wheelDay;
      WheelView dayWheel = ViewBindings.findChildViewById(rootView, id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.wheelMonth;
      WheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
      if (monthWheel == null) {
        break missingId;
      }

      // dayLayout and monthLayout, dayLabel and monthLabel, and dayWheel and monthWheel each share
      // a type. Their positions here must follow the constructor, or day and month views would be
      // swapped without any error.
      return new TimeMonthDayWheelBinding((RelativeLayout) rootView, dayLayout, monthLayout,
          dayLabel, monthLabel, bgCenter, dayWheel, monthWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

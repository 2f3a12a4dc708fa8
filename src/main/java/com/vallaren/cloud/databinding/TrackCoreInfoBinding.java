/*
 * Wraps the view tree inflated from R.layout.track_core_info and exposes its eight TextViews as
 * final fields, in four title and value pairs. Both inflate overloads build the tree and pass its
 * root to bind. bind looks up each child by id in a fixed order and returns a new instance only
 * when every lookup succeeds. The constructor is private, so bind is the only way an instance is
 * made, and a successful instance never holds a null field.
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

public final class TrackCoreInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind fills it by casting the view it is given,
   * so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 平均速度-标题
   */
  @NonNull
  public final TextView aveSpeedTitle;

  /**
   * 平均速度-值
   */
  @NonNull
  public final TextView aveSpeedValue;

  /**
   * 电耗-标题
   */
  @NonNull
  public final TextView batteryConsumeTitle;

  /**
   * 电耗-值
   */
  @NonNull
  public final TextView batteryConsumeValue;

  /**
   * 距离-标题
   */
  @NonNull
  public final TextView distanceTitle;

  /**
   * 距离-值
   */
  @NonNull
  public final TextView distanceValue;

  /**
   * 时间-标题
   */
  @NonNull
  public final TextView timeConsumeTitle;

  /**
   * 时间-值
   */
  @NonNull
  public final TextView timeConsumeValue;

  /**
   * Stores the views exactly as bind found them. The TextView arguments are positional and share
   * one type, so swapping two in the call would compile and bind the wrong view.
   */
  private TrackCoreInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aveSpeedTitle,
      @NonNull TextView aveSpeedValue, @NonNull TextView batteryConsumeTitle,
      @NonNull TextView batteryConsumeValue, @NonNull TextView distanceTitle,
      @NonNull TextView distanceValue, @NonNull TextView timeConsumeTitle,
      @NonNull TextView timeConsumeValue) {
    this.rootView = rootView;
    this.aveSpeedTitle = aveSpeedTitle;
    this.aveSpeedValue = aveSpeedValue;
    this.batteryConsumeTitle = batteryConsumeTitle;
    this.batteryConsumeValue = batteryConsumeValue;
    this.distanceTitle = distanceTitle;
    this.distanceValue = distanceValue;
    this.timeConsumeTitle = timeConsumeTitle;
    this.timeConsumeValue = timeConsumeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackCoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not applied and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackCoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. parent is used only to build layout params, and attaching is
    // done by hand below. If attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.track_core_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackCoreInfoBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed.
    int id;
    // Lookups run in order, and the first null breaks out of this block. The method returns from
    // inside the block only when all eight views are found, so reaching the code after the block
    // means a view is missing.
    missingId: {
      id = R.id.aveSpeedTitleTv;
      TextView aveSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (aveSpeedTitle == null) {
        break missingId;
      }

      id = R.id.aveSpeedValueTv;
      TextView aveSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (aveSpeedValue == null) {
        break missingId;
      }

      id = R.id.batteryConsumeTitleTv;
      TextView batteryConsumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (batteryConsumeTitle == null) {
        break missingId;
      }

      id = R.id.batteryConsumeValueTv;
      TextView batteryConsumeValue = ViewBindings.findChildViewById(rootView, id);
      if (batteryConsumeValue == null) {
        break missingId;
      }

      // The id is R.id.distanceTittleTv, but the view is stored in distanceTitle, so a search by
      // field name will not find this id.
      id = R.id.distanceTittleTv;
      TextView distanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (distanceTitle == null) {
        break missingId;
      }

      id = R.id.distanceValueTv;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.timeConsumeTitleTv;
      TextView timeConsumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeConsumeTitle == null) {
        break missingId;
      }

      id = R.id.timeConsumeValueTv;
      TextView timeConsumeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeConsumeValue == null) {
        break missingId;
      }

      // The root is not looked up. It is cast to ConstraintLayout, which throws ClassCastException
      // if the layout root has another type.
      return new TrackCoreInfoBinding((ConstraintLayout) rootView, aveSpeedTitle, aveSpeedValue,
          batteryConsumeTitle, batteryConsumeValue, distanceTitle, distanceValue, timeConsumeTitle,
          timeConsumeValue);
    }
    // getResourceName turns the failed id into its full package:type/entry form, so a missing time
    // value view gives a message ending in id/timeConsumeValueTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

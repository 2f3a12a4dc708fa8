/*
 * Binds the views of car_track_detail_track_info_layout to fifteen typed public fields plus the
 * root. Here inflate takes a required parent, inflates the layout straight into it and then binds
 * the parent itself, so getRoot returns the caller's container rather than a newly created view.
 * bind accepts any View without a cast and looks up the fifteen ids in a fixed order, throwing a
 * NullPointerException that names the first id it cannot find. All fields are set once in the
 * private constructor and never change.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.cycling.view.TrackStartEndLocationView;

public final class CarTrackDetailTrackInfoLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. After inflate this is the parent container, which may also
   * hold children that are not part of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout batteryConsumeLayout;

  @NonNull
  public final TextView batteryConsumeTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView drivingTv;

  @NonNull
  public final TextView endAddress;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final TrackStartEndLocationView startAndEndView;

  @NonNull
  public final LinearLayout timeConsumeLayout;

  @NonNull
  public final TextView timeConsumeTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Declared as a plain View, so a view of any type carrying the titleLine id satisfies the
   * lookup.
   */
  @NonNull
  public final View titleLine;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private CarTrackDetailTrackInfoLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout batteryConsumeLayout, @NonNull TextView batteryConsumeTv,
      @NonNull TextView dateTv, @NonNull LinearLayout distanceLayout, @NonNull TextView distanceTv,
      @NonNull TextView drivingTv, @NonNull TextView endAddress,
      @NonNull LinearLayout speedLayout, @NonNull TextView speedTv,
      @NonNull TextView startAddress, @NonNull TrackStartEndLocationView startAndEndView,
      @NonNull LinearLayout timeConsumeLayout, @NonNull TextView timeConsumeTv,
      @NonNull TextView timeTv, @NonNull View titleLine) {
    this.rootView = rootView;
    this.batteryConsumeLayout = batteryConsumeLayout;
    this.batteryConsumeTv = batteryConsumeTv;
    this.dateTv = dateTv;
    this.distanceLayout = distanceLayout;
    this.distanceTv = distanceTv;
    this.drivingTv = drivingTv;
    this.endAddress = endAddress;
    this.speedLayout = speedLayout;
    this.speedTv = speedTv;
    this.startAddress = startAddress;
    this.startAndEndView = startAndEndView;
    this.timeConsumeLayout = timeConsumeLayout;
    this.timeConsumeTv = timeConsumeTv;
    this.timeTv = timeTv;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists, so every inflation through this class places the layout
   * into an existing container.
   */
  @NonNull
  public static CarTrackDetailTrackInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this explicit check is what guards
    // against null. Failing here, before inflation, leaves every hierarchy untouched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated content to parent, so
    // no addView call follows.
    inflater.inflate(R.layout.car_track_detail_track_info_layout, parent);
    // Binds parent rather than the inflated view, so the lookups run across all of parent's
    // children.
    return bind(parent);
  }

  @NonNull
  public static CarTrackDetailTrackInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup so that, on a break, it names the missing view. For
    // example, if speedTv is absent, speedLayout has already passed and the message reports the
    // speedTv resource name.
    missingId: {
      id = R.id.batteryConsumeLayout;
      LinearLayout batteryConsumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryConsumeLayout == null) {
        break missingId;
      }

      id = R.id.batteryConsumeTv;
      TextView batteryConsumeTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryConsumeTv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.distanceLayout;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.distanceTv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.drivingTv;
      TextView drivingTv = ViewBindings.findChildViewById(rootView, id);
      if (drivingTv == null) {
        break missingId;
      }

      id = R.id.endAddress;
      TextView endAddress = ViewBindings.findChildViewById(rootView, id);
      if (endAddress == null) {
        break missingId;
      }

      id = R.id.speedLayout;
      LinearLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.speedTv;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.startAddress;
      TextView startAddress = ViewBindings.findChildViewById(rootView, id);
      if (startAddress == null) {
        break missingId;
      }

      id = R.id.startAndEndView;
      TrackStartEndLocationView startAndEndView = ViewBindings.findChildViewById(rootView, id);
      if (startAndEndView == null) {
        break missingId;
      }

      id = R.id.timeConsumeLayout;
      LinearLayout timeConsumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeConsumeLayout == null) {
        break missingId;
      }

      id = R.id.timeConsumeTv;
      TextView timeConsumeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeConsumeTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      // No cast is applied to rootView, so a root of any View type is accepted. It only needs to
      // be a ViewGroup for the lookups to find anything.
      return new CarTrackDetailTrackInfoLayoutBinding(rootView, batteryConsumeLayout,
          batteryConsumeTv, dateTv, distanceLayout, distanceTv, drivingTv, endAddress, speedLayout,
          speedTv, startAddress, startAndEndView, timeConsumeLayout, timeConsumeTv, timeTv,
          titleLine);
    }
    // Converts the numeric id to its package:type/entry name for the message, for example ending
    // in id/titleLine when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

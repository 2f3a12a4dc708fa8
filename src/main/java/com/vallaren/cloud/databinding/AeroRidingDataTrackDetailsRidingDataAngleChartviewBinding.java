/*
 * Holds direct references to the five text views of the riding-data angle chart layout, so callers
 * can skip repeated ID lookups. The layout is inflated straight into a parent the caller supplies,
 * and that parent, not a new view, becomes the root returned by getRoot. bind searches below a
 * root for each required ID in a fixed order, stops at the first one it cannot find and reports
 * that one by resource name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AeroRidingDataTrackDetailsRidingDataAngleChartviewBinding implements ViewBinding {
  /**
   * Either the parent passed to inflate or whatever view was handed to bind. It is typed as plain
   * View because that parent can be any ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ridingData1Tv;

  @NonNull
  public final TextView ridingData1ValueTv;

  @NonNull
  public final TextView ridingData2Tv;

  @NonNull
  public final TextView ridingData2ValueTv;

  @NonNull
  public final TextView ridingDataTitleTv;

  private AeroRidingDataTrackDetailsRidingDataAngleChartviewBinding(@NonNull View rootView,
      @NonNull TextView ridingData1Tv, @NonNull TextView ridingData1ValueTv,
      @NonNull TextView ridingData2Tv, @NonNull TextView ridingData2ValueTv,
      @NonNull TextView ridingDataTitleTv) {
    this.rootView = rootView;
    this.ridingData1Tv = ridingData1Tv;
    this.ridingData1ValueTv = ridingData1ValueTv;
    this.ridingData2Tv = ridingData2Tv;
    this.ridingData2ValueTv = ridingData2ValueTv;
    this.ridingDataTitleTv = ridingDataTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroRidingDataTrackDetailsRidingDataAngleChartviewBinding bind(
      @NonNull View rootView) {
    // Set before each lookup so that, when the block is left early, id still names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.ridingData1Tv;
      TextView ridingData1Tv = ViewBindings.findChildViewById(rootView, id);
      if (ridingData1Tv == null) {
        break missingId;
      }

      id = R.id.ridingData1ValueTv;
      TextView ridingData1ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingData1ValueTv == null) {
        break missingId;
      }

      id = R.id.ridingData2Tv;
      TextView ridingData2Tv = ViewBindings.findChildViewById(rootView, id);
      if (ridingData2Tv == null) {
        break missingId;
      }

      id = R.id.ridingData2ValueTv;
      TextView ridingData2ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingData2ValueTv == null) {
        break missingId;
      }

      id = R.id.ridingDataTitleTv;
      TextView ridingDataTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingDataTitleTv == null) {
        break missingId;
      }

      return new AeroRidingDataTrackDetailsRidingDataAngleChartviewBinding(rootView, ridingData1Tv,
          ridingData1ValueTv, ridingData2Tv, ridingData2ValueTv, ridingDataTitleTv);
    }
    // Reached only through a break. Only the first missing ID in lookup order goes into the
    // message: a layout lacking both ridingData2Tv and ridingDataTitleTv reports ridingData2Tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AeroRidingDataTrackDetailsRidingDataAngleChartviewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so a null parent is rejected here before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflated content is added to parent directly.
    // That is why bind then runs on parent itself rather than on a returned view.
    inflater.inflate(R.layout.aero_riding_data_track_details_riding_data_angle_chartview, parent);
    return bind(parent);
  }
}

/*
 * Binds a riding-data chart block with a title, two label/value text pairs and a
 * TrackDetailsRidingDataCurveView. Unlike the other bindings, this one inflates its layout into a
 * caller-supplied parent and then binds the parent itself, so the binding's root is that parent
 * and the layout's views are its children. There is no overload without a parent and no
 * attachToParent flag, because attaching always happens.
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
import com.vallaren.cloud.modules.ride.view.TrackDetailsRidingDataCurveView;

public final class RidingDataTrackDetailsRidingDataChartviewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container bind received. After inflate, this is the
   * parent passed in, not a view created from the layout.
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
  public final TrackDetailsRidingDataCurveView ridingDataLineChartView;

  @NonNull
  public final TextView ridingDataTitleTv;

  private RidingDataTrackDetailsRidingDataChartviewBinding(@NonNull View rootView,
      @NonNull TextView ridingData1Tv, @NonNull TextView ridingData1ValueTv,
      @NonNull TextView ridingData2Tv, @NonNull TextView ridingData2ValueTv,
      @NonNull TrackDetailsRidingDataCurveView ridingDataLineChartView,
      @NonNull TextView ridingDataTitleTv) {
    this.rootView = rootView;
    this.ridingData1Tv = ridingData1Tv;
    this.ridingData1ValueTv = ridingData1ValueTv;
    this.ridingData2Tv = ridingData2Tv;
    this.ridingData2ValueTv = ridingData2ValueTv;
    this.ridingDataLineChartView = ridingDataLineChartView;
    this.ridingDataTitleTv = ridingDataTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required, since the layout's views need somewhere to live. Without one there would
   * be no root for the binding.
   */
  @NonNull
  public static RidingDataTrackDetailsRidingDataChartviewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly, so a null parent fails at once with the message "parent" rather than
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the non-null parent.
    inflater.inflate(R.layout.riding_data_track_details_riding_data_chartview, parent);
    // The parent is bound rather than the inflated result, so the six lookups search the parent's
    // children, which now include the new views.
    return bind(parent);
  }

  @NonNull
  public static RidingDataTrackDetailsRidingDataChartviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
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

      id = R.id.ridingDataLineChartView;
      TrackDetailsRidingDataCurveView ridingDataLineChartView = ViewBindings.findChildViewById(rootView, id);
      if (ridingDataLineChartView == null) {
        break missingId;
      }

      id = R.id.ridingDataTitleTv;
      TextView ridingDataTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingDataTitleTv == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View that contains the six ids can be
      // bound.
      return new RidingDataTrackDetailsRidingDataChartviewBinding(rootView, ridingData1Tv,
          ridingData1ValueTv, ridingData2Tv, ridingData2ValueTv, ridingDataLineChartView,
          ridingDataTitleTv);
    }
    // id holds the first of the six lookups that failed. getResourceName reports it as a full name
    // such as package:id/ridingDataLineChartView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

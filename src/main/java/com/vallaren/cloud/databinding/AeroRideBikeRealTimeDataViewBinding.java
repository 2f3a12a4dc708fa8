/*
 * Adds a layout's views straight into a caller-supplied parent and then finds a curve view and two
 * text views inside that parent by id. The parent therefore acts as the root: getRoot returns it,
 * and it holds the bound children directly. bind checks the three ids in order and throws on the
 * first one missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.aero.view.RideBikeRealTimeDataCurveView;
import com.vallaren.cloud.R;

public final class AeroRideBikeRealTimeDataViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RideBikeRealTimeDataCurveView dataCurveView;

  @NonNull
  public final TextView modeDataValueTv;

  @NonNull
  public final TextView rideDataTypeTv;

  private AeroRideBikeRealTimeDataViewBinding(@NonNull View rootView,
      @NonNull RideBikeRealTimeDataCurveView dataCurveView, @NonNull TextView modeDataValueTv,
      @NonNull TextView rideDataTypeTv) {
    this.rootView = rootView;
    this.dataCurveView = dataCurveView;
    this.modeDataValueTv = modeDataValueTv;
    this.rideDataTypeTv = rideDataTypeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroRideBikeRealTimeDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent check comes first so a null parent fails with a clear message instead of failing
    // later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the new views to parent, so bind is handed parent, not
    // the view the inflater returns.
    inflater.inflate(R.layout.aero_ride_bike_real_time_data_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AeroRideBikeRealTimeDataViewBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Lookup order decides which id is reported when several are missing: the curve view first,
    // then the two text views.
    missingId: {
      id = R.id.dataCurveView;
      RideBikeRealTimeDataCurveView dataCurveView = ViewBindings.findChildViewById(rootView, id);
      if (dataCurveView == null) {
        break missingId;
      }

      id = R.id.modeDataValueTv;
      TextView modeDataValueTv = ViewBindings.findChildViewById(rootView, id);
      if (modeDataValueTv == null) {
        break missingId;
      }

      id = R.id.rideDataTypeTv;
      TextView rideDataTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (rideDataTypeTv == null) {
        break missingId;
      }

      // rootView is stored as the View it came in as, with no cast, so any parent type is
      // accepted.
      return new AeroRideBikeRealTimeDataViewBinding(rootView, dataCurveView, modeDataValueTv,
          rideDataTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

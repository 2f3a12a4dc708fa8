/*
 * Binds six child views of the lose_report_car_report_step2_view layout to typed public fields, so
 * callers can reach them without repeated lookups. inflate adds the layout's views directly into a
 * parent that the caller supplies. It then passes that same parent to bind, so the parent becomes
 * the binding's root. bind looks up each child by resource ID and builds the instance only when
 * every one is found; otherwise it throws, naming the first ID that was absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ListViewForScrollView;

public final class LoseReportCarReportStep2ViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View batteryListBottomLine;

  @NonNull
  public final ImageView doLocationImgView;

  @NonNull
  public final TextView locationAddressTv;

  @NonNull
  public final TextView loseTimeTv;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final ListViewForScrollView myBatteryListView;

  private LoseReportCarReportStep2ViewBinding(@NonNull View rootView,
      @NonNull View batteryListBottomLine, @NonNull ImageView doLocationImgView,
      @NonNull TextView locationAddressTv, @NonNull TextView loseTimeTv,
      @NonNull FrameLayout mapLayout, @NonNull ListViewForScrollView myBatteryListView) {
    this.rootView = rootView;
    this.batteryListBottomLine = batteryListBottomLine;
    this.doLocationImgView = doLocationImgView;
    this.locationAddressTv = locationAddressTv;
    this.loseTimeTv = loseTimeTv;
    this.mapLayout = mapLayout;
    this.myBatteryListView = myBatteryListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoseReportCarReportStep2ViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the null test, so breaking out of this labelled block
    // reaches the error path with id still naming the view that failed. Lookups run in field
    // order, so if loseTimeTv and mapLayout are both absent, only loseTimeTv is reported.
    missingId: {
      id = R.id.batteryListBottomLine;
      View batteryListBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (batteryListBottomLine == null) {
        break missingId;
      }

      id = R.id.doLocationImgView;
      ImageView doLocationImgView = ViewBindings.findChildViewById(rootView, id);
      if (doLocationImgView == null) {
        break missingId;
      }

      id = R.id.locationAddressTv;
      TextView locationAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressTv == null) {
        break missingId;
      }

      id = R.id.loseTimeTv;
      TextView loseTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (loseTimeTv == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.myBatteryListView;
      ListViewForScrollView myBatteryListView = ViewBindings.findChildViewById(rootView, id);
      if (myBatteryListView == null) {
        break missingId;
      }

      return new LoseReportCarReportStep2ViewBinding(rootView, batteryListBottomLine,
          doLocationImgView, locationAddressTv, loseTimeTv, mapLayout, myBatteryListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoseReportCarReportStep2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with a named
    // exception before the inflater receives it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent because parent is non-null. Its
    // return value is dropped because bind searches parent itself.
    inflater.inflate(R.layout.lose_report_car_report_step2_view, parent);
    return bind(parent);
  }
}

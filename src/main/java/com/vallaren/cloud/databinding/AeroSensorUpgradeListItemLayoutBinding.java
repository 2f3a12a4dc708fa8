/*
 * Holds the views of an upgrade list item: a FrameLayout root with a plain View and a TextView.
 * inflate creates the layout and hands it to bind, which looks up both children by ID and throws
 * with the missing ID's name if either is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AeroSensorUpgradeListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View hasUpgradeImg;

  @NonNull
  public final TextView sensorDeviceNameTv;

  private AeroSensorUpgradeListItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View hasUpgradeImg, @NonNull TextView sensorDeviceNameTv) {
    this.rootView = rootView;
    this.hasUpgradeImg = hasUpgradeImg;
    this.sensorDeviceNameTv = sensorDeviceNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroSensorUpgradeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroSensorUpgradeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens in the next step, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.aero_sensor_upgrade_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroSensorUpgradeListItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Lookups run hasUpgradeImg then sensorDeviceNameTv, so when both are missing the message
    // names hasUpgradeImg.
    missingId: {
      id = R.id.hasUpgradeImg;
      View hasUpgradeImg = ViewBindings.findChildViewById(rootView, id);
      if (hasUpgradeImg == null) {
        break missingId;
      }

      id = R.id.sensorDeviceNameTv;
      TextView sensorDeviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sensorDeviceNameTv == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so no field is ever null.
      return new AeroSensorUpgradeListItemLayoutBinding((FrameLayout) rootView, hasUpgradeImg,
          sensorDeviceNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout with a RelativeLayout root holding two required TextViews. inflate creates the
 * layout, attaches it if asked, and hands the root to bind. bind looks up both views by id, the
 * connect view first, and throws at the first one that is missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AeroSensorListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sensorDeviceConnectTv;

  @NonNull
  public final TextView sensorDeviceNameTv;

  private AeroSensorListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sensorDeviceConnectTv, @NonNull TextView sensorDeviceNameTv) {
    this.rootView = rootView;
    this.sensorDeviceConnectTv = sensorDeviceConnectTv;
    this.sensorDeviceNameTv = sensorDeviceNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroSensorListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroSensorListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is not added twice; addView below attaches it only when
    // asked.
    View root = inflater.inflate(R.layout.aero_sensor_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroSensorListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If both views are absent, the message names sensorDeviceConnectTv, since its id is checked
    // and stored first.
    missingId: {
      id = R.id.sensorDeviceConnectTv;
      TextView sensorDeviceConnectTv = ViewBindings.findChildViewById(rootView, id);
      if (sensorDeviceConnectTv == null) {
        break missingId;
      }

      id = R.id.sensorDeviceNameTv;
      TextView sensorDeviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sensorDeviceNameTv == null) {
        break missingId;
      }

      return new AeroSensorListItemLayoutBinding((RelativeLayout) rootView, sensorDeviceConnectTv,
          sensorDeviceNameTv);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

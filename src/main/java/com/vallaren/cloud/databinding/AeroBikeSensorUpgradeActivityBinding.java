/*
 * Binds the aero_bike_sensor_upgrade_activity layout. inflate builds a detached view tree,
 * optionally adds it to a parent and passes it to bind, which finds a ListView and a TextView by
 * id under a LinearLayout root. A missing id ends in a NullPointerException that names that id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AeroBikeSensorUpgradeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView deviceList;

  @NonNull
  public final TextView noConnectedDeviceTv;

  private AeroBikeSensorUpgradeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ListView deviceList, @NonNull TextView noConnectedDeviceTv) {
    this.rootView = rootView;
    this.deviceList = deviceList;
    this.noConnectedDeviceTv = noConnectedDeviceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroBikeSensorUpgradeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroBikeSensorUpgradeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.aero_bike_sensor_upgrade_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroBikeSensorUpgradeActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so if both views are absent the throw after this block
    // reports deviceList, because it is checked first.
    missingId: {
      id = R.id.deviceList;
      ListView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.noConnectedDeviceTv;
      TextView noConnectedDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (noConnectedDeviceTv == null) {
        break missingId;
      }

      return new AeroBikeSensorUpgradeActivityBinding((LinearLayout) rootView, deviceList,
          noConnectedDeviceTv);
    }
    // getResourceName turns the numeric id that failed into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

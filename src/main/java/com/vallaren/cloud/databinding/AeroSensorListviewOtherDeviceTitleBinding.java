/*
 * Holds the views of a list title row whose root is a FrameLayout with a TextView and a
 * RingLoadingView. Both inflate overloads end in bind, which finds each child by ID and either
 * builds the binding through the private constructor or throws naming the first ID it could not
 * find.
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
import com.vallaren.cloud.view.RingLoadingView;

public final class AeroSensorListviewOtherDeviceTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView otherDeviceTv;

  @NonNull
  public final RingLoadingView scanningDeviceIcon;

  private AeroSensorListviewOtherDeviceTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView otherDeviceTv, @NonNull RingLoadingView scanningDeviceIcon) {
    this.rootView = rootView;
    this.otherDeviceTv = otherDeviceTv;
    this.scanningDeviceIcon = scanningDeviceIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroSensorListviewOtherDeviceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroSensorListviewOtherDeviceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over parent without attaching lets the inflater give the root layout params that fit
    // parent; attachment happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.aero_sensor_listview_other_device_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroSensorListviewOtherDeviceTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A break here skips the constructor and reaches the error report with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.otherDeviceTv;
      TextView otherDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (otherDeviceTv == null) {
        break missingId;
      }

      id = R.id.scanningDeviceIcon;
      RingLoadingView scanningDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanningDeviceIcon == null) {
        break missingId;
      }

      return new AeroSensorListviewOtherDeviceTitleBinding((FrameLayout) rootView, otherDeviceTv,
          scanningDeviceIcon);
    }
    // Example: if otherDeviceTv is found but scanningDeviceIcon is not, the message ends with the
    // package:id/scanningDeviceIcon name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

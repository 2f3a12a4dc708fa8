/*
 * Binds a layout with a FrameLayout root and one required TextView child. The inflate overloads
 * build the layout and call bind. bind resolves the TextView by id and throws NullPointerException
 * with its resource name when it is absent, so the field is never null on a returned binding.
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

public final class AeroSensorListviewNoMydeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noConnectedDeviceTv;

  private AeroSensorListviewNoMydeviceLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView noConnectedDeviceTv) {
    this.rootView = rootView;
    this.noConnectedDeviceTv = noConnectedDeviceTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroSensorListviewNoMydeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroSensorListviewNoMydeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching to it happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.aero_sensor_listview_no_mydevice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroSensorListviewNoMydeviceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noConnectedDeviceTv;
      TextView noConnectedDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (noConnectedDeviceTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException after the child was
      // found.
      return new AeroSensorListviewNoMydeviceLayoutBinding((FrameLayout) rootView,
          noConnectedDeviceTv);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout with a RelativeLayout root and one required TextView child. Both inflate
 * overloads create the layout and call bind, which throws NullPointerException naming the child's
 * resource id when the child is absent.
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

public final class AeroSensorListItemLayout2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sensorDeviceNameTv;

  private AeroSensorListItemLayout2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView sensorDeviceNameTv) {
    this.rootView = rootView;
    this.sensorDeviceNameTv = sensorDeviceNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroSensorListItemLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroSensorListItemLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added to it below when attachToParent is
    // true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.aero_sensor_list_item_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroSensorListItemLayout2Binding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup, the labeled block gives the missing-view path one exit point
    // where id names the absent view.
    missingId: {
      id = R.id.sensorDeviceNameTv;
      TextView sensorDeviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sensorDeviceNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new AeroSensorListItemLayout2Binding((RelativeLayout) rootView, sensorDeviceNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

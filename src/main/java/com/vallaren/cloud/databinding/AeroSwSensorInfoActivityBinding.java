/*
 * Binds the aero_sw_sensor_info_activity layout, whose only required child is rpmSensorIdMenu.
 * bind returns a binding when that view is found under a LinearLayout root, and otherwise throws
 * with the view's resource name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.aero.view.MenuLayout;
import com.vallaren.cloud.R;

public final class AeroSwSensorInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final MenuLayout rpmSensorIdMenu;

  private AeroSwSensorInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout rpmSensorIdMenu) {
    this.rootLayout = rootView;
    this.rpmSensorIdMenu = rpmSensorIdMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AeroSwSensorInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block has one exit besides the return: the break, after
    // which id is R.id.rpmSensorIdMenu.
    missingId: {
      id = R.id.rpmSensorIdMenu;
      MenuLayout rpmSensorIdMenu = ViewBindings.findChildViewById(rootView, id);
      if (rpmSensorIdMenu == null) {
        break missingId;
      }

      return new AeroSwSensorInfoActivityBinding((LinearLayout) rootView, rpmSensorIdMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and nothing is
   * attached.
   */
  @NonNull
  public static AeroSwSensorInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroSwSensorInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aero_sw_sensor_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

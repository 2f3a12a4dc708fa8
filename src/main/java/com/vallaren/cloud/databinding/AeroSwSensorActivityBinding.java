/*
 * Gives typed access to the five MenuLayout rows of the aero_sw_sensor_activity layout. The
 * inflate overloads build the layout and pass its root to bind. bind looks up heartSensorMenu,
 * powerSensorMenu, rpmSensorMenu, speedRpmSensorMenu and speedSensorMenu in that order, and
 * constructs the binding only when all five exist under a LinearLayout root.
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

public final class AeroSwSensorActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final MenuLayout heartSensorMenu;

  @NonNull
  public final MenuLayout powerSensorMenu;

  @NonNull
  public final MenuLayout rpmSensorMenu;

  @NonNull
  public final MenuLayout speedRpmSensorMenu;

  @NonNull
  public final MenuLayout speedSensorMenu;

  /**
   * All five row parameters share the type MenuLayout, so the compiler cannot catch a reordering
   * between this signature and the call in bind; a swap would silently bind the wrong row.
   */
  private AeroSwSensorActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout heartSensorMenu, @NonNull MenuLayout powerSensorMenu,
      @NonNull MenuLayout rpmSensorMenu, @NonNull MenuLayout speedRpmSensorMenu,
      @NonNull MenuLayout speedSensorMenu) {
    this.rootLayout = rootView;
    this.heartSensorMenu = heartSensorMenu;
    this.powerSensorMenu = powerSensorMenu;
    this.rpmSensorMenu = rpmSensorMenu;
    this.speedRpmSensorMenu = speedRpmSensorMenu;
    this.speedSensorMenu = speedSensorMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AeroSwSensorActivityBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error. If rpmSensorMenu and speedSensorMenu are both missing, the
    // break at rpmSensorMenu fires first and the message names that id.
    missingId: {
      id = R.id.heartSensorMenu;
      MenuLayout heartSensorMenu = ViewBindings.findChildViewById(rootView, id);
      if (heartSensorMenu == null) {
        break missingId;
      }

      id = R.id.powerSensorMenu;
      MenuLayout powerSensorMenu = ViewBindings.findChildViewById(rootView, id);
      if (powerSensorMenu == null) {
        break missingId;
      }

      id = R.id.rpmSensorMenu;
      MenuLayout rpmSensorMenu = ViewBindings.findChildViewById(rootView, id);
      if (rpmSensorMenu == null) {
        break missingId;
      }

      id = R.id.speedRpmSensorMenu;
      MenuLayout speedRpmSensorMenu = ViewBindings.findChildViewById(rootView, id);
      if (speedRpmSensorMenu == null) {
        break missingId;
      }

      id = R.id.speedSensorMenu;
      MenuLayout speedSensorMenu = ViewBindings.findChildViewById(rootView, id);
      if (speedSensorMenu == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new AeroSwSensorActivityBinding((LinearLayout) rootView, heartSensorMenu,
          powerSensorMenu, rpmSensorMenu, speedRpmSensorMenu, speedSensorMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AeroSwSensorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroSwSensorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView makes the inflater return the new
    // root itself rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.aero_sw_sensor_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

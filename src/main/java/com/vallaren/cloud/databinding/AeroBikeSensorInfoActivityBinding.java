/*
 * Ties the views of the aero_bike_sensor_info_activity layout to typed fields. inflate builds the
 * view tree and hands it to bind, which looks up five MenuLayout children by id and stops at the
 * first one that is absent. The root must be a LinearLayout. Each field is set once in the private
 * constructor, so code holding the binding reads the same view objects for as long as it keeps it.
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

public final class AeroBikeSensorInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuLayout bleMacMenu;

  @NonNull
  public final MenuLayout bleNameMenu;

  @NonNull
  public final MenuLayout disconnectMenu;

  @NonNull
  public final MenuLayout ignoreMenu;

  @NonNull
  public final MenuLayout sensorIdMenu;

  private AeroBikeSensorInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout bleMacMenu, @NonNull MenuLayout bleNameMenu,
      @NonNull MenuLayout disconnectMenu, @NonNull MenuLayout ignoreMenu,
      @NonNull MenuLayout sensorIdMenu) {
    this.rootView = rootView;
    this.bleMacMenu = bleMacMenu;
    this.bleNameMenu = bleNameMenu;
    this.disconnectMenu = disconnectMenu;
    this.ignoreMenu = ignoreMenu;
    this.sensorIdMenu = sensorIdMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroBikeSensorInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroBikeSensorInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind receives the layout's own root rather
    // than the parent, while parent still supplies layout params; attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.aero_bike_sensor_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroBikeSensorInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first view not found in the order listed, which the throw below reports by resource
    // name.
    missingId: {
      id = R.id.bleMacMenu;
      MenuLayout bleMacMenu = ViewBindings.findChildViewById(rootView, id);
      if (bleMacMenu == null) {
        break missingId;
      }

      id = R.id.bleNameMenu;
      MenuLayout bleNameMenu = ViewBindings.findChildViewById(rootView, id);
      if (bleNameMenu == null) {
        break missingId;
      }

      id = R.id.disconnectMenu;
      MenuLayout disconnectMenu = ViewBindings.findChildViewById(rootView, id);
      if (disconnectMenu == null) {
        break missingId;
      }

      id = R.id.ignoreMenu;
      MenuLayout ignoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (ignoreMenu == null) {
        break missingId;
      }

      id = R.id.sensorIdMenu;
      MenuLayout sensorIdMenu = ViewBindings.findChildViewById(rootView, id);
      if (sensorIdMenu == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new AeroBikeSensorInfoActivityBinding((LinearLayout) rootView, bleMacMenu, bleNameMenu,
          disconnectMenu, ignoreMenu, sensorIdMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

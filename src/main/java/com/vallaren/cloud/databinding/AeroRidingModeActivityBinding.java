/*
 * Binds a layout whose LinearLayout root holds three MenuLayout children, giving callers a typed
 * field for each. The inflate overloads create the layout and delegate to bind. bind checks the
 * three ids in order and throws NullPointerException naming the first one that is absent.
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

public final class AeroRidingModeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuLayout cyclingMachineMenu;

  @NonNull
  public final MenuLayout highwayMenu;

  @NonNull
  public final MenuLayout mountainMenu;

  private AeroRidingModeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout cyclingMachineMenu, @NonNull MenuLayout highwayMenu,
      @NonNull MenuLayout mountainMenu) {
    this.rootView = rootView;
    this.cyclingMachineMenu = cyclingMachineMenu;
    this.highwayMenu = highwayMenu;
    this.mountainMenu = mountainMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroRidingModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroRidingModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it only when attachToParent is
    // true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.aero_riding_mode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroRidingModeActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break here leaves it set to the view that could not
    // be found.
    missingId: {
      id = R.id.cyclingMachineMenu;
      MenuLayout cyclingMachineMenu = ViewBindings.findChildViewById(rootView, id);
      if (cyclingMachineMenu == null) {
        break missingId;
      }

      id = R.id.highwayMenu;
      MenuLayout highwayMenu = ViewBindings.findChildViewById(rootView, id);
      if (highwayMenu == null) {
        break missingId;
      }

      id = R.id.mountainMenu;
      MenuLayout mountainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mountainMenu == null) {
        break missingId;
      }

      return new AeroRidingModeActivityBinding((LinearLayout) rootView, cyclingMachineMenu,
          highwayMenu, mountainMenu);
    }
    // Only reachable through a break, so id always refers to a missing view, here one of the three
    // menus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

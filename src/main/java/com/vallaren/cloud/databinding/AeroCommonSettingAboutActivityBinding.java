/*
 * Binds an about screen whose LinearLayout root holds seven MenuLayout rows. Either inflate
 * overload builds a fresh view tree, optionally adds it to a parent, and passes it to bind. bind
 * resolves every row by id and wraps the rows together with the root in a binding whose fields are
 * all final.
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

public final class AeroCommonSettingAboutActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuLayout availableCapacityMenu;

  @NonNull
  public final MenuLayout bleMenu;

  @NonNull
  public final MenuLayout modelMenu;

  @NonNull
  public final MenuLayout nameMenu;

  @NonNull
  public final MenuLayout serialNumberMenu;

  @NonNull
  public final MenuLayout totalCapacityMenu;

  @NonNull
  public final MenuLayout versionMenu;

  private AeroCommonSettingAboutActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout availableCapacityMenu, @NonNull MenuLayout bleMenu,
      @NonNull MenuLayout modelMenu, @NonNull MenuLayout nameMenu,
      @NonNull MenuLayout serialNumberMenu, @NonNull MenuLayout totalCapacityMenu,
      @NonNull MenuLayout versionMenu) {
    this.rootView = rootView;
    this.availableCapacityMenu = availableCapacityMenu;
    this.bleMenu = bleMenu;
    this.modelMenu = modelMenu;
    this.nameMenu = nameMenu;
    this.serialNumberMenu = serialNumberMenu;
    this.totalCapacityMenu = totalCapacityMenu;
    this.versionMenu = versionMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroCommonSettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroCommonSettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from the parent without adding it; attaching happens below only on request.
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.aero_common_setting_about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroCommonSettingAboutActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break can report exactly which view was
    // missing.
    int id;
    missingId: {
      id = R.id.availableCapacityMenu;
      MenuLayout availableCapacityMenu = ViewBindings.findChildViewById(rootView, id);
      if (availableCapacityMenu == null) {
        break missingId;
      }

      id = R.id.bleMenu;
      MenuLayout bleMenu = ViewBindings.findChildViewById(rootView, id);
      if (bleMenu == null) {
        break missingId;
      }

      id = R.id.modelMenu;
      MenuLayout modelMenu = ViewBindings.findChildViewById(rootView, id);
      if (modelMenu == null) {
        break missingId;
      }

      id = R.id.nameMenu;
      MenuLayout nameMenu = ViewBindings.findChildViewById(rootView, id);
      if (nameMenu == null) {
        break missingId;
      }

      id = R.id.serialNumberMenu;
      MenuLayout serialNumberMenu = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberMenu == null) {
        break missingId;
      }

      id = R.id.totalCapacityMenu;
      MenuLayout totalCapacityMenu = ViewBindings.findChildViewById(rootView, id);
      if (totalCapacityMenu == null) {
        break missingId;
      }

      id = R.id.versionMenu;
      MenuLayout versionMenu = ViewBindings.findChildViewById(rootView, id);
      if (versionMenu == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout. Any other root type throws
      // ClassCastException here, and only after all seven rows were found.
      return new AeroCommonSettingAboutActivityBinding((LinearLayout) rootView,
          availableCapacityMenu, bleMenu, modelMenu, nameMenu, serialNumberMenu, totalCapacityMenu,
          versionMenu);
    }
    // Example: if bleMenu is absent, availableCapacityMenu is found first. The break then leaves
    // id as R.id.bleMenu, and the message ends with id/bleMenu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

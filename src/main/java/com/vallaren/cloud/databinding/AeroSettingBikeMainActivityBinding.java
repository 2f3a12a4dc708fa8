/*
 * Holds the views of a bike settings screen: a LinearLayout root with six MenuLayout entries and a
 * plain View. inflate creates that layout and passes it to bind, which checks seven IDs in a fixed
 * order and builds the binding only when all are found; otherwise it throws a NullPointerException
 * naming the first missing ID. The private constructor sets the public final fields once, and
 * callers read them directly.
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

public final class AeroSettingBikeMainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuLayout dataRecordMenu;

  @NonNull
  public final MenuLayout displayMenu;

  /**
   * Declared as plain View, so any view class with this ID satisfies bind.
   */
  @NonNull
  public final View hasUpgradeImg;

  @NonNull
  public final MenuLayout nameMenu;

  @NonNull
  public final MenuLayout unBindMenu;

  @NonNull
  public final MenuLayout unitMenu;

  @NonNull
  public final MenuLayout upgradeMenu;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private AeroSettingBikeMainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout dataRecordMenu, @NonNull MenuLayout displayMenu,
      @NonNull View hasUpgradeImg, @NonNull MenuLayout nameMenu, @NonNull MenuLayout unBindMenu,
      @NonNull MenuLayout unitMenu, @NonNull MenuLayout upgradeMenu) {
    this.rootView = rootView;
    this.dataRecordMenu = dataRecordMenu;
    this.displayMenu = displayMenu;
    this.hasUpgradeImg = hasUpgradeImg;
    this.nameMenu = nameMenu;
    this.unBindMenu = unBindMenu;
    this.unitMenu = unitMenu;
    this.upgradeMenu = upgradeMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroSettingBikeMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroSettingBikeMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets matching layout params; it is attached below just
    // when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.aero_setting_bike_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroSettingBikeMainActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Lookups go dataRecordMenu, displayMenu, hasUpgradeImg, nameMenu, unBindMenu, unitMenu,
    // upgradeMenu; a break leaves the block with id set to the failed lookup. Example: if nameMenu
    // and unitMenu are both missing, the search stops at nameMenu and only that ID is reported.
    missingId: {
      id = R.id.dataRecordMenu;
      MenuLayout dataRecordMenu = ViewBindings.findChildViewById(rootView, id);
      if (dataRecordMenu == null) {
        break missingId;
      }

      id = R.id.displayMenu;
      MenuLayout displayMenu = ViewBindings.findChildViewById(rootView, id);
      if (displayMenu == null) {
        break missingId;
      }

      id = R.id.hasUpgradeImg;
      View hasUpgradeImg = ViewBindings.findChildViewById(rootView, id);
      if (hasUpgradeImg == null) {
        break missingId;
      }

      id = R.id.nameMenu;
      MenuLayout nameMenu = ViewBindings.findChildViewById(rootView, id);
      if (nameMenu == null) {
        break missingId;
      }

      id = R.id.unBindMenu;
      MenuLayout unBindMenu = ViewBindings.findChildViewById(rootView, id);
      if (unBindMenu == null) {
        break missingId;
      }

      id = R.id.unitMenu;
      MenuLayout unitMenu = ViewBindings.findChildViewById(rootView, id);
      if (unitMenu == null) {
        break missingId;
      }

      id = R.id.upgradeMenu;
      MenuLayout upgradeMenu = ViewBindings.findChildViewById(rootView, id);
      if (upgradeMenu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new AeroSettingBikeMainActivityBinding((LinearLayout) rootView, dataRecordMenu,
          displayMenu, hasUpgradeImg, nameMenu, unBindMenu, unitMenu, upgradeMenu);
    }
    // The label and this local share a name without conflict because Java keeps statement labels
    // apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

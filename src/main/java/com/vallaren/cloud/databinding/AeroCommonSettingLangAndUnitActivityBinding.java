/*
 * Binds a language and unit settings screen: four MenuLayout rows plus a plain View,
 * languageMenuLine, under a LinearLayout root. Both inflate overloads build the tree and pass it
 * to bind. bind resolves the five ids in a fixed order and throws on the first it cannot find, so
 * callers receive either a fully populated binding or an exception.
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

public final class AeroCommonSettingLangAndUnitActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuLayout languageMenu;

  @NonNull
  public final View languageMenuLine;

  @NonNull
  public final MenuLayout mileageUnitMenu;

  @NonNull
  public final MenuLayout temperatureUnitMenu;

  @NonNull
  public final MenuLayout weightUnitMenu;

  private AeroCommonSettingLangAndUnitActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout languageMenu, @NonNull View languageMenuLine,
      @NonNull MenuLayout mileageUnitMenu, @NonNull MenuLayout temperatureUnitMenu,
      @NonNull MenuLayout weightUnitMenu) {
    this.rootView = rootView;
    this.languageMenu = languageMenu;
    this.languageMenuLine = languageMenuLine;
    this.mileageUnitMenu = mileageUnitMenu;
    this.temperatureUnitMenu = temperatureUnitMenu;
    this.weightUnitMenu = weightUnitMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroCommonSettingLangAndUnitActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), which leaves the caller to attach getRoot() wherever
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroCommonSettingLangAndUnitActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create the root's layout params. Attaching, when
    // asked, is a separate addView call, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.aero_common_setting_lang_and_unit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroCommonSettingLangAndUnitActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error: if both mileageUnitMenu and weightUnitMenu are missing, the
    // break after mileageUnitMenu fires first, so only that id is named.
    missingId: {
      id = R.id.languageMenu;
      MenuLayout languageMenu = ViewBindings.findChildViewById(rootView, id);
      if (languageMenu == null) {
        break missingId;
      }

      id = R.id.languageMenuLine;
      View languageMenuLine = ViewBindings.findChildViewById(rootView, id);
      if (languageMenuLine == null) {
        break missingId;
      }

      id = R.id.mileageUnitMenu;
      MenuLayout mileageUnitMenu = ViewBindings.findChildViewById(rootView, id);
      if (mileageUnitMenu == null) {
        break missingId;
      }

      id = R.id.temperatureUnitMenu;
      MenuLayout temperatureUnitMenu = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitMenu == null) {
        break missingId;
      }

      id = R.id.weightUnitMenu;
      MenuLayout weightUnitMenu = ViewBindings.findChildViewById(rootView, id);
      if (weightUnitMenu == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all lookups, so a root of another type throws
      // ClassCastException only once every id has resolved.
      return new AeroCommonSettingLangAndUnitActivityBinding((LinearLayout) rootView, languageMenu,
          languageMenuLine, mileageUnitMenu, temperatureUnitMenu, weightUnitMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

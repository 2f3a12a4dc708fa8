/*
 * Binds a data-record settings screen: two MenuLayout rows, rpmMenu and speedMenu, plus a plain
 * View, speedMenuLine, under a LinearLayout root. The inflate overloads build the tree and
 * delegate to bind, which looks up the three ids in order and stops at the first missing one.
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

public final class AeroCommonSettingDataRecordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuLayout rpmMenu;

  @NonNull
  public final MenuLayout speedMenu;

  @NonNull
  public final View speedMenuLine;

  private AeroCommonSettingDataRecordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout rpmMenu, @NonNull MenuLayout speedMenu, @NonNull View speedMenuLine) {
    this.rootView = rootView;
    this.rpmMenu = rpmMenu;
    this.speedMenu = speedMenu;
    this.speedMenuLine = speedMenuLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroCommonSettingDataRecordActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is created detached, with no parent to resolve its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroCommonSettingDataRecordActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws. Inflating with
    // attachToRoot false first keeps the root from being added twice.
    View root = inflater.inflate(R.layout.aero_common_setting_data_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroCommonSettingDataRecordActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rpmMenu;
      MenuLayout rpmMenu = ViewBindings.findChildViewById(rootView, id);
      if (rpmMenu == null) {
        break missingId;
      }

      id = R.id.speedMenu;
      MenuLayout speedMenu = ViewBindings.findChildViewById(rootView, id);
      if (speedMenu == null) {
        break missingId;
      }

      id = R.id.speedMenuLine;
      View speedMenuLine = ViewBindings.findChildViewById(rootView, id);
      if (speedMenuLine == null) {
        break missingId;
      }

      // All three views were found by this point. Casting rootView to LinearLayout throws
      // ClassCastException if the root is of another type.
      return new AeroCommonSettingDataRecordActivityBinding((LinearLayout) rootView, rpmMenu,
          speedMenu, speedMenuLine);
    }
    // A missing view always ends here with a NullPointerException that names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the car_link_setting_ble_sensing_activity layout: a LinearLayout root with a container and
 * three SettingItemChooseLayout entries. inflate creates the tree, and bind finds the four views
 * by id in field order and passes them to the private constructor. The first id that cannot be
 * found ends binding with a NullPointerException naming it. The root has no public alias and is
 * reached only through getRoot().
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

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SettingItemChooseLayout;

public final class CarLinkSettingBleSensingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bleSensingDeviceChooseItem;

  @NonNull
  public final SettingItemChooseLayout phoneBleKey;

  @NonNull
  public final SettingItemChooseLayout remoteCtrlAndPhoneBleKey;

  @NonNull
  public final SettingItemChooseLayout remoteCtrlKey;

  /**
   * Stores bind's results without checks; every argument has already been tested for null.
   */
  private CarLinkSettingBleSensingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bleSensingDeviceChooseItem,
      @NonNull SettingItemChooseLayout phoneBleKey,
      @NonNull SettingItemChooseLayout remoteCtrlAndPhoneBleKey,
      @NonNull SettingItemChooseLayout remoteCtrlKey) {
    this.rootView = rootView;
    this.bleSensingDeviceChooseItem = bleSensingDeviceChooseItem;
    this.phoneBleKey = phoneBleKey;
    this.remoteCtrlAndPhoneBleKey = remoteCtrlAndPhoneBleKey;
    this.remoteCtrlKey = remoteCtrlKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLinkSettingBleSensingActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means the view for the current id was not found; reaching the return
    // means all four were found.
    missingId: {
      id = R.id.bleSensingDeviceChooseItem;
      // Null when no descendant of this root carries the id.
      LinearLayout bleSensingDeviceChooseItem = ViewBindings.findChildViewById(rootView, id);
      if (bleSensingDeviceChooseItem == null) {
        break missingId;
      }

      id = R.id.phoneBleKey;
      SettingItemChooseLayout phoneBleKey = ViewBindings.findChildViewById(rootView, id);
      if (phoneBleKey == null) {
        break missingId;
      }

      id = R.id.remoteCtrlAndPhoneBleKey;
      SettingItemChooseLayout remoteCtrlAndPhoneBleKey = ViewBindings.findChildViewById(rootView, id);
      if (remoteCtrlAndPhoneBleKey == null) {
        break missingId;
      }

      id = R.id.remoteCtrlKey;
      SettingItemChooseLayout remoteCtrlKey = ViewBindings.findChildViewById(rootView, id);
      if (remoteCtrlKey == null) {
        break missingId;
      }

      // The root is cast after the lookups, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new CarLinkSettingBleSensingActivityBinding((LinearLayout) rootView,
          bleSensingDeviceChooseItem, phoneBleKey, remoteCtrlAndPhoneBleKey, remoteCtrlKey);
    }
    // id still holds the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CarLinkSettingBleSensingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkSettingBleSensingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind receives the layout's root. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.car_link_setting_ble_sensing_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

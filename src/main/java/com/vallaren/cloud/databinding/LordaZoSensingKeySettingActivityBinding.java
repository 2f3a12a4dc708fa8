/*
 * Binds the views of the car_ble_sensing_key_setting_activity layout, whose root is a
 * LinearLayout. These are a content frame, a device choice row with its label and two plain views,
 * a help text, a type tip text, and three SettingItemChooseLayout entries. Both inflate overloads
 * end in bind, which resolves every view by id and throws a NullPointerException naming the first
 * id it cannot find, so a returned binding holds no nulls. bind checks the ids in a different
 * order from the field declarations, and that order decides which id an error reports.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SettingItemChooseLayout;

public final class LordaZoSensingKeySettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout deviceChooseItem;

  @NonNull
  public final View deviceChooseItemLine1;

  @NonNull
  public final View deviceChooseItemLine2;

  @NonNull
  public final TextView deviceChooseLabel;

  /**
   * Filled from the view with id bleSensingHelpTv, which the constructor receives under the
   * parameter name helpTv.
   */
  @NonNull
  public final TextView bleSensingHelpTv;

  @NonNull
  public final SettingItemChooseLayout phoneBleKey;

  @NonNull
  public final SettingItemChooseLayout remoteCtrlAndPhoneBleKey;

  @NonNull
  public final SettingItemChooseLayout remoteCtrlKey;

  @NonNull
  public final TextView typeTipText;

  /**
   * Parameter order follows the fields, not the lookup order in bind. Several neighbours share a
   * type (two Views, three SettingItemChooseLayouts), so a swapped argument in the call at the end
   * of bind would still compile and bind the wrong view.
   */
  private LordaZoSensingKeySettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull LinearLayout deviceChooseItem,
      @NonNull View deviceChooseItemLine1, @NonNull View deviceChooseItemLine2,
      @NonNull TextView deviceChooseLabel, @NonNull TextView helpTv,
      @NonNull SettingItemChooseLayout phoneBleKey,
      @NonNull SettingItemChooseLayout remoteCtrlAndPhoneBleKey,
      @NonNull SettingItemChooseLayout remoteCtrlKey, @NonNull TextView typeTipText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deviceChooseItem = deviceChooseItem;
    this.deviceChooseItemLine1 = deviceChooseItemLine1;
    this.deviceChooseItemLine2 = deviceChooseItemLine2;
    this.deviceChooseLabel = deviceChooseLabel;
    this.bleSensingHelpTv = helpTv;
    this.phoneBleKey = phoneBleKey;
    this.remoteCtrlAndPhoneBleKey = remoteCtrlAndPhoneBleKey;
    this.remoteCtrlKey = remoteCtrlKey;
    this.typeTipText = typeTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LordaZoSensingKeySettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LordaZoSensingKeySettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation, and the root is added to parent by hand below; a true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.car_ble_sensing_key_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LordaZoSensingKeySettingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in resource-name order rather than field order: contentLayout, declared first,
    // is checked seventh. If it and phoneBleKey were both missing, the message would name
    // contentLayout, while a missing bleSensingDeviceChooseItem is reported ahead of both.
    missingId: {
      id = R.id.bleSensingDeviceChooseItem;
      LinearLayout deviceChooseItem = ViewBindings.findChildViewById(rootView, id);
      if (deviceChooseItem == null) {
        break missingId;
      }

      id = R.id.bleSensingDeviceChooseItemLine1;
      View deviceChooseItemLine1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceChooseItemLine1 == null) {
        break missingId;
      }

      id = R.id.bleSensingDeviceChooseItemLine2;
      View deviceChooseItemLine2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceChooseItemLine2 == null) {
        break missingId;
      }

      id = R.id.bleSensingDeviceChooseLabel;
      TextView deviceChooseLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceChooseLabel == null) {
        break missingId;
      }

      id = R.id.bleSensingHelpTv;
      // Stored in the field bleSensingHelpTv; the local name helpTv is used only inside this
      // method.
      TextView helpTv = ViewBindings.findChildViewById(rootView, id);
      if (helpTv == null) {
        break missingId;
      }

      id = R.id.bleSensingTypeTipText;
      TextView typeTipText = ViewBindings.findChildViewById(rootView, id);
      if (typeTipText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      // The cast runs only after all ten lookups succeed, so a root that is not a LinearLayout but
      // still contains every id fails here with ClassCastException rather than with the missing-id
      // message.
      return new LordaZoSensingKeySettingActivityBinding((LinearLayout) rootView, contentLayout,
          deviceChooseItem, deviceChooseItemLine1, deviceChooseItemLine2, deviceChooseLabel, helpTv,
          phoneBleKey, remoteCtrlAndPhoneBleKey, remoteCtrlKey, typeTipText);
    }
    // id still holds the lookup that broke out, for example R.id.contentLayout when that frame was
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one row layout, R.layout.device_msg_notification_setting_item, to typed fields: a title
 * text, a description text, a divider view, a SwitchButton toggle and the ConstraintLayout root.
 * Both inflate overloads end in bind, which checks each required id in turn and throws a
 * NullPointerException naming the first one absent, so a broken layout fails when the row is
 * created.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.SwitchButton;

public final class DeviceMsgNotificationSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ConstraintLayout deviceMsgItemLayout;

  @NonNull
  public final View line;

  @NonNull
  public final SwitchButton statusBtn;

  @NonNull
  public final TextView titleTv;

  private DeviceMsgNotificationSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descTv, @NonNull ConstraintLayout deviceMsgItemLayout, @NonNull View line,
      @NonNull SwitchButton statusBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.deviceMsgItemLayout = deviceMsgItemLayout;
    this.line = line;
    this.statusBtn = statusBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMsgNotificationSettingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMsgNotificationSettingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView so that parent only supplies layout params here; a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.device_msg_notification_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMsgNotificationSettingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.descTv;
      // The result type is inferred from this variable, so a view with this id but of another
      // class fails with a ClassCastException here, not a null.
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      // Taken from the root itself; a root that is not a ConstraintLayout throws
      // ClassCastException here, but only after descTv was found.
      ConstraintLayout deviceMsgItemLayout = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.statusBtn;
      SwitchButton statusBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DeviceMsgNotificationSettingItemBinding((ConstraintLayout) rootView, descTv,
          deviceMsgItemLayout, line, statusBtn, titleTv);
    }
    // Example: if only titleTv is missing, the three earlier lookups succeed and id is
    // R.id.titleTv at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

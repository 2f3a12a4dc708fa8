/*
 * Binds the notification-settings screen layout R.layout.device_msg_notification_setting_activity
 * to typed fields. It holds the back button, the list, the subtitle and the title. Both inflate
 * overloads end in bind, which looks each child up by id and fails at once with a
 * NullPointerException naming a missing id, rather than at first use. The root must be a
 * LinearLayout, and parentView is that same root object.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;

public final class DeviceMsgNotificationSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final SingleLineAutoFitTextView title;

  private DeviceMsgNotificationSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backIcon, @NonNull LinearLayout parentView,
      @NonNull RecyclerView recyclerView, @NonNull TextView subTitle,
      @NonNull SingleLineAutoFitTextView title) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.parentView = parentView;
    this.recyclerView = recyclerView;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMsgNotificationSettingActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMsgNotificationSettingActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the addView below does the attaching while
    // parent still supplies layout params; parent must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.device_msg_notification_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMsgNotificationSettingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backIcon;
      ImageButton backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // This cast runs only after backIcon is found, so a root of the wrong class shows up as a
      // ClassCastException only when backIcon exists.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      SingleLineAutoFitTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DeviceMsgNotificationSettingActivityBinding((LinearLayout) rootView, backIcon,
          parentView, recyclerView, subTitle, title);
    }
    // Example: if the layout has backIcon and recyclerView but no subTitle, id still holds
    // R.id.subTitle here, and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

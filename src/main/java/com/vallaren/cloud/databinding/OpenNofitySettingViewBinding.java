/*
 * Binds three views from the open_nofity_setting_view layout, which is inflated straight into a
 * parent supplied by the caller. inflate attaches the layout's content to that parent and then
 * runs bind on the parent itself, so the binding's root is the parent. bind throws a
 * NullPointerException naming the first of the three ids it cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class OpenNofitySettingViewBinding implements ViewBinding {
  /**
   * Stored as a plain View with no cast, because the root is whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView newNotifyOpenBtn;

  @NonNull
  public final TextView newNotifyOpenText;

  @NonNull
  public final LinearLayout nofitySettingLayout;

  private OpenNofitySettingViewBinding(@NonNull View rootView, @NonNull TextView newNotifyOpenBtn,
      @NonNull TextView newNotifyOpenText, @NonNull LinearLayout nofitySettingLayout) {
    this.rootView = rootView;
    this.newNotifyOpenBtn = newNotifyOpenBtn;
    this.newNotifyOpenText = newNotifyOpenText;
    this.nofitySettingLayout = nofitySettingLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenNofitySettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated into it and then searched from it. A
    // null parent fails at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's content to parent. The new views become part
    // of parent's hierarchy, so bind can find them starting from parent.
    inflater.inflate(R.layout.open_nofity_setting_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OpenNofitySettingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.new_notify_open_btn;
      TextView newNotifyOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (newNotifyOpenBtn == null) {
        break missingId;
      }

      id = R.id.new_notify_open_text;
      TextView newNotifyOpenText = ViewBindings.findChildViewById(rootView, id);
      if (newNotifyOpenText == null) {
        break missingId;
      }

      id = R.id.nofitySettingLayout;
      LinearLayout nofitySettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (nofitySettingLayout == null) {
        break missingId;
      }

      return new OpenNofitySettingViewBinding(rootView, newNotifyOpenBtn, newNotifyOpenText,
          nofitySettingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

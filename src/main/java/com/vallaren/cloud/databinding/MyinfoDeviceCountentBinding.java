/*
 * Binds the views of the myinfo_device_countent layout after they are inflated straight into a
 * parent the caller supplies. That parent then serves as the binding root. Only this two-argument
 * inflate exists, so parent is required, and getRoot returns it typed as a plain View. bind looks
 * up seven children under that root in order and throws, naming the first one missing.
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

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;
import com.vallaren.cloud.main.myinfo.mydevice.DeviceBgView;

public final class MyinfoDeviceCountentBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given, which for inflate is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DeviceBgView deviceBg;

  @NonNull
  public final SimpleDraweeViewExt deviceImg;

  @NonNull
  public final TextView smartDateTv;

  @NonNull
  public final LinearLayout smartLayout;

  @NonNull
  public final TextView smartTitleTv;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceType;

  private MyinfoDeviceCountentBinding(@NonNull View rootView, @NonNull DeviceBgView deviceBg,
      @NonNull SimpleDraweeViewExt deviceImg, @NonNull TextView smartDateTv,
      @NonNull LinearLayout smartLayout, @NonNull TextView smartTitleTv,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceType) {
    this.rootView = rootView;
    this.deviceBg = deviceBg;
    this.deviceImg = deviceImg;
    this.smartDateTv = smartDateTv;
    this.smartLayout = smartLayout;
    this.smartTitleTv = smartTitleTv;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceType = tvDeviceType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyinfoDeviceCountentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time. The layout's views must land in parent and parent is
    // what bind searches, so null is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. Its return value is not kept
    // because bind is handed parent directly.
    inflater.inflate(R.layout.myinfo_device_countent, parent);
    // Because all of parent is searched, if parent already holds a view with one of these ids, the
    // lookup may return that one instead.
    return bind(parent);
  }

  @NonNull
  public static MyinfoDeviceCountentBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Lookups run in field order. For example, if deviceBg, deviceImg and smartDateTv are found
    // but smartLayout is not, id ends as R.id.smartLayout and the message names it.
    missingId: {
      id = R.id.deviceBg;
      DeviceBgView deviceBg = ViewBindings.findChildViewById(rootView, id);
      if (deviceBg == null) {
        break missingId;
      }

      id = R.id.deviceImg;
      SimpleDraweeViewExt deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.smartDateTv;
      TextView smartDateTv = ViewBindings.findChildViewById(rootView, id);
      if (smartDateTv == null) {
        break missingId;
      }

      id = R.id.smartLayout;
      LinearLayout smartLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartLayout == null) {
        break missingId;
      }

      id = R.id.smartTitleTv;
      TextView smartTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (smartTitleTv == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      // There is no cast, so rootView is stored as given and any View type is accepted as the
      // root.
      return new MyinfoDeviceCountentBinding(rootView, deviceBg, deviceImg, smartDateTv,
          smartLayout, smartTitleTv, tvDeviceName, tvDeviceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

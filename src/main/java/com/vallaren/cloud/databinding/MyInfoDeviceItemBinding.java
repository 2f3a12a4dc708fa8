/*
 * Holds the my_info_device_item layout: a FrameLayout root around one required MyDeviceItemLayout.
 * Both inflate overloads end in bind, which can also be called on a view that is already inflated.
 * bind looks up the child, throws a NullPointerException naming the id when the child is absent,
 * and otherwise pairs the root with the child.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.myinfo.mydevice.MyDeviceItemLayout;

public final class MyInfoDeviceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyDeviceItemLayout deviceLayout;

  private MyInfoDeviceItemBinding(@NonNull FrameLayout rootView,
      @NonNull MyDeviceItemLayout deviceLayout) {
    this.rootView = rootView;
    this.deviceLayout = deviceLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are derived from one, and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_info_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoDeviceItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.deviceLayout;
      // The generic result is checked against MyDeviceItemLayout by this assignment, so a view
      // with this id but another class fails with ClassCastException, not the missing-view
      // message.
      MyDeviceItemLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      return new MyInfoDeviceItemBinding((FrameLayout) rootView, deviceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

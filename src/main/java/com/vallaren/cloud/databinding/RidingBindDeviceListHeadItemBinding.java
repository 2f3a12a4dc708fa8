/*
 * Wraps a list header layout whose root is a single TextView with no children. There is nothing to
 * look up, so bind only checks for null and casts, and getRoot returns the TextView itself for
 * setting the header text.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;

public final class RidingBindDeviceListHeadItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RidingBindDeviceListHeadItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RidingBindDeviceListHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingBindDeviceListHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes the root's layout params unless
    // attachToParent asks for addView.
    View root = inflater.inflate(R.layout.riding_bind_device_list_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingBindDeviceListHeadItemBinding bind(@NonNull View rootView) {
    // Without children there is no missing-id path. A null root is the only case reported, with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a TextView; any other view type throws ClassCastException.
    return new RidingBindDeviceListHeadItemBinding((TextView) rootView);
  }
}

/*
 * Holds the my_info_car_list_item_bind_device layout: a LinearLayout root with a single required
 * TextView. inflate builds the tree, optionally adds it to a parent, and delegates to bind. bind
 * finds the TextView below the root and either returns the holder or throws, naming the missing
 * id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class MyInfoCarListItemBindDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView myInfoItemBindDeviceBtn;

  private MyInfoCarListItemBindDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView myInfoItemBindDeviceBtn) {
    this.rootView = rootView;
    this.myInfoItemBindDeviceBtn = myInfoItemBindDeviceBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoCarListItemBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoCarListItemBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and parent only supplies layout params here. Attaching is
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_info_car_list_item_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoCarListItemBindDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.myInfoItemBindDeviceBtn;
      TextView myInfoItemBindDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (myInfoItemBindDeviceBtn == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a LinearLayout ends in
      // ClassCastException rather than the missing-view error.
      return new MyInfoCarListItemBindDeviceBinding((LinearLayout) rootView,
          myInfoItemBindDeviceBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

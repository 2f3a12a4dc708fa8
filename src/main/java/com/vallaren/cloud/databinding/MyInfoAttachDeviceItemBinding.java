/*
 * Wraps one inflated my_info_attach_device_item tree: a FrameLayout root with six required
 * descendants, namely an AttachDeviceLayout, a SimpleDraweeViewExt, a LinearLayout and three
 * TextViews. The inflate overloads build the tree and pass it to bind. bind looks the six views up
 * in a fixed order and constructs the holder only once all of them are found. The first absent
 * view stops the search and is named in a NullPointerException. All fields are final, so a holder
 * always refers to the views it was built with.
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

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;
import com.vallaren.cloud.main.myinfo.mydevice.AttachDeviceLayout;

public final class MyInfoAttachDeviceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AttachDeviceLayout attachDeviceLayout;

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

  private MyInfoAttachDeviceItemBinding(@NonNull FrameLayout rootView,
      @NonNull AttachDeviceLayout attachDeviceLayout, @NonNull SimpleDraweeViewExt deviceImg,
      @NonNull TextView smartDateTv, @NonNull LinearLayout smartLayout,
      @NonNull TextView smartTitleTv, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.attachDeviceLayout = attachDeviceLayout;
    this.deviceImg = deviceImg;
    this.smartDateTv = smartDateTv;
    this.smartLayout = smartLayout;
    this.smartTitleTv = smartTitleTv;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is returned
   * detached.
   */
  @NonNull
  public static MyInfoAttachDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoAttachDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and parent only supplies layout params here. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_info_attach_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoAttachDeviceItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup stores its id before searching, so when a lookup returns null the break leaves
    // id naming exactly that view. For example, if deviceImg is found but smartDateTv is not, id
    // equals R.id.smartDateTv, and the checks for smartLayout, smartTitleTv and tvDeviceName never
    // run.
    missingId: {
      id = R.id.attachDeviceLayout;
      AttachDeviceLayout attachDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachDeviceLayout == null) {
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

      // The root is cast without a check, so a root that is not a FrameLayout ends in
      // ClassCastException rather than the missing-view error.
      return new MyInfoAttachDeviceItemBinding((FrameLayout) rootView, attachDeviceLayout,
          deviceImg, smartDateTv, smartLayout, smartTitleTv, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

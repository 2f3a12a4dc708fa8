/*
 * Gives typed access to the four child views of the chose_install_device_item layout, whose root
 * is a LinearLayout. The inflate methods inflate that layout and hand its root to bind, and bind
 * can also be called on a root that was inflated elsewhere. bind checks the children in a fixed
 * order and throws NullPointerException naming the first one it cannot find, so a missing or
 * renamed id fails at bind time.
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

public final class ChoseInstallDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView deviceTypeTv;

  /**
   * Typed as a plain View, so the layout may use any view class for this id without bind's
   * assignment failing.
   */
  @NonNull
  public final View reasonLine;

  @NonNull
  public final TextView reasonTv;

  private ChoseInstallDeviceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceNameTv,
      @NonNull TextView deviceTypeTv, @NonNull View reasonLine, @NonNull TextView reasonTv) {
    this.rootView = rootView;
    this.deviceNameTv = deviceNameTv;
    this.deviceTypeTv = deviceTypeTv;
    this.reasonLine = reasonLine;
    this.reasonTv = reasonTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoseInstallDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent, which the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoseInstallDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that the inflater returns the row root itself; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.chose_install_device_item, parent, false);
    // An attachToParent of true with a null parent throws on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoseInstallDeviceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // For example, if deviceTypeTv is missing, deviceNameTv is found, id is set to
    // R.id.deviceTypeTv, that lookup returns null, and the break leaves id at that value for the
    // message below.
    missingId: {
      id = R.id.deviceNameTv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.deviceTypeTv;
      TextView deviceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeTv == null) {
        break missingId;
      }

      id = R.id.reasonLine;
      View reasonLine = ViewBindings.findChildViewById(rootView, id);
      if (reasonLine == null) {
        break missingId;
      }

      id = R.id.reasonTv;
      TextView reasonTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonTv == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // LinearLayout but has all its children still throws ClassCastException here.
      return new ChoseInstallDeviceItemBinding((LinearLayout) rootView, deviceNameTv, deviceTypeTv,
          reasonLine, reasonTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

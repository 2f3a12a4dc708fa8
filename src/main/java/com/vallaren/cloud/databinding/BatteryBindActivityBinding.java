/*
 * Wraps the battery_bind_activity layout as a typed holder for its root LinearLayout, ten required
 * child views and the binding of the nested title bar. Callers either inflate the layout, which
 * hands the new tree to bind, or call bind on a tree they already have. bind looks up every child
 * by resource ID, wraps the titleLayout subtree in BaseTitlebarNewBinding, and only then calls the
 * private constructor. The references are final, so the tree is never searched again after
 * creation.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

/**
 * Instances come only from bind, which fails before construction if any child is absent, so every
 * public field is non-null on a finished object.
 */
public final class BatteryBindActivityBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, so callers reach the root through the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batteryMasterDesc;

  @NonNull
  public final TextView batteryMasterTitle;

  @NonNull
  public final EditText batteryNameEt;

  @NonNull
  public final TextView batteryNumberTv;

  @NonNull
  public final TextView batteryTypeTv;

  @NonNull
  public final TextView bindTv;

  @NonNull
  public final ImageView clearInputIv;

  @NonNull
  public final RelativeLayout deviceLayout;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView deviceTypeTv;

  /**
   * Holds the binding built from the titleLayout child view, not that view itself.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  private BatteryBindActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batteryMasterDesc, @NonNull TextView batteryMasterTitle,
      @NonNull EditText batteryNameEt, @NonNull TextView batteryNumberTv,
      @NonNull TextView batteryTypeTv, @NonNull TextView bindTv, @NonNull ImageView clearInputIv,
      @NonNull RelativeLayout deviceLayout, @NonNull TextView deviceNameTv,
      @NonNull TextView deviceTypeTv, @NonNull BaseTitlebarNewBinding titleLayout) {
    this.rootView = rootView;
    this.batteryMasterDesc = batteryMasterDesc;
    this.batteryMasterTitle = batteryMasterTitle;
    this.batteryNameEt = batteryNameEt;
    this.batteryNumberTv = batteryNumberTv;
    this.batteryTypeTv = batteryTypeTv;
    this.bindTv = bindTv;
    this.clearInputIv = clearInputIv;
    this.deviceLayout = deviceLayout;
    this.deviceNameTv = deviceNameTv;
    this.deviceTypeTv = deviceTypeTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryBindActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params from XML are not applied and the view stays
    // detached, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryBindActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root.
    // attachToRoot is false here, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.battery_bind_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only below rootView, and rootView must be a LinearLayout. The cast comes after every
   * lookup succeeds, so a wrong root type shows up as ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public static BatteryBindActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name below.
    int id;
    missingId: {
      id = R.id.batteryMasterDesc;
      TextView batteryMasterDesc = ViewBindings.findChildViewById(rootView, id);
      if (batteryMasterDesc == null) {
        break missingId;
      }

      id = R.id.batteryMasterTitle;
      TextView batteryMasterTitle = ViewBindings.findChildViewById(rootView, id);
      if (batteryMasterTitle == null) {
        break missingId;
      }

      id = R.id.batteryNameEt;
      EditText batteryNameEt = ViewBindings.findChildViewById(rootView, id);
      if (batteryNameEt == null) {
        break missingId;
      }

      id = R.id.batteryNumberTv;
      TextView batteryNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryNumberTv == null) {
        break missingId;
      }

      id = R.id.batteryTypeTv;
      TextView batteryTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeTv == null) {
        break missingId;
      }

      id = R.id.bindTv;
      TextView bindTv = ViewBindings.findChildViewById(rootView, id);
      if (bindTv == null) {
        break missingId;
      }

      id = R.id.clearInputIv;
      ImageView clearInputIv = ViewBindings.findChildViewById(rootView, id);
      if (clearInputIv == null) {
        break missingId;
      }

      id = R.id.deviceLayout;
      RelativeLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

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

      id = R.id.titleLayout;
      // Fetched as a plain View because only its wrapper binding is kept, and checked for null
      // before BaseTitlebarNewBinding.bind is called on it.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      return new BatteryBindActivityBinding((LinearLayout) rootView, batteryMasterDesc,
          batteryMasterTitle, batteryNameEt, batteryNumberTv, batteryTypeTv, bindTv, clearInputIv,
          deviceLayout, deviceNameTv, deviceTypeTv, binding_titleLayout);
    }
    // Example: if bindTv is absent, id still holds R.id.bindTv and getResourceName returns
    // package:id/bindTv. The thrown message reads "Missing required view with ID:
    // com.vallaren.cloud:id/bindTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

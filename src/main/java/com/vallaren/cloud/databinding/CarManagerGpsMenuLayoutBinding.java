/*
 * Gives typed access to the three views of the car_manager_gps_menu_layout: two TextViews and a
 * SwitchButton. inflate builds the tree from the layout and hands its root to bind. bind looks up
 * each view by ID under a LinearLayout root and builds the binding only when all three exist;
 * otherwise it throws, naming the first ID that is missing.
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
import com.vallaren.view.SwitchButton;

public final class CarManagerGpsMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gpsMenuDesc;

  @NonNull
  public final TextView gpsMenuStatusTxt;

  @NonNull
  public final SwitchButton gpsMenuSwitchBtn;

  private CarManagerGpsMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gpsMenuDesc, @NonNull TextView gpsMenuStatusTxt,
      @NonNull SwitchButton gpsMenuSwitchBtn) {
    this.rootView = rootView;
    this.gpsMenuDesc = gpsMenuDesc;
    this.gpsMenuStatusTxt = gpsMenuStatusTxt;
    this.gpsMenuSwitchBtn = gpsMenuSwitchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarManagerGpsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarManagerGpsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root is returned and parent only supplies
    // layout params; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.car_manager_gps_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarManagerGpsMenuLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, so the exception names the first missing view; if only
      // gpsMenuSwitchBtn is absent, the first two are found and the error names it.
      id = R.id.gpsMenuDesc;
      TextView gpsMenuDesc = ViewBindings.findChildViewById(rootView, id);
      if (gpsMenuDesc == null) {
        break missingId;
      }

      id = R.id.gpsMenuStatusTxt;
      TextView gpsMenuStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (gpsMenuStatusTxt == null) {
        break missingId;
      }

      id = R.id.gpsMenuSwitchBtn;
      SwitchButton gpsMenuSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (gpsMenuSwitchBtn == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a root of the wrong type would be.
      return new CarManagerGpsMenuLayoutBinding((LinearLayout) rootView, gpsMenuDesc,
          gpsMenuStatusTxt, gpsMenuSwitchBtn);
    }
    // Reached only through a break, with id still set to the failed lookup's ID, which
    // getResourceName expands to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

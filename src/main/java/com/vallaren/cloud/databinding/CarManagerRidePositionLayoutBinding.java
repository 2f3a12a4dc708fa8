/*
 * Binds the car_manager_ride_position_layout layout, whose root is a LinearLayout, to two
 * TextViews and one SwitchButton. inflate builds the tree and calls bind. bind looks up the three
 * ids in order and throws on the first absent one, so a returned instance has all fields set.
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

/**
 * A view binding class for the layout resource R.layout.car_manager_ride_position_layout
 */
public final class CarManagerRidePositionLayoutBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ridePositionDesc;

  @NonNull
  public final TextView ridePositionMenuStatusTxt;

  @NonNull
  public final SwitchButton ridePositionMenuSwitchBtn;

  private CarManagerRidePositionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ridePositionDesc, @NonNull TextView ridePositionMenuStatusTxt,
      @NonNull SwitchButton ridePositionMenuSwitchBtn) {
    this.rootView = rootView;
    this.ridePositionDesc = ridePositionDesc;
    this.ridePositionMenuStatusTxt = ridePositionMenuStatusTxt;
    this.ridePositionMenuSwitchBtn = ridePositionMenuSwitchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarManagerRidePositionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarManagerRidePositionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value on the layout root rather than the parent; attaching is done by
    // hand just below, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.car_manager_ride_position_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarManagerRidePositionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    // If, say, ridePositionMenuStatusTxt is missing, id already holds its resource id when the
    // block is left, and that id becomes the error message.
    missingId: {
      id = R.id.ridePositionDesc;
      TextView ridePositionDesc = ViewBindings.findChildViewById(rootView, id);
      if (ridePositionDesc == null) {
        break missingId;
      }

      id = R.id.ridePositionMenuStatusTxt;
      TextView ridePositionMenuStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (ridePositionMenuStatusTxt == null) {
        break missingId;
      }

      id = R.id.ridePositionMenuSwitchBtn;
      SwitchButton ridePositionMenuSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridePositionMenuSwitchBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, after all three
      // lookups have succeeded.
      return new CarManagerRidePositionLayoutBinding((LinearLayout) rootView, ridePositionDesc,
          ridePositionMenuStatusTxt, ridePositionMenuSwitchBtn);
    }
    // Turns the recorded id into its resource name for the message; an id unknown to the resources
    // throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

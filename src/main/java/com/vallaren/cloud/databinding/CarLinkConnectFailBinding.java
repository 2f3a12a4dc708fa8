/*
 * Binds car_link_connect_fail, a ConstraintLayout with four TextViews named back button, call
 * guide, call service and description. bind finds them by ID in that order and constructs the
 * binding only when all four exist. Otherwise it throws a NullPointerException naming the first
 * missing ID. Both inflate overloads go through bind, so a layout edit that drops one of these IDs
 * fails at inflation time.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarLinkConnectFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four children, including this one named as a button, are typed TextView.
   */
  @NonNull
  public final TextView carlinkFailBackBtn;

  @NonNull
  public final TextView carlinkFailCallGuide;

  @NonNull
  public final TextView carlinkFailCallService;

  @NonNull
  public final TextView carlinkFailDesc;

  private CarLinkConnectFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carlinkFailBackBtn, @NonNull TextView carlinkFailCallGuide,
      @NonNull TextView carlinkFailCallService, @NonNull TextView carlinkFailDesc) {
    this.rootView = rootView;
    this.carlinkFailBackBtn = carlinkFailBackBtn;
    this.carlinkFailCallGuide = carlinkFailCallGuide;
    this.carlinkFailCallService = carlinkFailCallService;
    this.carlinkFailDesc = carlinkFailDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLinkConnectFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the parent only supplies layout params; the view is added below only on request,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.car_link_connect_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLinkConnectFailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.carlink_fail_back_btn;
      TextView carlinkFailBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (carlinkFailBackBtn == null) {
        break missingId;
      }

      id = R.id.carlink_fail_call_guide;
      TextView carlinkFailCallGuide = ViewBindings.findChildViewById(rootView, id);
      if (carlinkFailCallGuide == null) {
        break missingId;
      }

      id = R.id.carlink_fail_call_service;
      TextView carlinkFailCallService = ViewBindings.findChildViewById(rootView, id);
      if (carlinkFailCallService == null) {
        break missingId;
      }

      id = R.id.carlink_fail_desc;
      TextView carlinkFailDesc = ViewBindings.findChildViewById(rootView, id);
      if (carlinkFailDesc == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout only after the four lookups; a different root class
      // ends in ClassCastException.
      return new CarLinkConnectFailBinding((ConstraintLayout) rootView, carlinkFailBackBtn,
          carlinkFailCallGuide, carlinkFailCallService, carlinkFailDesc);
    }
    // id is the first of the four that was null. If only carlink_fail_desc is missing, the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

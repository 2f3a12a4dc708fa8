/*
 * Binds the tire-binding screen layout, a LinearLayout root holding twenty-three required child
 * views, to typed public fields. Callers get an instance either from the inflate overloads, which
 * inflate the layout and call bind, or by passing an existing root to bind. bind checks the ids in
 * declaration order and stops at the first one that is absent, reporting its resource name in a
 * NullPointerException. The root itself also serves as contentRootView, so that field never needs
 * a lookup. Because the constructor is private, every instance comes from bind with all fields
 * non-null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TireBindActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bindPositionLayout;

  @NonNull
  public final View bindPositionLine;

  @NonNull
  public final TextView bindPositionTitle;

  /**
   * Declared as a TextView, not a Button; the view with id R.id.btnBind must be a TextView or
   * subclass, or the assignment in bind fails.
   */
  @NonNull
  public final TextView btnBind;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout contentRootView;

  @NonNull
  public final TextView deviceBelongTitle;

  @NonNull
  public final LinearLayout deviceLayout;

  @NonNull
  public final TextView deviceTypeTitleTv;

  @NonNull
  public final LinearLayout llHaveCarLayout;

  @NonNull
  public final LinearLayout llNoCar;

  @NonNull
  public final TextView noCarTitleTv;

  @NonNull
  public final LinearLayout reasonLayout;

  @NonNull
  public final TextView reasonTv;

  @NonNull
  public final RelativeLayout rlCarLayout;

  @NonNull
  public final RelativeLayout rlUnSelectedCar;

  /**
   * ConstraintLayout from androidx, unlike the platform layout types used for the other
   * containers.
   */
  @NonNull
  public final ConstraintLayout tireDeviceLayout;

  @NonNull
  public final TextView tvAddCar;

  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvCarDisplayName;

  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceIdTitle;

  @NonNull
  public final TextView tvDeviceType;

  /**
   * All arguments are positional and many share a type, so swapping two TextView arguments here or
   * in bind still compiles but binds fields to the wrong views; the order must match the call in
   * bind.
   */
  private TireBindActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bindPositionLayout, @NonNull View bindPositionLine,
      @NonNull TextView bindPositionTitle, @NonNull TextView btnBind,
      @NonNull LinearLayout contentRootView, @NonNull TextView deviceBelongTitle,
      @NonNull LinearLayout deviceLayout, @NonNull TextView deviceTypeTitleTv,
      @NonNull LinearLayout llHaveCarLayout, @NonNull LinearLayout llNoCar,
      @NonNull TextView noCarTitleTv, @NonNull LinearLayout reasonLayout,
      @NonNull TextView reasonTv, @NonNull RelativeLayout rlCarLayout,
      @NonNull RelativeLayout rlUnSelectedCar, @NonNull ConstraintLayout tireDeviceLayout,
      @NonNull TextView tvAddCar, @NonNull TextView tvAfter, @NonNull TextView tvBefore,
      @NonNull TextView tvCarDisplayName, @NonNull TextView tvCarName, @NonNull TextView tvDeviceId,
      @NonNull TextView tvDeviceIdTitle, @NonNull TextView tvDeviceType) {
    this.rootView = rootView;
    this.bindPositionLayout = bindPositionLayout;
    this.bindPositionLine = bindPositionLine;
    this.bindPositionTitle = bindPositionTitle;
    this.btnBind = btnBind;
    this.contentRootView = contentRootView;
    this.deviceBelongTitle = deviceBelongTitle;
    this.deviceLayout = deviceLayout;
    this.deviceTypeTitleTv = deviceTypeTitleTv;
    this.llHaveCarLayout = llHaveCarLayout;
    this.llNoCar = llNoCar;
    this.noCarTitleTv = noCarTitleTv;
    this.reasonLayout = reasonLayout;
    this.reasonTv = reasonTv;
    this.rlCarLayout = rlCarLayout;
    this.rlUnSelectedCar = rlUnSelectedCar;
    this.tireDeviceLayout = tireDeviceLayout;
    this.tvAddCar = tvAddCar;
    this.tvAfter = tvAfter;
    this.tvBefore = tvBefore;
    this.tvCarDisplayName = tvCarDisplayName;
    this.tvCarName = tvCarName;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceIdTitle = tvDeviceIdTitle;
    this.tvDeviceType = tvDeviceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TireBindActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TireBindActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation; attaching is done
    // separately with addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tire_bind_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root is validated by bind like any other, so a missing id surfaces right after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static TireBindActivityBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it identifies the view that could not be found.
    int id;
    // Every failed lookup leaves this labelled block early; the return at its end runs only when
    // all twenty-three lookups succeed.
    missingId: {
      id = R.id.bindPositionLayout;
      // findChildViewById looks inside rootView's hierarchy and returns null when nothing there
      // has this id.
      LinearLayout bindPositionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindPositionLayout == null) {
        break missingId;
      }

      id = R.id.bindPositionLine;
      View bindPositionLine = ViewBindings.findChildViewById(rootView, id);
      if (bindPositionLine == null) {
        break missingId;
      }

      id = R.id.bindPositionTitle;
      TextView bindPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindPositionTitle == null) {
        break missingId;
      }

      id = R.id.btnBind;
      TextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      // This cast runs in the middle of the lookups, so a root that is not a LinearLayout fails
      // here with a ClassCastException before the later ids are checked.
      LinearLayout contentRootView = (LinearLayout) rootView;

      id = R.id.deviceBelongTitle;
      TextView deviceBelongTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceBelongTitle == null) {
        break missingId;
      }

      id = R.id.deviceLayout;
      LinearLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.deviceTypeTitleTv;
      TextView deviceTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.llHaveCarLayout;
      LinearLayout llHaveCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHaveCarLayout == null) {
        break missingId;
      }

      id = R.id.llNoCar;
      LinearLayout llNoCar = ViewBindings.findChildViewById(rootView, id);
      if (llNoCar == null) {
        break missingId;
      }

      id = R.id.noCarTitleTv;
      TextView noCarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (noCarTitleTv == null) {
        break missingId;
      }

      id = R.id.reasonLayout;
      LinearLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.reasonTv;
      TextView reasonTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonTv == null) {
        break missingId;
      }

      id = R.id.rlCarLayout;
      RelativeLayout rlCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCarLayout == null) {
        break missingId;
      }

      id = R.id.rlUnSelectedCar;
      RelativeLayout rlUnSelectedCar = ViewBindings.findChildViewById(rootView, id);
      if (rlUnSelectedCar == null) {
        break missingId;
      }

      id = R.id.tireDeviceLayout;
      // The found view is assigned to ConstraintLayout without a check, so a view of another type
      // with this id fails with a ClassCastException here.
      ConstraintLayout tireDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (tireDeviceLayout == null) {
        break missingId;
      }

      id = R.id.tvAddCar;
      TextView tvAddCar = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCar == null) {
        break missingId;
      }

      id = R.id.tvAfter;
      TextView tvAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tvBefore;
      TextView tvBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore == null) {
        break missingId;
      }

      id = R.id.tvCarDisplayName;
      TextView tvCarDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarDisplayName == null) {
        break missingId;
      }

      id = R.id.tvCarName;
      TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvDeviceIdTitle;
      TextView tvDeviceIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIdTitle == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as contentRootView, with the remaining
      // arguments in the constructor's order.
      return new TireBindActivityBinding((LinearLayout) rootView, bindPositionLayout,
          bindPositionLine, bindPositionTitle, btnBind, contentRootView, deviceBelongTitle,
          deviceLayout, deviceTypeTitleTv, llHaveCarLayout, llNoCar, noCarTitleTv, reasonLayout,
          reasonTv, rlCarLayout, rlUnSelectedCar, tireDeviceLayout, tvAddCar, tvAfter, tvBefore,
          tvCarDisplayName, tvCarName, tvDeviceId, tvDeviceIdTitle, tvDeviceType);
    }
    // For example, if tvDeviceType is absent, id still holds R.id.tvDeviceType and the message
    // names it as package:id/tvDeviceType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

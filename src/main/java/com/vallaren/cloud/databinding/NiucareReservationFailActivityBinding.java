/*
 * Binds the niucare_reservation_fail_activity layout, whose root is a FrameLayout holding three
 * required TextViews. Both inflate overloads call bind, which looks the views up in order and
 * throws a NullPointerException naming the first one absent. Otherwise it returns an instance
 * whose fields are all non-null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class NiucareReservationFailActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView reReservationBtn;

  @NonNull
  public final TextView reservationFailMsgTv;

  @NonNull
  public final TextView reservationFailTv;

  /**
   * Reachable only from bind. The three TextView parameters share a type, so their order must
   * match the call in bind or fields get the wrong views.
   */
  private NiucareReservationFailActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView reReservationBtn, @NonNull TextView reservationFailMsgTv,
      @NonNull TextView reservationFailTv) {
    this.rootView = rootView;
    this.reReservationBtn = reReservationBtn;
    this.reservationFailMsgTv = reservationFailMsgTv;
    this.reservationFailTv = reservationFailTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiucareReservationFailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout with no parent and leaves the root detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareReservationFailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.niucare_reservation_fail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucareReservationFailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.reReservationBtn;
      TextView reReservationBtn = ViewBindings.findChildViewById(rootView, id);
      if (reReservationBtn == null) {
        break missingId;
      }

      id = R.id.reservationFailMsgTv;
      TextView reservationFailMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (reservationFailMsgTv == null) {
        break missingId;
      }

      id = R.id.reservationFailTv;
      TextView reservationFailTv = ViewBindings.findChildViewById(rootView, id);
      if (reservationFailTv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a FrameLayout fails here
      // with ClassCastException.
      return new NiucareReservationFailActivityBinding((FrameLayout) rootView, reReservationBtn,
          reservationFailMsgTv, reservationFailTv);
    }
    // Names the first missing view in lookup order, for example
    // "com.vallaren.cloud:id/reReservationBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

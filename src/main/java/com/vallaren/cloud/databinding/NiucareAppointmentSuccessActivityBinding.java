/*
 * Binds the niucare_appointment_success_activity layout: three TextViews plus two sub-bindings,
 * ItemServiceOrderinfoBinding and ItemServiceWebdotBinding, each wrapping a child view found by
 * id. Either inflate overload creates the tree and passes the LinearLayout root to bind. bind
 * finds each id in order and turns each of the two child views into its own binding object as soon
 * as it is found. It throws NullPointerException naming the first id it cannot find.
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

public final class NiucareAppointmentSuccessActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemServiceOrderinfoBinding itemServiceOrderinfo;

  @NonNull
  public final ItemServiceWebdotBinding itemServiceWebdot;

  @NonNull
  public final TextView txtAppointmentTime;

  @NonNull
  public final TextView txtAppointmentTip;

  @NonNull
  public final TextView txtAppointmentTitle;

  private NiucareAppointmentSuccessActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ItemServiceOrderinfoBinding itemServiceOrderinfo,
      @NonNull ItemServiceWebdotBinding itemServiceWebdot, @NonNull TextView txtAppointmentTime,
      @NonNull TextView txtAppointmentTip, @NonNull TextView txtAppointmentTitle) {
    this.rootView = rootView;
    this.itemServiceOrderinfo = itemServiceOrderinfo;
    this.itemServiceWebdot = itemServiceWebdot;
    this.txtAppointmentTime = txtAppointmentTime;
    this.txtAppointmentTip = txtAppointmentTip;
    this.txtAppointmentTitle = txtAppointmentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiucareAppointmentSuccessActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareAppointmentSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; parent only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.niucare_appointment_success_activity, parent, false);
    // True requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucareAppointmentSuccessActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.itemServiceOrderinfo;
      // Looked up as a plain View because the field holds the nested binding built from it on the
      // next step, not this view.
      View itemServiceOrderinfo = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceOrderinfo == null) {
        break missingId;
      }
      // If this nested bind throws, the exception propagates directly, before any later id in this
      // method is checked.
      ItemServiceOrderinfoBinding binditemServiceOrderinfo = ItemServiceOrderinfoBinding.bind(itemServiceOrderinfo);

      id = R.id.itemServiceWebdot;
      View itemServiceWebdot = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceWebdot == null) {
        break missingId;
      }
      ItemServiceWebdotBinding binditemServiceWebdot = ItemServiceWebdotBinding.bind(itemServiceWebdot);

      // Field names drop the underscores of ids such as txt_appointment_time.
      id = R.id.txt_appointment_time;
      TextView txtAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAppointmentTime == null) {
        break missingId;
      }

      id = R.id.txt_appointment_tip;
      TextView txtAppointmentTip = ViewBindings.findChildViewById(rootView, id);
      if (txtAppointmentTip == null) {
        break missingId;
      }

      id = R.id.txt_appointment_title;
      TextView txtAppointmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAppointmentTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new NiucareAppointmentSuccessActivityBinding((LinearLayout) rootView,
          binditemServiceOrderinfo, binditemServiceWebdot, txtAppointmentTime, txtAppointmentTip,
          txtAppointmentTitle);
    }
    // For example, with txt_appointment_tip absent, id holds R.id.txt_appointment_tip and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_service_orderinfo layout, a LinearLayout root with three nested LinearLayouts and
 * eleven TextViews. bind resolves all fourteen children by ID, in the order they are passed to the
 * constructor, and either returns a fully populated binding or throws naming the first ID it could
 * not find. Every public field is final and non-null once construction succeeds, so callers can
 * use them without checks. The inflate overloads only create the view tree and delegate to bind.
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

public final class ItemServiceOrderinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout milesLayout;

  @NonNull
  public final LinearLayout timeIntervalLayout;

  @NonNull
  public final LinearLayout updateTimeLayout;

  @NonNull
  public final TextView carNameText;

  @NonNull
  public final TextView carTypeText;

  @NonNull
  public final TextView milesText;

  @NonNull
  public final TextView payTypeText;

  @NonNull
  public final TextView serviceAddressText;

  @NonNull
  public final TextView serviceNumText;

  @NonNull
  public final TextView serviceTypeText;

  @NonNull
  public final TextView snText;

  @NonNull
  public final TextView submitTimeText;

  @NonNull
  public final TextView timeIntervalText;

  @NonNull
  public final TextView updateTimeText;

  /**
   * Parameters keep the layout ID names while fields use shorter names; the mapping is positional,
   * so the argument order in bind must match this list exactly, since most parameters share the
   * TextView type and a swap would still compile.
   */
  private ItemServiceOrderinfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAppointmentMiles,
      @NonNull LinearLayout llAppointmentTimeinterval,
      @NonNull LinearLayout llAppointmentUpdatetime, @NonNull TextView tvAppointmentCarname,
      @NonNull TextView tvAppointmentCartype, @NonNull TextView tvAppointmentMiles,
      @NonNull TextView tvAppointmentPaytype, @NonNull TextView tvAppointmentServiceaddress,
      @NonNull TextView tvAppointmentServicenum, @NonNull TextView tvAppointmentServicetype,
      @NonNull TextView tvAppointmentSn, @NonNull TextView tvAppointmentSubmittime,
      @NonNull TextView tvAppointmentTimeinterval, @NonNull TextView tvAppointmentUpdatetime) {
    // Assignments follow parameter order, so milesLayout gets the first child found and
    // updateTimeText the last.
    this.rootView = rootView;
    this.milesLayout = layoutAppointmentMiles;
    this.timeIntervalLayout = llAppointmentTimeinterval;
    this.updateTimeLayout = llAppointmentUpdatetime;
    this.carNameText = tvAppointmentCarname;
    this.carTypeText = tvAppointmentCartype;
    this.milesText = tvAppointmentMiles;
    this.payTypeText = tvAppointmentPaytype;
    this.serviceAddressText = tvAppointmentServiceaddress;
    this.serviceNumText = tvAppointmentServicenum;
    this.serviceTypeText = tvAppointmentServicetype;
    this.snText = tvAppointmentSn;
    this.submitTimeText = tvAppointmentSubmittime;
    this.timeIntervalText = tvAppointmentTimeinterval;
    this.updateTimeText = tvAppointmentUpdatetime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceOrderinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied until something adds it with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceOrderinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so parent only supplies layout params;
    // adding to parent happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_service_orderinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceOrderinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Every lookup writes its ID into id first; a null result breaks out of the labeled block
      // with id still naming the view that failed.
      id = R.id.layout_appointment_miles;
      LinearLayout layoutAppointmentMiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppointmentMiles == null) {
        break missingId;
      }

      id = R.id.ll_appointment_timeinterval;
      LinearLayout llAppointmentTimeinterval = ViewBindings.findChildViewById(rootView, id);
      if (llAppointmentTimeinterval == null) {
        break missingId;
      }

      id = R.id.ll_appointment_updatetime;
      LinearLayout llAppointmentUpdatetime = ViewBindings.findChildViewById(rootView, id);
      if (llAppointmentUpdatetime == null) {
        break missingId;
      }

      // From here on the lookups are TextViews; findChildViewById returns the assigned type
      // unchecked, so an ID bound to another view class in the layout would throw
      // ClassCastException rather than reach the null check.
      id = R.id.tv_appointment_carname;
      TextView tvAppointmentCarname = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentCarname == null) {
        break missingId;
      }

      id = R.id.tv_appointment_cartype;
      TextView tvAppointmentCartype = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentCartype == null) {
        break missingId;
      }

      id = R.id.tv_appointment_miles;
      TextView tvAppointmentMiles = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentMiles == null) {
        break missingId;
      }

      id = R.id.tv_appointment_paytype;
      TextView tvAppointmentPaytype = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentPaytype == null) {
        break missingId;
      }

      id = R.id.tv_appointment_serviceaddress;
      TextView tvAppointmentServiceaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentServiceaddress == null) {
        break missingId;
      }

      id = R.id.tv_appointment_servicenum;
      TextView tvAppointmentServicenum = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentServicenum == null) {
        break missingId;
      }

      id = R.id.tv_appointment_servicetype;
      TextView tvAppointmentServicetype = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentServicetype == null) {
        break missingId;
      }

      id = R.id.tv_appointment_sn;
      TextView tvAppointmentSn = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentSn == null) {
        break missingId;
      }

      id = R.id.tv_appointment_submittime;
      TextView tvAppointmentSubmittime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentSubmittime == null) {
        break missingId;
      }

      id = R.id.tv_appointment_timeinterval;
      TextView tvAppointmentTimeinterval = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentTimeinterval == null) {
        break missingId;
      }

      id = R.id.tv_appointment_updatetime;
      TextView tvAppointmentUpdatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentUpdatetime == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast assumes the layout's
      // top-level element is a LinearLayout.
      return new ItemServiceOrderinfoBinding((LinearLayout) rootView, layoutAppointmentMiles,
          llAppointmentTimeinterval, llAppointmentUpdatetime, tvAppointmentCarname,
          tvAppointmentCartype, tvAppointmentMiles, tvAppointmentPaytype,
          tvAppointmentServiceaddress, tvAppointmentServicenum, tvAppointmentServicetype,
          tvAppointmentSn, tvAppointmentSubmittime, tvAppointmentTimeinterval,
          tvAppointmentUpdatetime);
    }
    // Example: if every view up to tv_appointment_miles exists but tv_appointment_paytype is
    // absent, the search stops at the seventh lookup, id equals R.id.tv_appointment_paytype, and
    // the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

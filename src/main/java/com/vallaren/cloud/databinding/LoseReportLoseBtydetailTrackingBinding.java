/*
 * Holds typed references to the views of the lose_report_lose_btydetail_tracking layout, so
 * callers can fill its text fields without repeated lookups. Callers get an instance from inflate,
 * which inflates the layout and then delegates to bind, or from bind on a root that is already
 * inflated. bind looks up ten child views by id in a fixed order. It constructs the object only
 * once every one is found, and the first missing id aborts with an exception naming that id. All
 * fields are final and set once in the private constructor.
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

public final class LoseReportLoseBtydetailTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout childLayout;

  @NonNull
  public final LinearLayout trackingLayout;

  @NonNull
  public final TextView btyCarText;

  @NonNull
  public final TextView btyUserText;

  @NonNull
  public final TextView locationAddrText;

  @NonNull
  public final TextView locationAreaText;

  @NonNull
  public final TextView locationTimeText;

  @NonNull
  public final TextView trackingText;

  @NonNull
  public final TextView trackingFirstUseText;

  @NonNull
  public final TextView trackingPhoneText;

  @NonNull
  public final TextView trackingInfoText;

  /**
   * Private, so every instance passes through bind, which checks each looked-up argument for null
   * before calling it.
   */
  private LoseReportLoseBtydetailTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChildBtydetailTracking, @NonNull LinearLayout llLoseBtydetailTracking,
      @NonNull TextView txtLoseBtydetailBtycar, @NonNull TextView txtLoseBtydetailBtyuser,
      @NonNull TextView txtLoseBtydetailLocationaddr, @NonNull TextView txtLoseBtydetailLocationarea,
      @NonNull TextView txtLoseBtydetailLocationtime, @NonNull TextView txtLoseBtydetailTracking,
      @NonNull TextView txtLoseBtydetailTrackingFirstuse,
      @NonNull TextView txtLoseBtydetailTrackingPhone,
      @NonNull TextView txtLoseBtydetailTrackinginfo) {
    this.rootView = rootView;
    this.childLayout = llChildBtydetailTracking;
    this.trackingLayout = llLoseBtydetailTracking;
    this.btyCarText = txtLoseBtydetailBtycar;
    this.btyUserText = txtLoseBtydetailBtyuser;
    this.locationAddrText = txtLoseBtydetailLocationaddr;
    this.locationAreaText = txtLoseBtydetailLocationarea;
    this.locationTimeText = txtLoseBtydetailLocationtime;
    this.trackingText = txtLoseBtydetailTracking;
    this.trackingFirstUseText = txtLoseBtydetailTrackingFirstuse;
    this.trackingPhoneText = txtLoseBtydetailTrackingPhone;
    this.trackingInfoText = txtLoseBtydetailTrackinginfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoseReportLoseBtydetailTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoseReportLoseBtydetailTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving attachment to the check below, so the returned root is the inflated
    // layout itself rather than parent.
    View root = inflater.inflate(R.layout.lose_report_lose_btydetail_tracking, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoseReportLoseBtydetailTrackingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with a ClassCastException before any id is checked.
      LinearLayout llChildBtydetailTracking = (LinearLayout) rootView;

      // Ids are checked in this order, so when several are absent only the first one is named in
      // the exception, here ll_lose_btydetail_tracking.
      id = R.id.ll_lose_btydetail_tracking;
      LinearLayout llLoseBtydetailTracking = ViewBindings.findChildViewById(rootView, id);
      if (llLoseBtydetailTracking == null) {
        break missingId;
      }

      id = R.id.txt_lose_btydetail_btycar;
      TextView txtLoseBtydetailBtycar = ViewBindings.findChildViewById(rootView, id);
      if (txtLoseBtydetailBtycar == null) {
        break missingId;
      }

      id = R.id.txt_lose_btydetail_btyuser;
      TextView txtLoseBtydetailBtyuser = ViewBindings.findChildViewById(rootView, id);
      if (txtLoseBtydetailBtyuser == null) {
        break missingId;
      }

      id = R.id.txt_lose_btydetail_locationaddr;
      TextView txtLoseBtydetailLocationaddr = ViewBindings.findChildViewById(rootView, id);
      if (txtLoseBtydetailLocationaddr == null) {
        break missingId;
      }

      id = R.id.txt_lose_btydetail_locationarea;
      TextView txtLoseBtydetailLocationarea = ViewBindings.findChildViewById(rootView, id);
      if (txtLoseBtydetailLocationarea == null) {
        break missingId;
      }

      id = R.id.txt_lose_btydetail_locationtime;
      TextView txtLoseBtydetailLocationtime = ViewBindings.findChildViewById(rootView, id);
      if (txtLoseBtydetailLocationtime == null) {
        break missingId;
      }

      id = R.id.txt_lose_btydetail_tracking;
      TextView txtLoseBtydetailTracking = ViewBindings.findChildViewById(rootView, id);
      if (txtLoseBtydetailTracking == null) {
        break missingId;
      }

      id = R.id.txt_lose_btydetail_tracking_firstuse;
      TextView txtLoseBtydetailTrackingFirstuse = ViewBindings.findChildViewById(rootView, id);
      if (txtLoseBtydetailTrackingFirstuse == null) {
        break missingId;
      }

      id = R.id.txt_lose_btydetail_tracking_phone;
      TextView txtLoseBtydetailTrackingPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtLoseBtydetailTrackingPhone == null) {
        break missingId;
      }

      id = R.id.txt_lose_btydetail_trackinginfo;
      TextView txtLoseBtydetailTrackinginfo = ViewBindings.findChildViewById(rootView, id);
      if (txtLoseBtydetailTrackinginfo == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is passed twice, once as rootView
      // and once as childLayout.
      return new LoseReportLoseBtydetailTrackingBinding((LinearLayout) rootView,
          llChildBtydetailTracking, llLoseBtydetailTracking, txtLoseBtydetailBtycar,
          txtLoseBtydetailBtyuser, txtLoseBtydetailLocationaddr, txtLoseBtydetailLocationarea,
          txtLoseBtydetailLocationtime, txtLoseBtydetailTracking, txtLoseBtydetailTrackingFirstuse,
          txtLoseBtydetailTrackingPhone, txtLoseBtydetailTrackinginfo);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into a full package:type/name string, ending in id/txt_lose_btydetail_btyuser when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

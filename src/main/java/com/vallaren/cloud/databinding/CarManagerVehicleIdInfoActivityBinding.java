/*
 * Binds the views of the car_manager_vehicle_id_info_activity layout to typed fields, including a
 * nested binding for an included title bar. inflate creates the tree from the layout and passes
 * its root to bind. bind checks seventeen required ids in a fixed order and stops at the first one
 * that is absent, turning it into an exception that names the resource. Only a full pass reaches
 * the private constructor, so every public field of a built binding is set.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ListViewForScrollView;

public final class CarManagerVehicleIdInfoActivityBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout idInfoCarFrameNoLayout;

  @NonNull
  public final TextView idInfoMotorNoLabel;

  @NonNull
  public final LinearLayout idInfoMotorNoLayout;

  /**
   * This field holds a binding for the included title bar, not a view, so its child views are
   * reached through this object.
   */
  @NonNull
  public final BaseTitlebarNewBinding includeIdinfoTitle;

  /**
   * The lookup result is assigned to this custom list type, so the view with this id must be of
   * that class.
   */
  @NonNull
  public final ListViewForScrollView listIdinfoDetail;

  @NonNull
  public final LinearLayout llBuyrecordInfo;

  @NonNull
  public final LinearLayout scrollIdinfoBottom;

  @NonNull
  public final ScrollView scrollIdinfoMsg;

  @NonNull
  public final TextView scrollIdinfoTitle;

  @NonNull
  public final TextView txtBuyrecordTitle;

  @NonNull
  public final TextView txtIdinfoDate;

  @NonNull
  public final TextView txtIdinfoHardwareCarnum;

  @NonNull
  public final TextView txtIdinfoHardwareCartype;

  @NonNull
  public final TextView txtIdinfoHardwareGenetornum;

  @NonNull
  public final TextView txtIdinfoHardwareSn;

  @NonNull
  public final TextView txtIdinfoRecordBuyaddress;

  @NonNull
  public final TextView txtIdinfoRecordBuytime;

  /**
   * The constructor only stores references. In the code shown, bind is the only path that reaches
   * it, and only after every lookup has succeeded.
   */
  private CarManagerVehicleIdInfoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout idInfoCarFrameNoLayout, @NonNull TextView idInfoMotorNoLabel,
      @NonNull LinearLayout idInfoMotorNoLayout, @NonNull BaseTitlebarNewBinding includeIdinfoTitle,
      @NonNull ListViewForScrollView listIdinfoDetail, @NonNull LinearLayout llBuyrecordInfo,
      @NonNull LinearLayout scrollIdinfoBottom, @NonNull ScrollView scrollIdinfoMsg,
      @NonNull TextView scrollIdinfoTitle, @NonNull TextView txtBuyrecordTitle,
      @NonNull TextView txtIdinfoDate, @NonNull TextView txtIdinfoHardwareCarnum,
      @NonNull TextView txtIdinfoHardwareCartype, @NonNull TextView txtIdinfoHardwareGenetornum,
      @NonNull TextView txtIdinfoHardwareSn, @NonNull TextView txtIdinfoRecordBuyaddress,
      @NonNull TextView txtIdinfoRecordBuytime) {
    this.rootView = rootView;
    this.idInfoCarFrameNoLayout = idInfoCarFrameNoLayout;
    this.idInfoMotorNoLabel = idInfoMotorNoLabel;
    this.idInfoMotorNoLayout = idInfoMotorNoLayout;
    this.includeIdinfoTitle = includeIdinfoTitle;
    this.listIdinfoDetail = listIdinfoDetail;
    this.llBuyrecordInfo = llBuyrecordInfo;
    this.scrollIdinfoBottom = scrollIdinfoBottom;
    this.scrollIdinfoMsg = scrollIdinfoMsg;
    this.scrollIdinfoTitle = scrollIdinfoTitle;
    this.txtBuyrecordTitle = txtBuyrecordTitle;
    this.txtIdinfoDate = txtIdinfoDate;
    this.txtIdinfoHardwareCarnum = txtIdinfoHardwareCarnum;
    this.txtIdinfoHardwareCartype = txtIdinfoHardwareCartype;
    this.txtIdinfoHardwareGenetornum = txtIdinfoHardwareGenetornum;
    this.txtIdinfoHardwareSn = txtIdinfoHardwareSn;
    this.txtIdinfoRecordBuyaddress = txtIdinfoRecordBuyaddress;
    this.txtIdinfoRecordBuytime = txtIdinfoRecordBuytime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarManagerVehicleIdInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the new tree gets no parent layout parameters and stays
    // unattached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarManagerVehicleIdInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false, so the result is always the layout root.
    // When the caller asks for attachment, the next lines add that root to parent, which must then
    // be non-null.
    View root = inflater.inflate(R.layout.car_manager_vehicle_id_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarManagerVehicleIdInfoActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so whichever check breaks out leaves id naming the
    // missing view for the error code after the block.
    missingId: {
      id = R.id.idInfoCarFrameNoLayout;
      LinearLayout idInfoCarFrameNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (idInfoCarFrameNoLayout == null) {
        break missingId;
      }

      id = R.id.idInfoMotorNoLabel;
      TextView idInfoMotorNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (idInfoMotorNoLabel == null) {
        break missingId;
      }

      id = R.id.idInfoMotorNoLayout;
      LinearLayout idInfoMotorNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (idInfoMotorNoLayout == null) {
        break missingId;
      }

      // The include's id is looked up as a plain View, because the included layout is wrapped by
      // its own binding class in the next step.
      id = R.id.include_idinfo_title;
      View includeIdinfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeIdinfoTitle == null) {
        break missingId;
      }
      // The found view is handed to BaseTitlebarNewBinding.bind here, before the remaining
      // lookups, so whatever that call does with the title bar runs at this point in the order.
      BaseTitlebarNewBinding binding_includeIdinfoTitle = BaseTitlebarNewBinding.bind(includeIdinfoTitle);

      id = R.id.list_idinfo_detail;
      // The generic lookup is assigned to the declared type. A view with this id but a different
      // class causes ClassCastException, not a null result.
      ListViewForScrollView listIdinfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (listIdinfoDetail == null) {
        break missingId;
      }

      id = R.id.ll_buyrecord_info;
      LinearLayout llBuyrecordInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBuyrecordInfo == null) {
        break missingId;
      }

      id = R.id.scroll_idinfo_bottom;
      LinearLayout scrollIdinfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (scrollIdinfoBottom == null) {
        break missingId;
      }

      id = R.id.scroll_idinfo_msg;
      ScrollView scrollIdinfoMsg = ViewBindings.findChildViewById(rootView, id);
      if (scrollIdinfoMsg == null) {
        break missingId;
      }

      id = R.id.scroll_idinfo_title;
      TextView scrollIdinfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (scrollIdinfoTitle == null) {
        break missingId;
      }

      id = R.id.txt_buyrecord_title;
      TextView txtBuyrecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyrecordTitle == null) {
        break missingId;
      }

      id = R.id.txt_idinfo_date;
      TextView txtIdinfoDate = ViewBindings.findChildViewById(rootView, id);
      if (txtIdinfoDate == null) {
        break missingId;
      }

      id = R.id.txt_idinfo_hardware_carnum;
      TextView txtIdinfoHardwareCarnum = ViewBindings.findChildViewById(rootView, id);
      if (txtIdinfoHardwareCarnum == null) {
        break missingId;
      }

      id = R.id.txt_idinfo_hardware_cartype;
      TextView txtIdinfoHardwareCartype = ViewBindings.findChildViewById(rootView, id);
      if (txtIdinfoHardwareCartype == null) {
        break missingId;
      }

      id = R.id.txt_idinfo_hardware_genetornum;
      TextView txtIdinfoHardwareGenetornum = ViewBindings.findChildViewById(rootView, id);
      if (txtIdinfoHardwareGenetornum == null) {
        break missingId;
      }

      id = R.id.txt_idinfo_hardware_sn;
      TextView txtIdinfoHardwareSn = ViewBindings.findChildViewById(rootView, id);
      if (txtIdinfoHardwareSn == null) {
        break missingId;
      }

      id = R.id.txt_idinfo_record_buyaddress;
      TextView txtIdinfoRecordBuyaddress = ViewBindings.findChildViewById(rootView, id);
      if (txtIdinfoRecordBuyaddress == null) {
        break missingId;
      }

      id = R.id.txt_idinfo_record_buytime;
      TextView txtIdinfoRecordBuytime = ViewBindings.findChildViewById(rootView, id);
      if (txtIdinfoRecordBuytime == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many adjacent parameters share
      // the TextView type, so a swap would still compile but fill the wrong fields.
      return new CarManagerVehicleIdInfoActivityBinding((RelativeLayout) rootView,
          idInfoCarFrameNoLayout, idInfoMotorNoLabel, idInfoMotorNoLayout, binding_includeIdinfoTitle,
          listIdinfoDetail, llBuyrecordInfo, scrollIdinfoBottom, scrollIdinfoMsg, scrollIdinfoTitle,
          txtBuyrecordTitle, txtIdinfoDate, txtIdinfoHardwareCarnum, txtIdinfoHardwareCartype,
          txtIdinfoHardwareGenetornum, txtIdinfoHardwareSn, txtIdinfoRecordBuyaddress,
          txtIdinfoRecordBuytime);
    }
    // getResourceName turns the integer id into package:type/name form. The message is then
    // "Missing required view with ID: " followed by a name such as one ending in
    // id/txt_idinfo_record_buytime.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a caller catching other exception
    // types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

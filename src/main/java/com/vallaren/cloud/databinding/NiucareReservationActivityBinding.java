/*
 * Wraps the niucare_reservation_activity layout in an object that holds typed references to its
 * root RelativeLayout and to thirty-two views inside it, so callers use fields instead of repeated
 * id lookups. Both inflate overloads end in bind. bind looks up each required id in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException that names it. Only
 * when every lookup succeeds does bind call the private constructor, so a returned instance never
 * holds a null field. All fields are final and set once, and the object keeps no other state.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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

/**
 * Instances are created only through bind, because the constructor is private, and the inflate
 * methods reach it by calling bind.
 */
public final class NiucareReservationActivityBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, cast to RelativeLayout, and getRoot returns it with
   * that narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btServiceReservationPay;

  @NonNull
  public final Button btServiceReservationSubmit;

  @NonNull
  public final CheckBox checkboxServiceReservationAccept;

  @NonNull
  public final ImageView imgServiceReservationArrow;

  @NonNull
  public final ImageView imgServiceReservationRestimeSkip;

  @NonNull
  public final ImageView imgServiceReservationTicketSkip;

  @NonNull
  public final ImageView imgServiceReservationWebsiteSkip;

  /**
   * The declared type is the project's own list class, so bind's lookup for this id only succeeds
   * when the layout uses that class.
   */
  @NonNull
  public final ListViewForScrollView listviewServiceReservationItems;

  @NonNull
  public final RelativeLayout llServiceReservationCar;

  @NonNull
  public final LinearLayout llServiceReservationCheckbox;

  @NonNull
  public final RelativeLayout llServiceReservationRestime;

  @NonNull
  public final RelativeLayout llServiceReservationTicket;

  @NonNull
  public final RelativeLayout llServiceReservationWebsite;

  @NonNull
  public final ScrollView myscrollviewServiceReservation;

  @NonNull
  public final RelativeLayout rlServiceReservationPay;

  @NonNull
  public final RelativeLayout rlServiceReservationSubmit;

  @NonNull
  public final TextView textServiceReservationNiucare;

  @NonNull
  public final TextView textServiceReservationRead;

  @NonNull
  public final TextView txtServiceReservationMoney;

  @NonNull
  public final TextView txtServiceReservationName;

  @NonNull
  public final TextView txtServiceReservationRestime;

  @NonNull
  public final TextView txtServiceReservationRestimeSelect;

  @NonNull
  public final TextView txtServiceReservationTicketSelect;

  @NonNull
  public final TextView txtServiceReservationTip;

  @NonNull
  public final TextView txtServiceReservationType;

  @NonNull
  public final TextView txtServiceReservationUnit;

  @NonNull
  public final TextView txtServiceReservationWebsiteSelect;

  @NonNull
  public final View viewTicketLineBottom;

  @NonNull
  public final View viewTicketLineTop;

  /**
   * This field is declared as a plain View, so callers get only View methods here and must cast
   * for anything more specific.
   */
  @NonNull
  public final View layoutMileage;

  /**
   * Like layoutMileage, this is typed as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View layoutTimeInfo;

  /**
   * This TextView is looked up last in bind, so it is reported as missing only when all thirty-one
   * earlier lookups succeeded.
   */
  @NonNull
  public final TextView txtCarType;

  /**
   * Parameters must stay in the same order as the arguments passed in bind. Many adjacent
   * parameters share a type (TextView, RelativeLayout, ImageView, View), so swapping two of them
   * would still compile and quietly bind the wrong view to a field.
   */
  private NiucareReservationActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btServiceReservationPay, @NonNull Button btServiceReservationSubmit,
      @NonNull CheckBox checkboxServiceReservationAccept,
      @NonNull ImageView imgServiceReservationArrow,
      @NonNull ImageView imgServiceReservationRestimeSkip,
      @NonNull ImageView imgServiceReservationTicketSkip,
      @NonNull ImageView imgServiceReservationWebsiteSkip,
      @NonNull ListViewForScrollView listviewServiceReservationItems,
      @NonNull RelativeLayout llServiceReservationCar,
      @NonNull LinearLayout llServiceReservationCheckbox,
      @NonNull RelativeLayout llServiceReservationRestime,
      @NonNull RelativeLayout llServiceReservationTicket,
      @NonNull RelativeLayout llServiceReservationWebsite,
      @NonNull ScrollView myscrollviewServiceReservation,
      @NonNull RelativeLayout rlServiceReservationPay,
      @NonNull RelativeLayout rlServiceReservationSubmit,
      @NonNull TextView textServiceReservationNiucare,
      @NonNull TextView textServiceReservationRead, @NonNull TextView txtServiceReservationMoney,
      @NonNull TextView txtServiceReservationName,
      @NonNull TextView txtServiceReservationRestime,
      @NonNull TextView txtServiceReservationRestimeSelect,
      @NonNull TextView txtServiceReservationTicketSelect,
      @NonNull TextView txtServiceReservationTip, @NonNull TextView txtServiceReservationType,
      @NonNull TextView txtServiceReservationUnit,
      @NonNull TextView txtServiceReservationWebsiteSelect,
      @NonNull View viewTicketLineBottom, @NonNull View viewTicketLineTop, @NonNull View layoutMileage, @NonNull View layoutTimeInfo, @NonNull TextView txtCarType) {
    // The assignments run in a different order from the parameters, which has no effect because
    // each field is set exactly once from the parameter of the same name.
    this.rootView = rootView;
    this.layoutMileage = layoutMileage;
    this.layoutTimeInfo = layoutTimeInfo;
    this.txtCarType = txtCarType;
    this.btServiceReservationPay = btServiceReservationPay;
    this.btServiceReservationSubmit = btServiceReservationSubmit;
    this.checkboxServiceReservationAccept = checkboxServiceReservationAccept;
    this.imgServiceReservationArrow = imgServiceReservationArrow;
    this.imgServiceReservationRestimeSkip = imgServiceReservationRestimeSkip;
    this.imgServiceReservationTicketSkip = imgServiceReservationTicketSkip;
    this.imgServiceReservationWebsiteSkip = imgServiceReservationWebsiteSkip;
    this.listviewServiceReservationItems = listviewServiceReservationItems;
    this.llServiceReservationCar = llServiceReservationCar;
    this.llServiceReservationCheckbox = llServiceReservationCheckbox;
    this.llServiceReservationRestime = llServiceReservationRestime;
    this.llServiceReservationTicket = llServiceReservationTicket;
    this.llServiceReservationWebsite = llServiceReservationWebsite;
    this.myscrollviewServiceReservation = myscrollviewServiceReservation;
    this.rlServiceReservationPay = rlServiceReservationPay;
    this.rlServiceReservationSubmit = rlServiceReservationSubmit;
    this.textServiceReservationNiucare = textServiceReservationNiucare;
    this.textServiceReservationRead = textServiceReservationRead;
    this.txtServiceReservationMoney = txtServiceReservationMoney;
    this.txtServiceReservationName = txtServiceReservationName;
    this.txtServiceReservationRestime = txtServiceReservationRestime;
    this.txtServiceReservationRestimeSelect = txtServiceReservationRestimeSelect;
    this.txtServiceReservationTicketSelect = txtServiceReservationTicketSelect;
    this.txtServiceReservationTip = txtServiceReservationTip;
    this.txtServiceReservationType = txtServiceReservationType;
    this.txtServiceReservationUnit = txtServiceReservationUnit;
    this.txtServiceReservationWebsiteSelect = txtServiceReservationWebsiteSelect;
    this.viewTicketLineBottom = viewTicketLineBottom;
    this.viewTicketLineTop = viewTicketLineTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same object that bind received. On the inflate paths it is the freshly inflated
    // root, whether or not it was attached to a parent.
    return rootView;
  }

  @NonNull
  public static NiucareReservationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and stays
    // detached, so the caller must add getRoot() to a window or view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareReservationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by addView below. A
    // non-null parent is still used by the inflater to build the root's layout params.
    View root = inflater.inflate(R.layout.niucare_reservation_activity, parent, false);
    // Passing attachToParent as true needs a non-null parent, because a null parent reaches
    // parent.addView and throws NullPointerException there.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static NiucareReservationActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // A break anywhere inside this labeled block skips the construction and falls through to the
    // error code after it. For example, if every id up to txt_service_reservation_name is found
    // but txt_service_reservation_restime is not, the block exits at that check, id stays set to
    // that id, and the lookups after it never run.
    missingId: {
      id = R.id.bt_service_reservation_pay;
      // findChildViewById is generic, so assigning its result to a Button adds a cast. A view of
      // another class under this id fails with ClassCastException rather than the missing-view
      // error.
      Button btServiceReservationPay = ViewBindings.findChildViewById(rootView, id);
      if (btServiceReservationPay == null) {
        break missingId;
      }

      id = R.id.bt_service_reservation_submit;
      Button btServiceReservationSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btServiceReservationSubmit == null) {
        break missingId;
      }

      id = R.id.checkbox_service_reservation_accept;
      CheckBox checkboxServiceReservationAccept = ViewBindings.findChildViewById(rootView, id);
      if (checkboxServiceReservationAccept == null) {
        break missingId;
      }

      id = R.id.img_service_reservation_arrow;
      ImageView imgServiceReservationArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceReservationArrow == null) {
        break missingId;
      }

      id = R.id.img_service_reservation_restime_skip;
      ImageView imgServiceReservationRestimeSkip = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceReservationRestimeSkip == null) {
        break missingId;
      }

      id = R.id.img_service_reservation_ticket_skip;
      ImageView imgServiceReservationTicketSkip = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceReservationTicketSkip == null) {
        break missingId;
      }

      id = R.id.img_service_reservation_website_skip;
      ImageView imgServiceReservationWebsiteSkip = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceReservationWebsiteSkip == null) {
        break missingId;
      }

      id = R.id.listview_service_reservation_items;
      // This lookup succeeds only when the view under this id is an instance of
      // ListViewForScrollView, because the generic result is cast to that class.
      ListViewForScrollView listviewServiceReservationItems = ViewBindings.findChildViewById(rootView, id);
      if (listviewServiceReservationItems == null) {
        break missingId;
      }

      id = R.id.ll_service_reservation_car;
      RelativeLayout llServiceReservationCar = ViewBindings.findChildViewById(rootView, id);
      if (llServiceReservationCar == null) {
        break missingId;
      }

      id = R.id.ll_service_reservation_checkbox;
      LinearLayout llServiceReservationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (llServiceReservationCheckbox == null) {
        break missingId;
      }

      id = R.id.ll_service_reservation_restime;
      RelativeLayout llServiceReservationRestime = ViewBindings.findChildViewById(rootView, id);
      if (llServiceReservationRestime == null) {
        break missingId;
      }

      id = R.id.ll_service_reservation_ticket;
      RelativeLayout llServiceReservationTicket = ViewBindings.findChildViewById(rootView, id);
      if (llServiceReservationTicket == null) {
        break missingId;
      }

      id = R.id.ll_service_reservation_website;
      RelativeLayout llServiceReservationWebsite = ViewBindings.findChildViewById(rootView, id);
      if (llServiceReservationWebsite == null) {
        break missingId;
      }

      id = R.id.myscrollview_service_reservation;
      ScrollView myscrollviewServiceReservation = ViewBindings.findChildViewById(rootView, id);
      if (myscrollviewServiceReservation == null) {
        break missingId;
      }

      id = R.id.rl_service_reservation_pay;
      RelativeLayout rlServiceReservationPay = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceReservationPay == null) {
        break missingId;
      }

      id = R.id.rl_service_reservation_submit;
      RelativeLayout rlServiceReservationSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceReservationSubmit == null) {
        break missingId;
      }

      id = R.id.text_service_reservation_niucare;
      TextView textServiceReservationNiucare = ViewBindings.findChildViewById(rootView, id);
      if (textServiceReservationNiucare == null) {
        break missingId;
      }

      id = R.id.text_service_reservation_read;
      TextView textServiceReservationRead = ViewBindings.findChildViewById(rootView, id);
      if (textServiceReservationRead == null) {
        break missingId;
      }

      id = R.id.txt_service_reservation_money;
      TextView txtServiceReservationMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceReservationMoney == null) {
        break missingId;
      }

      id = R.id.txt_service_reservation_name;
      TextView txtServiceReservationName = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceReservationName == null) {
        break missingId;
      }

      id = R.id.txt_service_reservation_restime;
      TextView txtServiceReservationRestime = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceReservationRestime == null) {
        break missingId;
      }

      id = R.id.txt_service_reservation_restime_select;
      TextView txtServiceReservationRestimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceReservationRestimeSelect == null) {
        break missingId;
      }

      id = R.id.txt_service_reservation_ticket_select;
      TextView txtServiceReservationTicketSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceReservationTicketSelect == null) {
        break missingId;
      }

      id = R.id.txt_service_reservation_tip;
      TextView txtServiceReservationTip = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceReservationTip == null) {
        break missingId;
      }

      id = R.id.txt_service_reservation_type;
      TextView txtServiceReservationType = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceReservationType == null) {
        break missingId;
      }

      id = R.id.txt_service_reservation_unit;
      TextView txtServiceReservationUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceReservationUnit == null) {
        break missingId;
      }

      id = R.id.txt_service_reservation_website_select;
      TextView txtServiceReservationWebsiteSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceReservationWebsiteSelect == null) {
        break missingId;
      }

      id = R.id.view_ticket_line_bottom;
      View viewTicketLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketLineBottom == null) {
        break missingId;
      }

      id = R.id.view_ticket_line_top;
      View viewTicketLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketLineTop == null) {
        break missingId;
      }

      id = R.id.layoutMileage;
      // Because the local is a plain View, this check fails only when the id is absent, never
      // because of the view's class.
      View layoutMileage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMileage == null) {
        break missingId;
      }

      id = R.id.layoutTimeInfo;
      View layoutTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeInfo == null) {
        break missingId;
      }

      id = R.id.txtCarType;
      TextView txtCarType = ViewBindings.findChildViewById(rootView, id);
      if (txtCarType == null) {
        break missingId;
      }

      // This point is reached only after all thirty-two lookups returned non-null. Each local is
      // passed in the constructor's parameter order.
      return new NiucareReservationActivityBinding((RelativeLayout) rootView, btServiceReservationPay,
          btServiceReservationSubmit, checkboxServiceReservationAccept, imgServiceReservationArrow,
          imgServiceReservationRestimeSkip, imgServiceReservationTicketSkip,
          imgServiceReservationWebsiteSkip, listviewServiceReservationItems, llServiceReservationCar,
          llServiceReservationCheckbox, llServiceReservationRestime, llServiceReservationTicket,
          llServiceReservationWebsite, myscrollviewServiceReservation, rlServiceReservationPay,
          rlServiceReservationSubmit, textServiceReservationNiucare, textServiceReservationRead,
          txtServiceReservationMoney, txtServiceReservationName, txtServiceReservationRestime,
          txtServiceReservationRestimeSelect, txtServiceReservationTicketSelect,
          txtServiceReservationTip, txtServiceReservationType, txtServiceReservationUnit,
          txtServiceReservationWebsiteSelect, viewTicketLineBottom, viewTicketLineTop, layoutMileage, layoutTimeInfo, txtCarType);
    }
    // id still holds the lookup that failed. getResourceName renders it in package:type/entry
    // form, for example "com.vallaren.cloud:id/bt_service_reservation_pay".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked exception, so the inflate and bind callers do not declare it and
    // it propagates to whoever created the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

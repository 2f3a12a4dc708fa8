/*
 * Gives typed access to the 22 child views of the wash-car booking screen, whose root is a
 * FrameLayout: a commit button, a content container, row layouts with skip arrows, text views such
 * as serviceName, serviceType, couponTitle and websiteSelect, a tips view and two ticket divider
 * lines. Callers either use inflate, which inflates the layout without attaching it, optionally
 * adds the root to a parent and then binds it, or call bind on an existing root. bind throws a
 * NullPointerException naming the first missing id. The root must be a FrameLayout for the final
 * cast to succeed.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.AutoSplitFillTextView;

public final class WashCarBookingServiceActivityBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so that getRoot can narrow its return type through a covariant override
   * and callers need no cast; bind supplies it by casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView serviceArrow;

  @NonNull
  public final ImageView restimeSkip;

  @NonNull
  public final ImageView ticketSkip;

  @NonNull
  public final ImageView websiteSkip;

  @NonNull
  public final RelativeLayout carLayout;

  @NonNull
  public final RelativeLayout restimeLayout;

  @NonNull
  public final RelativeLayout ticketLayout;

  @NonNull
  public final RelativeLayout websiteLayout;

  @NonNull
  public final RelativeLayout submitLayout;

  @NonNull
  public final AutoSplitFillTextView bookingTips;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView serviceRestime;

  /**
   * Set from the constructor parameter restimeSelect, which bind looks up under
   * txt_service_reservation_restime_select.
   */
  @NonNull
  public final TextView txtServiceReservationRestimeSelect;

  @NonNull
  public final TextView ticketSelect;

  @NonNull
  public final TextView serviceTip;

  @NonNull
  public final TextView serviceType;

  @NonNull
  public final TextView websiteSelect;

  @NonNull
  public final View ticketLineBottom;

  @NonNull
  public final View ticketLineTop;

  /**
   * Takes 23 positional arguments whose order must match bind's call exactly; eight are plain
   * TextView and four are ImageView, so swapping two of the same type still compiles but binds the
   * wrong view.
   */
  private WashCarBookingServiceActivityBinding(@NonNull FrameLayout rootView,
      @NonNull Button commitButton, @NonNull LinearLayout contentLayout,
      @NonNull ImageView serviceArrow, @NonNull ImageView restimeSkip,
      @NonNull ImageView ticketSkip, @NonNull ImageView websiteSkip,
      @NonNull RelativeLayout carLayout, @NonNull RelativeLayout restimeLayout,
      @NonNull RelativeLayout ticketLayout, @NonNull RelativeLayout websiteLayout,
      @NonNull RelativeLayout submitLayout, @NonNull AutoSplitFillTextView bookingTips,
      @NonNull TextView couponTitle, @NonNull TextView serviceName,
      @NonNull TextView serviceRestime, @NonNull TextView restimeSelect,
      @NonNull TextView ticketSelect, @NonNull TextView serviceTip,
      @NonNull TextView serviceType, @NonNull TextView websiteSelect,
      @NonNull View ticketLineBottom, @NonNull View ticketLineTop) {
    this.rootView = rootView;
    this.commitButton = commitButton;
    this.contentLayout = contentLayout;
    this.serviceArrow = serviceArrow;
    this.restimeSkip = restimeSkip;
    this.ticketSkip = ticketSkip;
    this.websiteSkip = websiteSkip;
    this.carLayout = carLayout;
    this.restimeLayout = restimeLayout;
    this.ticketLayout = ticketLayout;
    this.websiteLayout = websiteLayout;
    this.submitLayout = submitLayout;
    this.bookingTips = bookingTips;
    this.couponTitle = couponTitle;
    this.serviceName = serviceName;
    this.serviceRestime = serviceRestime;
    this.txtServiceReservationRestimeSelect = restimeSelect;
    this.ticketSelect = ticketSelect;
    this.serviceTip = serviceTip;
    this.serviceType = serviceType;
    this.websiteSelect = websiteSelect;
    this.ticketLineBottom = ticketLineBottom;
    this.ticketLineTop = ticketLineTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WashCarBookingServiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so no container supplies layout params when the root
    // is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WashCarBookingServiceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent then only supplies
    // layout params, and attaching happens through the explicit addView, so root, not parent, is
    // what gets bound.
    View root = inflater.inflate(R.layout.wash_car_booking_service_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WashCarBookingServiceActivityBinding bind(@NonNull View rootView) {
    int id;
    // The 22 lookups run from btn_commit to view_ticket_line_top, and id is updated before each
    // one; the first absent view ends the block with id still holding its value, and later ids are
    // never checked in that call.
    missingId: {
      id = R.id.btn_commit;
      Button commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.img_service_reservation_arrow;
      ImageView serviceArrow = ViewBindings.findChildViewById(rootView, id);
      if (serviceArrow == null) {
        break missingId;
      }

      id = R.id.img_service_reservation_restime_skip;
      ImageView restimeSkip = ViewBindings.findChildViewById(rootView, id);
      if (restimeSkip == null) {
        break missingId;
      }

      id = R.id.img_service_reservation_ticket_skip;
      ImageView ticketSkip = ViewBindings.findChildViewById(rootView, id);
      if (ticketSkip == null) {
        break missingId;
      }

      id = R.id.img_service_reservation_website_skip;
      ImageView websiteSkip = ViewBindings.findChildViewById(rootView, id);
      if (websiteSkip == null) {
        break missingId;
      }

      id = R.id.ll_service_reservation_car;
      RelativeLayout carLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLayout == null) {
        break missingId;
      }

      id = R.id.ll_service_reservation_restime;
      RelativeLayout restimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (restimeLayout == null) {
        break missingId;
      }

      id = R.id.ll_service_reservation_ticket;
      RelativeLayout ticketLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketLayout == null) {
        break missingId;
      }

      id = R.id.ll_service_reservation_website;
      RelativeLayout websiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (websiteLayout == null) {
        break missingId;
      }

      id = R.id.rl_service_reservation_submit;
      RelativeLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.tvBookingTips;
      // findChildViewById is generic, so a view with this id but of another class fails the
      // assignment with ClassCastException instead of yielding null.
      AutoSplitFillTextView bookingTips = ViewBindings.findChildViewById(rootView, id);
      if (bookingTips == null) {
        break missingId;
      }

      id = R.id.tvWashCarCouponTitle;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.txt_service_reservation_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.txt_service_reservation_restime;
      TextView serviceRestime = ViewBindings.findChildViewById(rootView, id);
      if (serviceRestime == null) {
        break missingId;
      }

      id = R.id.txt_service_reservation_restime_select;
      TextView restimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (restimeSelect == null) {
        break missingId;
      }

      id = R.id.txt_service_reservation_ticket_select;
      TextView ticketSelect = ViewBindings.findChildViewById(rootView, id);
      if (ticketSelect == null) {
        break missingId;
      }

      id = R.id.txt_service_reservation_tip;
      TextView serviceTip = ViewBindings.findChildViewById(rootView, id);
      if (serviceTip == null) {
        break missingId;
      }

      id = R.id.txt_service_reservation_type;
      TextView serviceType = ViewBindings.findChildViewById(rootView, id);
      if (serviceType == null) {
        break missingId;
      }

      id = R.id.txt_service_reservation_website_select;
      TextView websiteSelect = ViewBindings.findChildViewById(rootView, id);
      if (websiteSelect == null) {
        break missingId;
      }

      id = R.id.view_ticket_line_bottom;
      View ticketLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (ticketLineBottom == null) {
        break missingId;
      }

      id = R.id.view_ticket_line_top;
      View ticketLineTop = ViewBindings.findChildViewById(rootView, id);
      if (ticketLineTop == null) {
        break missingId;
      }

      // The cast runs only after all 22 lookups succeed, so a root that contains every child but
      // is not a FrameLayout gets past the lookups and fails here with ClassCastException.
      return new WashCarBookingServiceActivityBinding((FrameLayout) rootView, commitButton,
          contentLayout, serviceArrow, restimeSkip, ticketSkip, websiteSkip, carLayout,
          restimeLayout, ticketLayout, websiteLayout, submitLayout, bookingTips, couponTitle,
          serviceName, serviceRestime, restimeSelect, ticketSelect, serviceTip, serviceType,
          websiteSelect, ticketLineBottom, ticketLineTop);
    }
    // getResourceName gives a package:type/entry name, so the message ends with, for example,
    // id/tvBookingTips when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

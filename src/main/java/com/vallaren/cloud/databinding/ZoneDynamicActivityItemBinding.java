/*
 * Binds the dynamic activity item layout: a ConstraintLayout root with an activity image, title,
 * address and city texts, and a start and an end date block. Each date block is made of a
 * CardView, a plain View, a date text and a month text. inflate builds the tree, and bind finds
 * all twelve children below the root in a fixed order before creating the immutable holder, so a
 * holder exists only when every view was found. Several fields are renamed from their ids, such as
 * activityImage from activityIv and city from cityTv.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ZoneDynamicActivityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityImage;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final CardView endDateLayout;

  /**
   * Typed as plain View, so bind accepts a view of any class with this id. The CardView and
   * TextView lookups, by contrast, throw ClassCastException if the layout uses another class.
   */
  @NonNull
  public final View endDateLine;

  @NonNull
  public final TextView endMonth;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final CardView startDateLayout;

  @NonNull
  public final View startDateLine;

  @NonNull
  public final TextView startMonth;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ZoneDynamicActivityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityImage, @NonNull TextView activityTitle,
      @NonNull TextView address, @NonNull TextView city, @NonNull TextView endDate,
      @NonNull CardView endDateLayout, @NonNull View endDateLine, @NonNull TextView endMonth,
      @NonNull TextView startDate, @NonNull CardView startDateLayout, @NonNull View startDateLine,
      @NonNull TextView startMonth) {
    this.rootView = rootView;
    this.activityImage = activityImage;
    this.activityTitle = activityTitle;
    this.address = address;
    this.city = city;
    this.endDate = endDate;
    this.endDateLayout = endDateLayout;
    this.endDateLine = endDateLine;
    this.endMonth = endMonth;
    this.startDate = startDate;
    this.startDateLayout = startDateLayout;
    this.startDateLine = startDateLine;
    this.startMonth = startMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneDynamicActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneDynamicActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies the layout params. addView runs only on request, and
    // then the parent must not be null.
    View root = inflater.inflate(R.layout.zone_dynamic_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneDynamicActivityItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be named in the error.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing: with both
      // activityIv and startMonth absent, the message names activityIv.
      id = R.id.activityIv;
      ImageView activityIv = ViewBindings.findChildViewById(rootView, id);
      if (activityIv == null) {
        break missingId;
      }

      id = R.id.activityTitleTv;
      TextView activityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleTv == null) {
        break missingId;
      }

      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.cityTv;
      TextView cityTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endDateLayout;
      // findChildViewById is generic, so the CardView type is enforced by the cast at this
      // assignment, not by the lookup.
      CardView endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.endDateLine;
      View endDateLine = ViewBindings.findChildViewById(rootView, id);
      if (endDateLine == null) {
        break missingId;
      }

      id = R.id.endMonth;
      TextView endMonth = ViewBindings.findChildViewById(rootView, id);
      if (endMonth == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startDateLayout;
      CardView startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = R.id.startDateLine;
      View startDateLine = ViewBindings.findChildViewById(rootView, id);
      if (startDateLine == null) {
        break missingId;
      }

      id = R.id.startMonth;
      TextView startMonth = ViewBindings.findChildViewById(rootView, id);
      if (startMonth == null) {
        break missingId;
      }

      // Arguments must follow the constructor order. Swapping same-typed ones, such as endDate
      // with startDate or endMonth with startMonth, would compile and bind the wrong views.
      return new ZoneDynamicActivityItemBinding((ConstraintLayout) rootView, activityIv,
          activityTitleTv, addressTv, cityTv, endDate, endDateLayout, endDateLine, endMonth,
          startDate, startDateLayout, startDateLine, startMonth);
    }
    // Turns the failing id back into its full resource name, in the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

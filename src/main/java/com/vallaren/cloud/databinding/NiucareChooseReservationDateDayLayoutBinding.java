/*
 * Binds a week header of seven day-label TextViews, seven auto-fitting week-day views and a
 * divider, all placed inside a container that the caller supplies. This layout is merged into an
 * existing parent: inflate requires a parent, inflates straight into it and then binds the parent
 * itself, so getRoot returns that container. bind checks the fifteen children one at a time and
 * throws on the first one it cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.autotextview.AutofitTextView;

import java.util.Objects;

public final class NiucareChooseReservationDateDayLayoutBinding implements ViewBinding {
  /**
   * Holds the container the layout was inflated into, or whatever view was passed to bind. It is
   * never cast, so any View type is accepted.
   */
  @NonNull
  private final View root;

  @NonNull
  public final TextView dayLabelTv1;

  @NonNull
  public final TextView dayLabelTv2;

  @NonNull
  public final TextView dayLabelTv3;

  @NonNull
  public final TextView dayLabelTv4;

  @NonNull
  public final TextView dayLabelTv5;

  @NonNull
  public final TextView dayLabelTv6;

  @NonNull
  public final TextView dayLabelTv7;

  /**
   * bind finds this view under R.id.line, not R.id.lineView, so the divider in the layout must
   * carry that ID.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final AutofitTextView weekDay1;

  @NonNull
  public final AutofitTextView weekDay2;

  @NonNull
  public final AutofitTextView weekDay3;

  @NonNull
  public final AutofitTextView weekDay4;

  @NonNull
  public final AutofitTextView weekDay5;

  @NonNull
  public final AutofitTextView weekDay6;

  @NonNull
  public final AutofitTextView weekDay7;

  private NiucareChooseReservationDateDayLayoutBinding(@NonNull View rootView,
      @NonNull TextView dayLabelTv1, @NonNull TextView dayLabelTv2, @NonNull TextView dayLabelTv3,
      @NonNull TextView dayLabelTv4, @NonNull TextView dayLabelTv5, @NonNull TextView dayLabelTv6,
      @NonNull TextView dayLabelTv7, @NonNull View lineView, @NonNull AutofitTextView weekDay1,
      @NonNull AutofitTextView weekDay2, @NonNull AutofitTextView weekDay3,
      @NonNull AutofitTextView weekDay4, @NonNull AutofitTextView weekDay5,
      @NonNull AutofitTextView weekDay6, @NonNull AutofitTextView weekDay7) {
    this.root = rootView;
    this.dayLabelTv1 = dayLabelTv1;
    this.dayLabelTv2 = dayLabelTv2;
    this.dayLabelTv3 = dayLabelTv3;
    this.dayLabelTv4 = dayLabelTv4;
    this.dayLabelTv5 = dayLabelTv5;
    this.dayLabelTv6 = dayLabelTv6;
    this.dayLabelTv7 = dayLabelTv7;
    this.lineView = lineView;
    this.weekDay1 = weekDay1;
    this.weekDay2 = weekDay2;
    this.weekDay3 = weekDay3;
    this.weekDay4 = weekDay4;
    this.weekDay5 = weekDay5;
    this.weekDay6 = weekDay6;
    this.weekDay7 = weekDay7;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Only a parent-taking form exists, because the inflated views are added directly to parent and
   * bind then searches parent for them.
   */
  @NonNull
  public static NiucareChooseReservationDateDayLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is "parent", before the inflater
    // runs.
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, the two-argument inflate attaches the result to parent. The
    // returned view is ignored, since bind works from parent.
    inflater.inflate(R.layout.niucare_choose_reservation_date_day_layout, parent);
    // bind searches everything beneath parent, including views it held before this call, and takes
    // the first match for each ID.
    return bind(parent);
  }

  @NonNull
  public static NiucareChooseReservationDateDayLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: labels 1 to 7, then the line, then week days 1 to 7. id always
    // holds the ID being searched, so after a break it names the first absent view.
    missingId: {
      id = R.id.dayLabelTv1;
      TextView dayLabelTv1 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabelTv1 == null) {
        break missingId;
      }

      id = R.id.dayLabelTv2;
      TextView dayLabelTv2 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabelTv2 == null) {
        break missingId;
      }

      id = R.id.dayLabelTv3;
      TextView dayLabelTv3 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabelTv3 == null) {
        break missingId;
      }

      id = R.id.dayLabelTv4;
      TextView dayLabelTv4 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabelTv4 == null) {
        break missingId;
      }

      id = R.id.dayLabelTv5;
      TextView dayLabelTv5 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabelTv5 == null) {
        break missingId;
      }

      id = R.id.dayLabelTv6;
      TextView dayLabelTv6 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabelTv6 == null) {
        break missingId;
      }

      id = R.id.dayLabelTv7;
      TextView dayLabelTv7 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabelTv7 == null) {
        break missingId;
      }

      id = R.id.line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.weekDay1;
      AutofitTextView weekDay1 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay1 == null) {
        break missingId;
      }

      id = R.id.weekDay2;
      AutofitTextView weekDay2 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay2 == null) {
        break missingId;
      }

      id = R.id.weekDay3;
      AutofitTextView weekDay3 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay3 == null) {
        break missingId;
      }

      id = R.id.weekDay4;
      AutofitTextView weekDay4 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay4 == null) {
        break missingId;
      }

      id = R.id.weekDay5;
      AutofitTextView weekDay5 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay5 == null) {
        break missingId;
      }

      id = R.id.weekDay6;
      AutofitTextView weekDay6 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay6 == null) {
        break missingId;
      }

      id = R.id.weekDay7;
      AutofitTextView weekDay7 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay7 == null) {
        break missingId;
      }

      return new NiucareChooseReservationDateDayLayoutBinding(rootView, dayLabelTv1, dayLabelTv2,
          dayLabelTv3, dayLabelTv4, dayLabelTv5, dayLabelTv6, dayLabelTv7, lineView, weekDay1,
          weekDay2, weekDay3, weekDay4, weekDay5, weekDay6, weekDay7);
    }
    // Example: if a layout lacks the fourth week-day view, the eleven earlier checks pass and the
    // block breaks with id equal to R.id.weekDay4. The exception message then carries that ID's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of one row in a reservation-time list: a FrameLayout root containing a time
 * TextView, a check-mark view and a divider. inflate builds the row, optionally adds it to a
 * parent, and hands it to bind. bind returns a binding only when all three children are present.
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

public final class NiucareChooseReservationDateListAdapterItemBinding implements ViewBinding {
  /**
   * bind casts the row view to FrameLayout, so a row whose top view is another type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView bookTimeTv;

  @NonNull
  public final View checkboxImg;

  @NonNull
  public final View lineView;

  private NiucareChooseReservationDateListAdapterItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bookTimeTv, @NonNull View checkboxImg, @NonNull View lineView) {
    this.root = rootView;
    this.bookTimeTv = bookTimeTv;
    this.checkboxImg = checkboxImg;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NiucareChooseReservationDateListAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareChooseReservationDateListAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always gets the row's own root. A list parent passed here
    // only lends its layout params.
    View root = inflater.inflate(R.layout.niucare_choose_reservation_date_list_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucareChooseReservationDateListAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    // If checkboxImg is absent, id is left at R.id.checkboxImg, lineView is never searched, and
    // the thrown message names checkboxImg.
    missingId: {
      id = R.id.bookTimeTv;
      TextView bookTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (bookTimeTv == null) {
        break missingId;
      }

      id = R.id.checkboxImg;
      View checkboxImg = ViewBindings.findChildViewById(rootView, id);
      if (checkboxImg == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      return new NiucareChooseReservationDateListAdapterItemBinding((FrameLayout) rootView,
          bookTimeTv, checkboxImg, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

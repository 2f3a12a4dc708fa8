/*
 * Binds one row of the car-list pop view, which is a LinearLayout holding a name label and a
 * divider view. Rows are created through inflate, which always calls bind, or by calling bind on
 * an existing row view, for example one recycled by a list adapter. Once bind has found both
 * children it returns an immutable holder, so callers can keep it and update the name text without
 * searching again.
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

public final class RidingActivityCarListPopviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ridingCarNameTv;

  @NonNull
  public final View tvCarDividerView;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked that
   * each argument is present.
   */
  private RidingActivityCarListPopviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ridingCarNameTv, @NonNull View tvCarDividerView) {
    this.rootView = rootView;
    this.ridingCarNameTv = ridingCarNameTv;
    this.tvCarDividerView = tvCarDividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidingActivityCarListPopviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingActivityCarListPopviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate does not attach the row here. When attachToParent is true it adds the row below; a
    // list adapter would normally pass false and let the list attach the row itself.
    View root = inflater.inflate(R.layout.riding_activity_car_list_popview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingActivityCarListPopviewItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The name label is checked before the divider, so a row missing both reports the label's
      // id.
      id = R.id.riding_car_name_tv;
      TextView ridingCarNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingCarNameTv == null) {
        break missingId;
      }

      id = R.id.tv_car_divider_view;
      View tvCarDividerView = ViewBindings.findChildViewById(rootView, id);
      if (tvCarDividerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RidingActivityCarListPopviewItemBinding((LinearLayout) rootView, ridingCarNameTv,
          tvCarDividerView);
    }
    // This point is reached only through a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

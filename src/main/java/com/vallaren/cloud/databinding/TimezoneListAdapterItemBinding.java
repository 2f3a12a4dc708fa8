/*
 * Binds one row of the timezone list: a LinearLayout with a divider view, a selection image and
 * two text views for the zone name and value. For adapter rows, calling inflate with a parent and
 * attachToParent false gives the row the parent's layout params without adding it. bind then
 * resolves the four children, or throws naming the first id it cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TimezoneListAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This child is required like the others, so a row layout without dividerView makes bind throw.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView timeZoneNameTv;

  @NonNull
  public final TextView timeZoneValueTv;

  private TimezoneListAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerView, @NonNull ImageView ivSelected, @NonNull TextView timeZoneNameTv,
      @NonNull TextView timeZoneValueTv) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.ivSelected = ivSelected;
    this.timeZoneNameTv = timeZoneNameTv;
    this.timeZoneValueTv = timeZoneValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimezoneListAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimezoneListAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params unless
    // attachToParent adds the row below.
    View root = inflater.inflate(R.layout.timezone_list_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimezoneListAdapterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup order is divider, image, name, value. With several ids missing, the first in
      // this order is the one reported.
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.timeZoneNameTv;
      TextView timeZoneNameTv = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneNameTv == null) {
        break missingId;
      }

      id = R.id.timeZoneValueTv;
      TextView timeZoneValueTv = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneValueTv == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all four lookups, so a root of another type fails
      // here with ClassCastException.
      return new TimezoneListAdapterItemBinding((LinearLayout) rootView, dividerView, ivSelected,
          timeZoneNameTv, timeZoneValueTv);
    }
    // Example: if only timeZoneValueTv is missing, id still holds R.id.timeZoneValueTv, and
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

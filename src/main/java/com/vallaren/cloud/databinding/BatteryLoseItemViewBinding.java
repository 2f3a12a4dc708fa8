/*
 * Wraps the battery_lose_item_view layout, whose root is a ConstraintLayout, in an object holding
 * typed references to one plain View and nine TextViews inside it. Both inflate overloads build
 * the view tree and pass it to bind, and callers may also call bind directly on a tree they
 * already have. bind looks up every child by id and only then calls the private constructor, so a
 * binding either holds the full set of views or is never created.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

/**
 * Instances come only from bind, so every public field is non-null and points into the tree
 * returned by getRoot.
 */
public final class BatteryLoseItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View batteryItemBg;

  @NonNull
  public final TextView batteryItemCarModel;

  @NonNull
  public final TextView batteryItemCarTips;

  @NonNull
  public final TextView batteryItemFirst;

  @NonNull
  public final TextView batteryItemFirstTips;

  @NonNull
  public final TextView batteryItemId;

  @NonNull
  public final TextView batteryItemLast;

  @NonNull
  public final TextView batteryItemLastTips;

  @NonNull
  public final TextView batteryItemName;

  @NonNull
  public final TextView batteryItemNoSelect;

  private BatteryLoseItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull View batteryItemBg,
      @NonNull TextView batteryItemCarModel, @NonNull TextView batteryItemCarTips,
      @NonNull TextView batteryItemFirst, @NonNull TextView batteryItemFirstTips,
      @NonNull TextView batteryItemId, @NonNull TextView batteryItemLast,
      @NonNull TextView batteryItemLastTips, @NonNull TextView batteryItemName,
      @NonNull TextView batteryItemNoSelect) {
    this.rootView = rootView;
    this.batteryItemBg = batteryItemBg;
    this.batteryItemCarModel = batteryItemCarModel;
    this.batteryItemCarTips = batteryItemCarTips;
    this.batteryItemFirst = batteryItemFirst;
    this.batteryItemFirstTips = batteryItemFirstTips;
    this.batteryItemId = batteryItemId;
    this.batteryItemLast = batteryItemLast;
    this.batteryItemLastTips = batteryItemLastTips;
    this.batteryItemName = batteryItemName;
    this.batteryItemNoSelect = batteryItemNoSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryLoseItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is built with no parent, so no parent layout parameters are applied and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryLoseItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than the parent,
    // which is what bind needs. The parent is still given so that its layout parameters apply.
    // With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.battery_lose_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryLoseItemViewBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    // A break out of this labeled block skips the return and leaves id holding the lookup that
    // failed. For example, if battery_item_car_tips is absent, the bg and car_model lookups
    // succeed, id stays at R.id.battery_item_car_tips, and the exception names that entry.
    missingId: {
      id = R.id.battery_item_bg;
      View batteryItemBg = ViewBindings.findChildViewById(rootView, id);
      if (batteryItemBg == null) {
        break missingId;
      }

      id = R.id.battery_item_car_model;
      TextView batteryItemCarModel = ViewBindings.findChildViewById(rootView, id);
      if (batteryItemCarModel == null) {
        break missingId;
      }

      id = R.id.battery_item_car_tips;
      TextView batteryItemCarTips = ViewBindings.findChildViewById(rootView, id);
      if (batteryItemCarTips == null) {
        break missingId;
      }

      id = R.id.battery_item_first;
      TextView batteryItemFirst = ViewBindings.findChildViewById(rootView, id);
      if (batteryItemFirst == null) {
        break missingId;
      }

      id = R.id.battery_item_first_tips;
      TextView batteryItemFirstTips = ViewBindings.findChildViewById(rootView, id);
      if (batteryItemFirstTips == null) {
        break missingId;
      }

      id = R.id.battery_item_id;
      TextView batteryItemId = ViewBindings.findChildViewById(rootView, id);
      if (batteryItemId == null) {
        break missingId;
      }

      id = R.id.battery_item_last;
      TextView batteryItemLast = ViewBindings.findChildViewById(rootView, id);
      if (batteryItemLast == null) {
        break missingId;
      }

      id = R.id.battery_item_last_tips;
      TextView batteryItemLastTips = ViewBindings.findChildViewById(rootView, id);
      if (batteryItemLastTips == null) {
        break missingId;
      }

      id = R.id.battery_item_name;
      TextView batteryItemName = ViewBindings.findChildViewById(rootView, id);
      if (batteryItemName == null) {
        break missingId;
      }

      id = R.id.battery_item_no_select;
      TextView batteryItemNoSelect = ViewBindings.findChildViewById(rootView, id);
      if (batteryItemNoSelect == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type ends in
      // ClassCastException after all lookups have passed.
      return new BatteryLoseItemViewBinding((ConstraintLayout) rootView, batteryItemBg,
          batteryItemCarModel, batteryItemCarTips, batteryItemFirst, batteryItemFirstTips,
          batteryItemId, batteryItemLast, batteryItemLastTips, batteryItemName, batteryItemNoSelect);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

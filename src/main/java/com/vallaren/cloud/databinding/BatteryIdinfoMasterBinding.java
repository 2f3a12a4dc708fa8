/*
 * Gives typed access to the views of the battery_idinfo_master layout: a LinearLayout root
 * containing three LinearLayout items, three title and three description TextViews, and a divider
 * View. inflate builds the tree and hands its root to bind. bind looks up all ten views by id and
 * either builds the binding or throws a NullPointerException naming the first missing id.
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

public final class BatteryIdinfoMasterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTv1;

  @NonNull
  public final TextView descTv2;

  @NonNull
  public final TextView descTv3;

  /**
   * Typed as a plain View, so a view of any class that carries this id satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout item1;

  @NonNull
  public final LinearLayout item2;

  @NonNull
  public final LinearLayout item3;

  @NonNull
  public final TextView titleTv1;

  @NonNull
  public final TextView titleTv2;

  @NonNull
  public final TextView titleTv3;

  private BatteryIdinfoMasterBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv1,
      @NonNull TextView descTv2, @NonNull TextView descTv3, @NonNull View dividerView,
      @NonNull LinearLayout item1, @NonNull LinearLayout item2, @NonNull LinearLayout item3,
      @NonNull TextView titleTv1, @NonNull TextView titleTv2, @NonNull TextView titleTv3) {
    this.rootView = rootView;
    this.descTv1 = descTv1;
    this.descTv2 = descTv2;
    this.descTv3 = descTv3;
    this.dividerView = dividerView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.titleTv1 = titleTv1;
    this.titleTv2 = titleTv2;
    this.titleTv3 = titleTv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryIdinfoMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryIdinfoMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the next step, so bind receives
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.battery_idinfo_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryIdinfoMasterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Same labeled-block pattern: a miss breaks out with id naming the absent view. For example,
    // if item2 is missing, id holds R.id.item2, descTv1 through item1 have already been found, and
    // the views after item2 are never looked up.
    missingId: {
      id = R.id.descTv1;
      TextView descTv1 = ViewBindings.findChildViewById(rootView, id);
      if (descTv1 == null) {
        break missingId;
      }

      id = R.id.descTv2;
      TextView descTv2 = ViewBindings.findChildViewById(rootView, id);
      if (descTv2 == null) {
        break missingId;
      }

      id = R.id.descTv3;
      TextView descTv3 = ViewBindings.findChildViewById(rootView, id);
      if (descTv3 == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.item1;
      LinearLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      LinearLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      LinearLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.titleTv1;
      TextView titleTv1 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv1 == null) {
        break missingId;
      }

      id = R.id.titleTv2;
      TextView titleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv2 == null) {
        break missingId;
      }

      id = R.id.titleTv3;
      TextView titleTv3 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv3 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. The numbered views must be passed
      // in constructor order, since swapping two arguments of the same type would still compile.
      return new BatteryIdinfoMasterBinding((LinearLayout) rootView, descTv1, descTv2, descTv3,
          dividerView, item1, item2, item3, titleTv1, titleTv2, titleTv3);
    }
    // Reached only through a break; id holds the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the riding_map_route_path_item layout: a ConstraintLayout root plus a check icon and three
 * text views. inflate inflates detached, optionally attaches, then calls bind, which requires all
 * four children and names the first missing id in a NullPointerException. The root is exposed
 * twice, once through getRoot and once as parentLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class RidingMapRoutePathItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind casts rootView and passes it for both rootView and this field.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatImageView ridingMapRouteChecked;

  @NonNull
  public final TextView ridingMapRoutePathDistance;

  @NonNull
  public final TextView ridingMapRoutePathTime;

  @NonNull
  public final TextView ridingMapRouteTrafficLight;

  private RidingMapRoutePathItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout, @NonNull AppCompatImageView ridingMapRouteChecked,
      @NonNull TextView ridingMapRoutePathDistance, @NonNull TextView ridingMapRoutePathTime,
      @NonNull TextView ridingMapRouteTrafficLight) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.ridingMapRouteChecked = ridingMapRouteChecked;
    this.ridingMapRoutePathDistance = ridingMapRoutePathDistance;
    this.ridingMapRoutePathTime = ridingMapRoutePathTime;
    this.ridingMapRouteTrafficLight = ridingMapRouteTrafficLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidingMapRoutePathItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingMapRoutePathItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.riding_map_route_path_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingMapRoutePathItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root itself rather than looked up, so it can never be missing; a root that
      // is not a ConstraintLayout throws ClassCastException here, before any child lookup and
      // before id is assigned.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first absent view, so a missing check icon is
      // reported even if the three text views are also absent.
      id = R.id.ridingMapRouteChecked;
      AppCompatImageView ridingMapRouteChecked = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteChecked == null) {
        break missingId;
      }

      id = R.id.ridingMapRoutePathDistance;
      TextView ridingMapRoutePathDistance = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRoutePathDistance == null) {
        break missingId;
      }

      id = R.id.ridingMapRoutePathTime;
      TextView ridingMapRoutePathTime = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRoutePathTime == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteTrafficLight;
      TextView ridingMapRouteTrafficLight = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteTrafficLight == null) {
        break missingId;
      }

      // Passes the same rootView cast for both the root and parentLayout, matching the
      // constructor's parameter order.
      return new RidingMapRoutePathItemBinding((ConstraintLayout) rootView, parentLayout,
          ridingMapRouteChecked, ridingMapRoutePathDistance, ridingMapRoutePathTime,
          ridingMapRouteTrafficLight);
    }
    // Reached only through a break, so id always holds an assigned value here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the riding_map_search_poi_item layout: a ConstraintLayout root, exposed both as the root
 * and as parentLayout, a Guideline and three TextViews. inflate creates the tree and passes it to
 * bind, which casts the root first, then looks up the four children in order and throws naming the
 * first one missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class RidingMapSearchPoiItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; both come from casting the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * A Guideline is an invisible ConstraintLayout helper that other views are constrained to; it
   * draws nothing but is still required, so bind throws without it.
   */
  @NonNull
  public final Guideline ridingMapSearchItemGuideline;

  @NonNull
  public final TextView ridingMapSearchPoiAddressTv;

  @NonNull
  public final TextView ridingMapSearchPoiDistanceTv;

  @NonNull
  public final TextView ridingMapSearchPoiNameTv;

  private RidingMapSearchPoiItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout, @NonNull Guideline ridingMapSearchItemGuideline,
      @NonNull TextView ridingMapSearchPoiAddressTv,
      @NonNull TextView ridingMapSearchPoiDistanceTv, @NonNull TextView ridingMapSearchPoiNameTv) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.ridingMapSearchItemGuideline = ridingMapSearchItemGuideline;
    this.ridingMapSearchPoiAddressTv = ridingMapSearchPoiAddressTv;
    this.ridingMapSearchPoiDistanceTv = ridingMapSearchPoiDistanceTv;
    this.ridingMapSearchPoiNameTv = ridingMapSearchPoiNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidingMapSearchPoiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingMapSearchPoiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root, not parent, is returned and bound; parent only
    // supplies LayoutParams here.
    View root = inflater.inflate(R.layout.riding_map_search_poi_item, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingMapSearchPoiItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast, since findChildViewById checks only descendants; a root of
      // another type throws ClassCastException here before any lookup runs.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.ridingMapSearchItemGuideline;
      // Checks run top to bottom and the first miss ends them: with both the guideline and the
      // name TextView absent, the message names the guideline.
      Guideline ridingMapSearchItemGuideline = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchItemGuideline == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchPoiAddressTv;
      TextView ridingMapSearchPoiAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchPoiAddressTv == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchPoiDistanceTv;
      TextView ridingMapSearchPoiDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchPoiDistanceTv == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchPoiNameTv;
      TextView ridingMapSearchPoiNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchPoiNameTv == null) {
        break missingId;
      }

      return new RidingMapSearchPoiItemBinding((ConstraintLayout) rootView, parentLayout,
          ridingMapSearchItemGuideline, ridingMapSearchPoiAddressTv, ridingMapSearchPoiDistanceTv,
          ridingMapSearchPoiNameTv);
    }
    // id is the one whose lookup returned null; its full resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

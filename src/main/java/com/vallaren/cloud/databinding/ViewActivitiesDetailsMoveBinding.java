/*
 * Gives typed access to six ImageFilterView and six RelativeLayout children of the
 * view_activities_details_move layout. inflate adds the layout's children straight into the
 * supplied parent and then binds against that parent, so the parent becomes the root that getRoot
 * returns. bind can also be called on any existing view that already holds these ids. It checks
 * the twelve children in a fixed order, all images before all containers, and throws on the first
 * one missing, so a returned binding has every field set.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class ViewActivitiesDetailsMoveBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. No cast is applied to it, so any View type is accepted as
   * the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageFilterView detailsIv1;

  @NonNull
  public final ImageFilterView detailsIv2;

  @NonNull
  public final ImageFilterView detailsIv3;

  @NonNull
  public final ImageFilterView detailsIv4;

  @NonNull
  public final ImageFilterView detailsIv5;

  @NonNull
  public final ImageFilterView detailsIv6;

  @NonNull
  public final RelativeLayout detailsRl1;

  @NonNull
  public final RelativeLayout detailsRl2;

  @NonNull
  public final RelativeLayout detailsRl3;

  @NonNull
  public final RelativeLayout detailsRl4;

  @NonNull
  public final RelativeLayout detailsRl5;

  @NonNull
  public final RelativeLayout detailsRl6;

  /**
   * Reached only from bind, after all twelve lookups succeed.
   */
  private ViewActivitiesDetailsMoveBinding(@NonNull View rootView,
      @NonNull ImageFilterView detailsIv1, @NonNull ImageFilterView detailsIv2,
      @NonNull ImageFilterView detailsIv3, @NonNull ImageFilterView detailsIv4,
      @NonNull ImageFilterView detailsIv5, @NonNull ImageFilterView detailsIv6,
      @NonNull RelativeLayout detailsRl1, @NonNull RelativeLayout detailsRl2,
      @NonNull RelativeLayout detailsRl3, @NonNull RelativeLayout detailsRl4,
      @NonNull RelativeLayout detailsRl5, @NonNull RelativeLayout detailsRl6) {
    this.rootView = rootView;
    this.detailsIv1 = detailsIv1;
    this.detailsIv2 = detailsIv2;
    this.detailsIv3 = detailsIv3;
    this.detailsIv4 = detailsIv4;
    this.detailsIv5 = detailsIv5;
    this.detailsIv6 = detailsIv6;
    this.detailsRl1 = detailsRl1;
    this.detailsRl2 = detailsRl2;
    this.detailsRl3 = detailsRl3;
    this.detailsRl4 = detailsRl4;
    this.detailsRl5 = detailsRl5;
    this.detailsRl6 = detailsRl6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is mandatory: Objects.requireNonNull throws a NullPointerException with message
   * "parent" before anything is inflated. parent must exist because the children are attached to
   * it and it is then the root.
   */
  @NonNull
  public static ViewActivitiesDetailsMoveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument LayoutInflater.inflate attaches to a non-null root, so the layout's views
    // become children of parent. The returned view is ignored because bind works from parent.
    inflater.inflate(R.layout.view_activities_details_move, parent);
    // Lookups search parent's existing children first and the newly inflated ones after them. Any
    // other children parent already holds stay in place, and a pre-existing child carrying one of
    // these ids may be found instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static ViewActivitiesDetailsMoveBinding bind(@NonNull View rootView) {
    // The first missing child leaves its id in id and breaks out of the block.
    int id;
    missingId: {
      // Example: if details_iv1 to details_iv5 are present but details_iv6 is absent, the sixth
      // break leaves id at R.id.details_iv6 and no RelativeLayout lookup runs.
      id = R.id.details_iv1;
      ImageFilterView detailsIv1 = ViewBindings.findChildViewById(rootView, id);
      if (detailsIv1 == null) {
        break missingId;
      }

      id = R.id.details_iv2;
      ImageFilterView detailsIv2 = ViewBindings.findChildViewById(rootView, id);
      if (detailsIv2 == null) {
        break missingId;
      }

      id = R.id.details_iv3;
      ImageFilterView detailsIv3 = ViewBindings.findChildViewById(rootView, id);
      if (detailsIv3 == null) {
        break missingId;
      }

      id = R.id.details_iv4;
      ImageFilterView detailsIv4 = ViewBindings.findChildViewById(rootView, id);
      if (detailsIv4 == null) {
        break missingId;
      }

      id = R.id.details_iv5;
      ImageFilterView detailsIv5 = ViewBindings.findChildViewById(rootView, id);
      if (detailsIv5 == null) {
        break missingId;
      }

      id = R.id.details_iv6;
      ImageFilterView detailsIv6 = ViewBindings.findChildViewById(rootView, id);
      if (detailsIv6 == null) {
        break missingId;
      }

      id = R.id.details_rl1;
      RelativeLayout detailsRl1 = ViewBindings.findChildViewById(rootView, id);
      if (detailsRl1 == null) {
        break missingId;
      }

      id = R.id.details_rl2;
      RelativeLayout detailsRl2 = ViewBindings.findChildViewById(rootView, id);
      if (detailsRl2 == null) {
        break missingId;
      }

      id = R.id.details_rl3;
      RelativeLayout detailsRl3 = ViewBindings.findChildViewById(rootView, id);
      if (detailsRl3 == null) {
        break missingId;
      }

      id = R.id.details_rl4;
      RelativeLayout detailsRl4 = ViewBindings.findChildViewById(rootView, id);
      if (detailsRl4 == null) {
        break missingId;
      }

      id = R.id.details_rl5;
      RelativeLayout detailsRl5 = ViewBindings.findChildViewById(rootView, id);
      if (detailsRl5 == null) {
        break missingId;
      }

      id = R.id.details_rl6;
      RelativeLayout detailsRl6 = ViewBindings.findChildViewById(rootView, id);
      if (detailsRl6 == null) {
        break missingId;
      }

      // rootView is passed on uncast and is the same object getRoot later returns.
      return new ViewActivitiesDetailsMoveBinding(rootView, detailsIv1, detailsIv2, detailsIv3,
          detailsIv4, detailsIv5, detailsIv6, detailsRl1, detailsRl2, detailsRl3, detailsRl4,
          detailsRl5, detailsRl6);
    }
    // Resource lookup by name; the message reads like "Missing required view with ID:
    // com.vallaren.cloud:id/details_iv1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

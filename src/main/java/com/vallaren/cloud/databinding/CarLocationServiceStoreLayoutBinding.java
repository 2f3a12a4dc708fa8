/*
 * Turns an inflated car_location_service_store_layout view tree into an object whose public fields
 * hold its eleven child views, typed as text, image, rating, tag-cloud and plain views. Both
 * inflate overloads end in bind. bind looks each child up by resource id in a fixed order, then
 * either builds the binding or throws naming the first id it could not find. The root is kept as a
 * CarLocationServiceStoreLayout and handed back by getRoot.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.carlocation.CarLocationServiceStoreLayout;
import com.vallaren.cloud.view.TagCloudView;

public final class CarLocationServiceStoreLayoutBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to CarLocationServiceStoreLayout; getRoot returns it
   * unchanged, so callers reach the custom root type without casting.
   */
  @NonNull
  private final CarLocationServiceStoreLayout rootView;

  @NonNull
  public final TextView branchesAddress;

  @NonNull
  public final TextView branchesKm;

  @NonNull
  public final LinearLayout callPhone;

  @NonNull
  public final ImageView niuBranchesImg;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout ratingBarLayout;

  @NonNull
  public final TextView ratingBarScore;

  @NonNull
  public final TextView serviceMaintenanceNumber;

  @NonNull
  public final TagCloudView tagCloudView;

  @NonNull
  public final TextView textCarLocationShopTitle;

  @NonNull
  public final View verticalLine;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null before it is stored.
   */
  private CarLocationServiceStoreLayoutBinding(@NonNull CarLocationServiceStoreLayout rootView,
      @NonNull TextView branchesAddress, @NonNull TextView branchesKm,
      @NonNull LinearLayout callPhone, @NonNull ImageView niuBranchesImg,
      @NonNull RatingBar ratingBar, @NonNull LinearLayout ratingBarLayout,
      @NonNull TextView ratingBarScore, @NonNull TextView serviceMaintenanceNumber,
      @NonNull TagCloudView tagCloudView, @NonNull TextView textCarLocationShopTitle,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.branchesAddress = branchesAddress;
    this.branchesKm = branchesKm;
    this.callPhone = callPhone;
    this.niuBranchesImg = niuBranchesImg;
    this.ratingBar = ratingBar;
    this.ratingBarLayout = ratingBarLayout;
    this.ratingBarScore = ratingBarScore;
    this.serviceMaintenanceNumber = serviceMaintenanceNumber;
    this.tagCloudView = tagCloudView;
    this.textCarLocationShopTitle = textCarLocationShopTitle;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public CarLocationServiceStoreLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLocationServiceStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and is not attached
    // anywhere; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLocationServiceStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, then adds the root by hand; the
    // parent, if given, still supplies layout params. When attachToParent is true the parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.car_location_service_store_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLocationServiceStoreLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    missingId: {
      // id is overwritten before each lookup so that, after a break, it still holds the id that
      // failed; if branches_km and ratingbar were both absent, only branches_km is reported
      // because it is checked first.
      id = R.id.branches_address;
      TextView branchesAddress = ViewBindings.findChildViewById(rootView, id);
      if (branchesAddress == null) {
        break missingId;
      }

      id = R.id.branches_km;
      TextView branchesKm = ViewBindings.findChildViewById(rootView, id);
      if (branchesKm == null) {
        break missingId;
      }

      id = R.id.callPhone;
      LinearLayout callPhone = ViewBindings.findChildViewById(rootView, id);
      if (callPhone == null) {
        break missingId;
      }

      id = R.id.niu_branches_img;
      ImageView niuBranchesImg = ViewBindings.findChildViewById(rootView, id);
      if (niuBranchesImg == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingbar_rl;
      LinearLayout ratingBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarLayout == null) {
        break missingId;
      }

      id = R.id.ratingbar_score;
      TextView ratingBarScore = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarScore == null) {
        break missingId;
      }

      id = R.id.service_maintenance_number;
      TextView serviceMaintenanceNumber = ViewBindings.findChildViewById(rootView, id);
      if (serviceMaintenanceNumber == null) {
        break missingId;
      }

      id = R.id.tag_cloud_view;
      TagCloudView tagCloudView = ViewBindings.findChildViewById(rootView, id);
      if (tagCloudView == null) {
        break missingId;
      }

      id = R.id.text_car_location_shop_title;
      TextView textCarLocationShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCarLocationShopTitle == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException, not
      // the NullPointerException below, if the root is not a CarLocationServiceStoreLayout.
      return new CarLocationServiceStoreLayoutBinding((CarLocationServiceStoreLayout) rootView,
          branchesAddress, branchesKm, callPhone, niuBranchesImg, ratingBar, ratingBarLayout,
          ratingBarScore, serviceMaintenanceNumber, tagCloudView, textCarLocationShopTitle,
          verticalLine);
    }
    // getResourceName yields the full package:type/entry form of the failing id, so the message
    // names the exact layout entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the time_info_center_layout content, which is inflated straight into a parent the caller
 * supplies rather than under a root of its own. Unlike the other bindings here, the root is that
 * parent, typed as a plain View. There is no inflate overload without a parent and no attach flag.
 * bind then resolves eight required children: two address text views, the LinearLayout with id
 * city_recommend_time, the left and right data and month text views, and a RelativeLayout with id
 * layout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TimeInfoCenterLayoutBinding implements ViewBinding {
  /**
   * This holds whatever view bind was given. After inflate, that is the caller's parent, not a
   * view from the layout file.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView activitiesAdressTv;

  @NonNull
  public final TextView adressActive;

  @NonNull
  public final LinearLayout cityRecommendTime;

  @NonNull
  public final TextView dataLeft;

  @NonNull
  public final TextView dataRight;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView monthLeft;

  @NonNull
  public final TextView monthRight;

  private TimeInfoCenterLayoutBinding(@NonNull View rootView,
      @NonNull TextView activitiesAdressTv, @NonNull TextView adressActive,
      @NonNull LinearLayout cityRecommendTime, @NonNull TextView dataLeft,
      @NonNull TextView dataRight, @NonNull RelativeLayout layout, @NonNull TextView monthLeft,
      @NonNull TextView monthRight) {
    this.rootView = rootView;
    this.activitiesAdressTv = activitiesAdressTv;
    this.adressActive = adressActive;
    this.cityRecommendTime = cityRecommendTime;
    this.dataLeft = dataLeft;
    this.dataRight = dataRight;
    this.layout = layout;
    this.monthLeft = monthLeft;
    this.monthRight = monthRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeInfoCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is marked non-null, but this check still makes a null from an unchecked caller
    // fail here, with message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent because parent is non-null. The
    // returned view is therefore not needed, and binding runs against parent.
    inflater.inflate(R.layout.time_info_center_layout, parent);
    // Lookups search under parent, so they cover the new content and any views parent already
    // held.
    return bind(parent);
  }

  @NonNull
  public static TimeInfoCenterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The eight lookups run in field order. For example, if only month_right is missing, the
      // seven before it succeed and the message names month_right.
      id = R.id.activities_adress_tv;
      TextView activitiesAdressTv = ViewBindings.findChildViewById(rootView, id);
      if (activitiesAdressTv == null) {
        break missingId;
      }

      id = R.id.adress_active;
      TextView adressActive = ViewBindings.findChildViewById(rootView, id);
      if (adressActive == null) {
        break missingId;
      }

      id = R.id.city_recommend_time;
      LinearLayout cityRecommendTime = ViewBindings.findChildViewById(rootView, id);
      if (cityRecommendTime == null) {
        break missingId;
      }

      id = R.id.data_left;
      TextView dataLeft = ViewBindings.findChildViewById(rootView, id);
      if (dataLeft == null) {
        break missingId;
      }

      id = R.id.data_right;
      TextView dataRight = ViewBindings.findChildViewById(rootView, id);
      if (dataRight == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.month_left;
      TextView monthLeft = ViewBindings.findChildViewById(rootView, id);
      if (monthLeft == null) {
        break missingId;
      }

      id = R.id.month_right;
      TextView monthRight = ViewBindings.findChildViewById(rootView, id);
      if (monthRight == null) {
        break missingId;
      }

      // rootView is not cast here, so a root of any View type can be bound as long as all eight
      // ids are found beneath it.
      return new TimeInfoCenterLayoutBinding(rootView, activitiesAdressTv, adressActive,
          cityRecommendTime, dataLeft, dataRight, layout, monthLeft, monthRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

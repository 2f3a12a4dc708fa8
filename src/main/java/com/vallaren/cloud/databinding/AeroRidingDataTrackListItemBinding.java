/*
 * Holds the eleven required child views of one track list row under a LinearLayout root. They
 * include a SwipeMenuLayout, a FrameLayout contentLayout, the ImageView rideTrackArrowIcon and
 * nine TextViews such as delTextView, the two address views and the distance, duration, speed and
 * time views. inflate builds the row from its layout resource without attaching by default. bind
 * resolves every ID in the order declared, so adding or renaming a view in the layout means
 * changing the field, the constructor and the lookup chain together. Any ID it cannot find stops
 * binding with that ID's resource name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SwipeMenuLayout;

public final class AeroRidingDataTrackListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView delTextView;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView endAddress;

  @NonNull
  public final ImageView rideTrackArrowIcon;

  @NonNull
  public final TextView rideTrackDataProcessingTv;

  @NonNull
  public final TextView ridingDurationTv;

  @NonNull
  public final TextView ridingSpeedTv;

  @NonNull
  public final TextView ridingTimeTv;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  /**
   * Arguments come in the same order as the lookups in bind. Because nine of them are TextViews,
   * swapping two would still compile but wire the wrong view to a field.
   */
  private AeroRidingDataTrackListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull TextView delTextView,
      @NonNull TextView distanceTv, @NonNull TextView endAddress,
      @NonNull ImageView rideTrackArrowIcon, @NonNull TextView rideTrackDataProcessingTv,
      @NonNull TextView ridingDurationTv, @NonNull TextView ridingSpeedTv,
      @NonNull TextView ridingTimeTv, @NonNull TextView startAddress,
      @NonNull SwipeMenuLayout swipeMenuLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.delTextView = delTextView;
    this.distanceTv = distanceTv;
    this.endAddress = endAddress;
    this.rideTrackArrowIcon = rideTrackArrowIcon;
    this.rideTrackDataProcessingTv = rideTrackDataProcessingTv;
    this.ridingDurationTv = ridingDurationTv;
    this.ridingSpeedTv = ridingSpeedTv;
    this.ridingTimeTv = ridingTimeTv;
    this.startAddress = startAddress;
    this.swipeMenuLayout = swipeMenuLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroRidingDataTrackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent layout params, as when a list adapter builds the view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroRidingDataTrackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent is used only for layout params; a
    // list parent would usually be left unattached here.
    View root = inflater.inflate(R.layout.aero_riding_data_track_list_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroRidingDataTrackListItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; on failure it is the ID that was not found.
    int id;
    missingId: {
      // The lookups run in alphabetical ID order. If both distanceTv and startAddress are missing,
      // distanceTv is reported because it is checked third.
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delTextView;
      TextView delTextView = ViewBindings.findChildViewById(rootView, id);
      if (delTextView == null) {
        break missingId;
      }

      id = R.id.distanceTv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.endAddress;
      TextView endAddress = ViewBindings.findChildViewById(rootView, id);
      if (endAddress == null) {
        break missingId;
      }

      id = R.id.rideTrackArrowIcon;
      // findChildViewById is generic, so the type of the local variable decides the cast. An ID
      // that names a view other than an ImageView fails here with ClassCastException, not with the
      // missing-view message.
      ImageView rideTrackArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rideTrackArrowIcon == null) {
        break missingId;
      }

      id = R.id.rideTrackDataProcessingTv;
      TextView rideTrackDataProcessingTv = ViewBindings.findChildViewById(rootView, id);
      if (rideTrackDataProcessingTv == null) {
        break missingId;
      }

      id = R.id.ridingDurationTv;
      TextView ridingDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingDurationTv == null) {
        break missingId;
      }

      id = R.id.ridingSpeedTv;
      TextView ridingSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingSpeedTv == null) {
        break missingId;
      }

      id = R.id.ridingTimeTv;
      TextView ridingTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingTimeTv == null) {
        break missingId;
      }

      id = R.id.startAddress;
      TextView startAddress = ViewBindings.findChildViewById(rootView, id);
      if (startAddress == null) {
        break missingId;
      }

      id = R.id.swipeMenuLayout;
      SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root cast to LinearLayout is
      // the last check.
      return new AeroRidingDataTrackListItemBinding((LinearLayout) rootView, contentLayout,
          delTextView, distanceTv, endAddress, rideTrackArrowIcon, rideTrackDataProcessingTv,
          ridingDurationTv, ridingSpeedTv, ridingTimeTv, startAddress, swipeMenuLayout);
    }
    // Builds the exception text from the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

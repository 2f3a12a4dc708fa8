/*
 * Binds the views of the riding_local_riding_track_details_activity layout, a FrameLayout root
 * that holds a scroll area, a map container, two chart views, and text fields for addresses,
 * dates, the user and riding values, to public final fields. The inflate overloads build the tree
 * and pass it to bind. bind resolves 25 children in a fixed order and reports only the first
 * absent one, through a NullPointerException that carries its resource name. A complete lookup
 * yields a holder whose references never change, with the root reachable only through getRoot.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.ride.view.TrackDetailsRidingDataChartView;
import com.vallaren.cloud.view.CircleImageView;

public final class RidingLocalRidingTrackDetailsActivityBinding implements ViewBinding {
  /**
   * Set from rootView cast to FrameLayout, and that cast happens only after every child lookup has
   * passed.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * Has the same class as speedDataChartView; the two are told apart only by their ids.
   */
  @NonNull
  public final TrackDetailsRidingDataChartView altitudeDataChartView;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final TextView endAddress;

  @NonNull
  public final TextView getDateTv;

  @NonNull
  public final Guideline halfLine;

  @NonNull
  public final View horizontalLine0;

  @NonNull
  public final View horizontalLine1;

  @NonNull
  public final View horizontalLine2;

  @NonNull
  public final View horizontalLine3;

  @NonNull
  public final View horizontalLine5;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final TextView maxDipAngleLabelTv;

  @NonNull
  public final TextView maxDipAngleTv;

  @NonNull
  public final TextView maxSlopLabelTv;

  @NonNull
  public final TextView maxSlopTv;

  @NonNull
  public final TextView ridingDistanceTv;

  @NonNull
  public final TextView ridingDurationTv;

  @NonNull
  public final LinearLayout ridingValueLayout;

  @NonNull
  public final FrameLayout screenshotTitleLayout;

  @NonNull
  public final LinearLayout scrollContentLayout;

  @NonNull
  public final TrackDetailsRidingDataChartView speedDataChartView;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final TextView traceDateTv;

  @NonNull
  public final CircleImageView userHeaderImg;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private, with 26 parameters in the same order as the lookups in bind. Several arguments share
   * a type, such as the two chart views or the many TextViews, so swapping two of them still
   * compiles; keep the call in bind aligned with this list.
   */
  private RidingLocalRidingTrackDetailsActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TrackDetailsRidingDataChartView altitudeDataChartView,
      @NonNull ScrollView contentScrollView, @NonNull TextView endAddress,
      @NonNull TextView getDateTv, @NonNull Guideline halfLine, @NonNull View horizontalLine0,
      @NonNull View horizontalLine1, @NonNull View horizontalLine2, @NonNull View horizontalLine3,
      @NonNull View horizontalLine5, @NonNull FrameLayout mapLayout,
      @NonNull TextView maxDipAngleLabelTv, @NonNull TextView maxDipAngleTv,
      @NonNull TextView maxSlopLabelTv, @NonNull TextView maxSlopTv,
      @NonNull TextView ridingDistanceTv, @NonNull TextView ridingDurationTv,
      @NonNull LinearLayout ridingValueLayout, @NonNull FrameLayout screenshotTitleLayout,
      @NonNull LinearLayout scrollContentLayout,
      @NonNull TrackDetailsRidingDataChartView speedDataChartView,
      @NonNull TextView startAddress, @NonNull TextView traceDateTv,
      @NonNull CircleImageView userHeaderImg, @NonNull TextView userNameTv) {
    this.root = rootView;
    this.altitudeDataChartView = altitudeDataChartView;
    this.contentScrollView = contentScrollView;
    this.endAddress = endAddress;
    this.getDateTv = getDateTv;
    this.halfLine = halfLine;
    this.horizontalLine0 = horizontalLine0;
    this.horizontalLine1 = horizontalLine1;
    this.horizontalLine2 = horizontalLine2;
    this.horizontalLine3 = horizontalLine3;
    this.horizontalLine5 = horizontalLine5;
    this.mapLayout = mapLayout;
    this.maxDipAngleLabelTv = maxDipAngleLabelTv;
    this.maxDipAngleTv = maxDipAngleTv;
    this.maxSlopLabelTv = maxSlopLabelTv;
    this.maxSlopTv = maxSlopTv;
    this.ridingDistanceTv = ridingDistanceTv;
    this.ridingDurationTv = ridingDurationTv;
    this.ridingValueLayout = ridingValueLayout;
    this.screenshotTitleLayout = screenshotTitleLayout;
    this.scrollContentLayout = scrollContentLayout;
    this.speedDataChartView = speedDataChartView;
    this.startAddress = startAddress;
    this.traceDateTv = traceDateTv;
    this.userHeaderImg = userHeaderImg;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received as rootView, the outermost view of the layout.
    return root;
  }

  @NonNull
  public static RidingLocalRidingTrackDetailsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached tree; the layout params on the XML root are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingLocalRidingTrackDetailsActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so its layout params apply, and never attaches here; inflating with
    // attach true would return the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.riding_local_riding_track_details_activity, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingLocalRidingTrackDetailsActivityBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. If several views are absent, only the
      // first in this order is named in the error, so fixing one can expose the next.
      id = R.id.altitudeDataChartView;
      // The generic result of findChildViewById is cast to the declared local type, so a view of
      // another class under this id fails here with ClassCastException rather than reaching the
      // missing-view path.
      TrackDetailsRidingDataChartView altitudeDataChartView = ViewBindings.findChildViewById(rootView, R.id.altitudeDataChartView);
      if (altitudeDataChartView == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, R.id.contentScrollView);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.endAddress;
      TextView endAddress = ViewBindings.findChildViewById(rootView, R.id.endAddress);
      if (endAddress == null) {
        break missingId;
      }

      id = R.id.getDateTv;
      TextView getDateTv = ViewBindings.findChildViewById(rootView, R.id.getDateTv);
      if (getDateTv == null) {
        break missingId;
      }

      // A Guideline is a View, so it is found the same way, and its absence is just as fatal as
      // that of a visible child.
      id = R.id.halfLine;
      Guideline halfLine = ViewBindings.findChildViewById(rootView, R.id.halfLine);
      if (halfLine == null) {
        break missingId;
      }

      id = R.id.horizontalLine0;
      View horizontalLine0 = ViewBindings.findChildViewById(rootView, R.id.horizontalLine0);
      if (horizontalLine0 == null) {
        break missingId;
      }

      id = R.id.horizontalLine1;
      View horizontalLine1 = ViewBindings.findChildViewById(rootView, R.id.horizontalLine1);
      if (horizontalLine1 == null) {
        break missingId;
      }

      id = R.id.horizontalLine2;
      View horizontalLine2 = ViewBindings.findChildViewById(rootView, R.id.horizontalLine2);
      if (horizontalLine2 == null) {
        break missingId;
      }

      id = R.id.horizontalLine3;
      View horizontalLine3 = ViewBindings.findChildViewById(rootView, R.id.horizontalLine3);
      if (horizontalLine3 == null) {
        break missingId;
      }

      id = R.id.horizontalLine5;
      View horizontalLine5 = ViewBindings.findChildViewById(rootView, R.id.horizontalLine5);
      if (horizontalLine5 == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, R.id.mapLayout);
      if (mapLayout == null) {
        break missingId;
      }

      // Each label and its value are separate required views; for example, maxDipAngleLabelTv and
      // maxDipAngleTv each need their own id in the layout.
      id = R.id.maxDipAngleLabelTv;
      TextView maxDipAngleLabelTv = ViewBindings.findChildViewById(rootView, R.id.maxDipAngleLabelTv);
      if (maxDipAngleLabelTv == null) {
        break missingId;
      }

      id = R.id.maxDipAngleTv;
      TextView maxDipAngleTv = ViewBindings.findChildViewById(rootView, R.id.maxDipAngleTv);
      if (maxDipAngleTv == null) {
        break missingId;
      }

      id = R.id.maxSlopLabelTv;
      TextView maxSlopLabelTv = ViewBindings.findChildViewById(rootView, R.id.maxSlopLabelTv);
      if (maxSlopLabelTv == null) {
        break missingId;
      }

      id = R.id.maxSlopTv;
      TextView maxSlopTv = ViewBindings.findChildViewById(rootView, R.id.maxSlopTv);
      if (maxSlopTv == null) {
        break missingId;
      }

      id = R.id.ridingDistanceTv;
      TextView ridingDistanceTv = ViewBindings.findChildViewById(rootView, R.id.ridingDistanceTv);
      if (ridingDistanceTv == null) {
        break missingId;
      }

      id = R.id.ridingDurationTv;
      TextView ridingDurationTv = ViewBindings.findChildViewById(rootView, R.id.ridingDurationTv);
      if (ridingDurationTv == null) {
        break missingId;
      }

      id = R.id.ridingValueLayout;
      LinearLayout ridingValueLayout = ViewBindings.findChildViewById(rootView, R.id.ridingValueLayout);
      if (ridingValueLayout == null) {
        break missingId;
      }

      id = R.id.screenshotTitleLayout;
      FrameLayout screenshotTitleLayout = ViewBindings.findChildViewById(rootView, R.id.screenshotTitleLayout);
      if (screenshotTitleLayout == null) {
        break missingId;
      }

      id = R.id.scrollContentLayout;
      LinearLayout scrollContentLayout = ViewBindings.findChildViewById(rootView, R.id.scrollContentLayout);
      if (scrollContentLayout == null) {
        break missingId;
      }

      id = R.id.speedDataChartView;
      TrackDetailsRidingDataChartView speedDataChartView = ViewBindings.findChildViewById(rootView, R.id.speedDataChartView);
      if (speedDataChartView == null) {
        break missingId;
      }

      id = R.id.startAddress;
      TextView startAddress = ViewBindings.findChildViewById(rootView, R.id.startAddress);
      if (startAddress == null) {
        break missingId;
      }

      id = R.id.traceDateTv;
      TextView traceDateTv = ViewBindings.findChildViewById(rootView, R.id.traceDateTv);
      if (traceDateTv == null) {
        break missingId;
      }

      id = R.id.userHeaderImg;
      CircleImageView userHeaderImg = ViewBindings.findChildViewById(rootView, R.id.userHeaderImg);
      if (userHeaderImg == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, R.id.userNameTv);
      if (userNameTv == null) {
        break missingId;
      }

      // Reached only after all 25 lookups returned views. The FrameLayout cast happens here, so a
      // root of another type fails with ClassCastException only after every child was found.
      return new RidingLocalRidingTrackDetailsActivityBinding((FrameLayout) rootView,
          altitudeDataChartView, contentScrollView, endAddress, getDateTv, halfLine,
          horizontalLine0, horizontalLine1, horizontalLine2, horizontalLine3, horizontalLine5,
          mapLayout, maxDipAngleLabelTv, maxDipAngleTv, maxSlopLabelTv, maxSlopTv, ridingDistanceTv,
          ridingDurationTv, ridingValueLayout, screenshotTitleLayout, scrollContentLayout,
          speedDataChartView, startAddress, traceDateTv, userHeaderImg, userNameTv);
    }
    // Only reached through a break. For example, if traceDateTv is absent, id was last set to
    // R.id.traceDateTv, and the message is the prefix followed by its name in
    // package:id/traceDateTv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated track-details layout and exposes thirty-five of its views as typed final
 * fields. Among them are three TrackDetailsRidingDataChartView charts, one
 * TrackDetailsRidingDataAngleChartView, a ScrollView and several FrameLayout and LinearLayout
 * containers. The inflate overloads build the tree from the track-details layout and pass it to
 * bind. Bind looks up every id in turn, breaks out and throws at the first miss, and otherwise
 * hands all views to the private constructor. Nothing is cached or changed afterwards; the binding
 * is only a set of final references into the tree under getRoot.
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

import com.vallaren.aero.view.TrackDetailsRidingDataAngleChartView;
import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.ride.view.TrackDetailsRidingDataChartView;

public final class AeroRidingDataTrackDetailsActivityBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts its argument to FrameLayout, so this binding fits only a layout
   * whose top-level view is a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared with the app's own chart class, so the layout must create that class or a subclass
   * under this id; a plain View there makes binding fail with ClassCastException.
   */
  @NonNull
  public final TrackDetailsRidingDataChartView altitudeDataChartView;

  @NonNull
  public final LinearLayout bpwrAveLayout;

  @NonNull
  public final TextView bpwrAveValueTv;

  @NonNull
  public final LinearLayout bpwrMaxLayout;

  @NonNull
  public final TextView bpwrMaxValueTv;

  @NonNull
  public final LinearLayout consumptionOfHeatLayout;

  @NonNull
  public final TextView consumptionOfHeatTv;

  /**
   * Bound as ScrollView, so callers can scroll it or read its position through this field without
   * casting.
   */
  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final TextView endAddress;

  @NonNull
  public final TrackDetailsRidingDataChartView frequencyDataChartView;

  /**
   * A ConstraintLayout Guideline, a positioning helper that draws nothing; it is still a required
   * view here like any other.
   */
  @NonNull
  public final Guideline halfLine;

  /**
   * Eight separators, horizontalLine0 through horizontalLine7, are held as plain View, so any view
   * class in the layout satisfies their lookups.
   */
  @NonNull
  public final View horizontalLine0;

  @NonNull
  public final View horizontalLine1;

  @NonNull
  public final View horizontalLine2;

  @NonNull
  public final View horizontalLine3;

  @NonNull
  public final View horizontalLine4;

  @NonNull
  public final View horizontalLine5;

  @NonNull
  public final View horizontalLine6;

  @NonNull
  public final View horizontalLine7;

  @NonNull
  public final LinearLayout hrmAveLayout;

  @NonNull
  public final TextView hrmAveValueTv;

  @NonNull
  public final LinearLayout hrmMaxLayout;

  @NonNull
  public final TextView hrmMaxValueTv;

  /**
   * The only field typed with a class from com.vallaren.aero.view; the other three charts share
   * one class from com.vallaren.cloud.modules.ride.view.
   */
  @NonNull
  public final TrackDetailsRidingDataAngleChartView inclinationAngleChartView;

  @NonNull
  public final TextView invisibleTitleTv;

  /**
   * Held as FrameLayout, so callers can add or remove children in it; the binding itself puts
   * nothing inside.
   */
  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final TextView ridingDistanceTv;

  @NonNull
  public final TextView ridingDurationTv;

  @NonNull
  public final TextView ridingTimeTv;

  @NonNull
  public final LinearLayout ridingValueLayout;

  /**
   * Only the container is bound; any views placed in it later are not part of this binding and
   * must be tracked by whoever adds them.
   */
  @NonNull
  public final LinearLayout segmentRidingDataContainer;

  @NonNull
  public final TrackDetailsRidingDataChartView speedDataChartView;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final TextView temperatureTv;

  @NonNull
  public final TextView traceDateTv;

  /**
   * Private, so instances come only from bind after all thirty-five lookups have succeeded.
   * Parameters follow the same alphabetical order as the lookups, so adding a view means changing
   * the fields, this signature and the final constructor call together.
   */
  private AeroRidingDataTrackDetailsActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TrackDetailsRidingDataChartView altitudeDataChartView,
      @NonNull LinearLayout bpwrAveLayout, @NonNull TextView bpwrAveValueTv,
      @NonNull LinearLayout bpwrMaxLayout, @NonNull TextView bpwrMaxValueTv,
      @NonNull LinearLayout consumptionOfHeatLayout, @NonNull TextView consumptionOfHeatTv,
      @NonNull ScrollView contentScrollView, @NonNull TextView endAddress,
      @NonNull TrackDetailsRidingDataChartView frequencyDataChartView, @NonNull Guideline halfLine,
      @NonNull View horizontalLine0, @NonNull View horizontalLine1, @NonNull View horizontalLine2,
      @NonNull View horizontalLine3, @NonNull View horizontalLine4, @NonNull View horizontalLine5,
      @NonNull View horizontalLine6, @NonNull View horizontalLine7,
      @NonNull LinearLayout hrmAveLayout, @NonNull TextView hrmAveValueTv,
      @NonNull LinearLayout hrmMaxLayout, @NonNull TextView hrmMaxValueTv,
      @NonNull TrackDetailsRidingDataAngleChartView inclinationAngleChartView,
      @NonNull TextView invisibleTitleTv, @NonNull FrameLayout mapLayout,
      @NonNull TextView ridingDistanceTv, @NonNull TextView ridingDurationTv,
      @NonNull TextView ridingTimeTv, @NonNull LinearLayout ridingValueLayout,
      @NonNull LinearLayout segmentRidingDataContainer,
      @NonNull TrackDetailsRidingDataChartView speedDataChartView, @NonNull TextView startAddress,
      @NonNull TextView temperatureTv, @NonNull TextView traceDateTv) {
    // Plain reference assignments: each field points at a view inside the live tree, so changes
    // made through a field show up in the displayed layout.
    this.rootView = rootView;
    this.altitudeDataChartView = altitudeDataChartView;
    this.bpwrAveLayout = bpwrAveLayout;
    this.bpwrAveValueTv = bpwrAveValueTv;
    this.bpwrMaxLayout = bpwrMaxLayout;
    this.bpwrMaxValueTv = bpwrMaxValueTv;
    this.consumptionOfHeatLayout = consumptionOfHeatLayout;
    this.consumptionOfHeatTv = consumptionOfHeatTv;
    this.contentScrollView = contentScrollView;
    this.endAddress = endAddress;
    this.frequencyDataChartView = frequencyDataChartView;
    this.halfLine = halfLine;
    this.horizontalLine0 = horizontalLine0;
    this.horizontalLine1 = horizontalLine1;
    this.horizontalLine2 = horizontalLine2;
    this.horizontalLine3 = horizontalLine3;
    this.horizontalLine4 = horizontalLine4;
    this.horizontalLine5 = horizontalLine5;
    this.horizontalLine6 = horizontalLine6;
    this.horizontalLine7 = horizontalLine7;
    this.hrmAveLayout = hrmAveLayout;
    this.hrmAveValueTv = hrmAveValueTv;
    this.hrmMaxLayout = hrmMaxLayout;
    this.hrmMaxValueTv = hrmMaxValueTv;
    this.inclinationAngleChartView = inclinationAngleChartView;
    this.invisibleTitleTv = invisibleTitleTv;
    this.mapLayout = mapLayout;
    this.ridingDistanceTv = ridingDistanceTv;
    this.ridingDurationTv = ridingDurationTv;
    this.ridingTimeTv = ridingTimeTv;
    this.ridingValueLayout = ridingValueLayout;
    this.segmentRidingDataContainer = segmentRidingDataContainer;
    this.speedDataChartView = speedDataChartView;
    this.startAddress = startAddress;
    this.temperatureTv = temperatureTv;
    this.traceDateTv = traceDateTv;
  }

  /**
   * The return type is narrowed from View to FrameLayout, matching the cast bind applies to the
   * root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, leaving the root without layout params from any
   * container.
   */
  @NonNull
  public static AeroRidingDataTrackDetailsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater stops it from attaching, while a non-null parent still supplies
   * layout params for the root; attachToParent then decides whether addView runs.
   */
  @NonNull
  public static AeroRidingDataTrackDetailsActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aero_riding_data_track_details_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any tree whose root is a FrameLayout that contains all thirty-five ids, not only on
   * one produced by inflate.
   */
  @NonNull
  public static AeroRidingDataTrackDetailsActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path after the block;
    // at that point id still holds the value from the lookup that failed.
    missingId: {
      // Lookups run alphabetically and stop at the first miss: if altitudeDataChartView and
      // bpwrAveLayout are found but bpwrAveValueTv is not, id keeps R.id.bpwrAveValueTv and the
      // remaining thirty-two lookups are skipped.
      id = R.id.altitudeDataChartView;
      TrackDetailsRidingDataChartView altitudeDataChartView = ViewBindings.findChildViewById(rootView, id);
      if (altitudeDataChartView == null) {
        break missingId;
      }

      id = R.id.bpwrAveLayout;
      LinearLayout bpwrAveLayout = ViewBindings.findChildViewById(rootView, id);
      if (bpwrAveLayout == null) {
        break missingId;
      }

      id = R.id.bpwrAveValueTv;
      TextView bpwrAveValueTv = ViewBindings.findChildViewById(rootView, id);
      if (bpwrAveValueTv == null) {
        break missingId;
      }

      id = R.id.bpwrMaxLayout;
      LinearLayout bpwrMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (bpwrMaxLayout == null) {
        break missingId;
      }

      id = R.id.bpwrMaxValueTv;
      TextView bpwrMaxValueTv = ViewBindings.findChildViewById(rootView, id);
      if (bpwrMaxValueTv == null) {
        break missingId;
      }

      id = R.id.consumptionOfHeatLayout;
      LinearLayout consumptionOfHeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (consumptionOfHeatLayout == null) {
        break missingId;
      }

      id = R.id.consumptionOfHeatTv;
      TextView consumptionOfHeatTv = ViewBindings.findChildViewById(rootView, id);
      if (consumptionOfHeatTv == null) {
        break missingId;
      }

      // The result type is inferred from the local, so a view under this id that is not a
      // ScrollView throws ClassCastException here instead of reaching the null check.
      id = R.id.contentScrollView;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.endAddress;
      TextView endAddress = ViewBindings.findChildViewById(rootView, id);
      if (endAddress == null) {
        break missingId;
      }

      id = R.id.frequencyDataChartView;
      TrackDetailsRidingDataChartView frequencyDataChartView = ViewBindings.findChildViewById(rootView, id);
      if (frequencyDataChartView == null) {
        break missingId;
      }

      id = R.id.halfLine;
      Guideline halfLine = ViewBindings.findChildViewById(rootView, id);
      if (halfLine == null) {
        break missingId;
      }

      id = R.id.horizontalLine0;
      View horizontalLine0 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine0 == null) {
        break missingId;
      }

      id = R.id.horizontalLine1;
      View horizontalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine1 == null) {
        break missingId;
      }

      id = R.id.horizontalLine2;
      View horizontalLine2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine2 == null) {
        break missingId;
      }

      id = R.id.horizontalLine3;
      View horizontalLine3 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine3 == null) {
        break missingId;
      }

      id = R.id.horizontalLine4;
      View horizontalLine4 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine4 == null) {
        break missingId;
      }

      id = R.id.horizontalLine5;
      View horizontalLine5 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine5 == null) {
        break missingId;
      }

      id = R.id.horizontalLine6;
      View horizontalLine6 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine6 == null) {
        break missingId;
      }

      // Last of the eight separator lookups; all of them must exist, so a layout variant with
      // fewer separator lines fails binding.
      id = R.id.horizontalLine7;
      View horizontalLine7 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine7 == null) {
        break missingId;
      }

      id = R.id.hrmAveLayout;
      LinearLayout hrmAveLayout = ViewBindings.findChildViewById(rootView, id);
      if (hrmAveLayout == null) {
        break missingId;
      }

      id = R.id.hrmAveValueTv;
      TextView hrmAveValueTv = ViewBindings.findChildViewById(rootView, id);
      if (hrmAveValueTv == null) {
        break missingId;
      }

      id = R.id.hrmMaxLayout;
      LinearLayout hrmMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (hrmMaxLayout == null) {
        break missingId;
      }

      id = R.id.hrmMaxValueTv;
      TextView hrmMaxValueTv = ViewBindings.findChildViewById(rootView, id);
      if (hrmMaxValueTv == null) {
        break missingId;
      }

      // The angle chart follows the same rule: the view must be present and also be an instance of
      // its declared class.
      id = R.id.inclinationAngleChartView;
      TrackDetailsRidingDataAngleChartView inclinationAngleChartView = ViewBindings.findChildViewById(rootView, id);
      if (inclinationAngleChartView == null) {
        break missingId;
      }

      id = R.id.invisibleTitleTv;
      TextView invisibleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (invisibleTitleTv == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.ridingDistanceTv;
      TextView ridingDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingDistanceTv == null) {
        break missingId;
      }

      id = R.id.ridingDurationTv;
      TextView ridingDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingDurationTv == null) {
        break missingId;
      }

      id = R.id.ridingTimeTv;
      TextView ridingTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingTimeTv == null) {
        break missingId;
      }

      id = R.id.ridingValueLayout;
      LinearLayout ridingValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (ridingValueLayout == null) {
        break missingId;
      }

      id = R.id.segmentRidingDataContainer;
      LinearLayout segmentRidingDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (segmentRidingDataContainer == null) {
        break missingId;
      }

      id = R.id.speedDataChartView;
      TrackDetailsRidingDataChartView speedDataChartView = ViewBindings.findChildViewById(rootView, id);
      if (speedDataChartView == null) {
        break missingId;
      }

      id = R.id.startAddress;
      TextView startAddress = ViewBindings.findChildViewById(rootView, id);
      if (startAddress == null) {
        break missingId;
      }

      id = R.id.temperatureTv;
      TextView temperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTv == null) {
        break missingId;
      }

      // Final lookup; once it passes, every required view has been found and checked for null.
      id = R.id.traceDateTv;
      TextView traceDateTv = ViewBindings.findChildViewById(rootView, id);
      if (traceDateTv == null) {
        break missingId;
      }

      // Runs only after every check has passed; the FrameLayout cast on the root is not covered by
      // the lookups and fails with ClassCastException for any other root type.
      return new AeroRidingDataTrackDetailsActivityBinding((FrameLayout) rootView,
          altitudeDataChartView, bpwrAveLayout, bpwrAveValueTv, bpwrMaxLayout, bpwrMaxValueTv,
          consumptionOfHeatLayout, consumptionOfHeatTv, contentScrollView, endAddress,
          frequencyDataChartView, halfLine, horizontalLine0, horizontalLine1, horizontalLine2,
          horizontalLine3, horizontalLine4, horizontalLine5, horizontalLine6, horizontalLine7,
          hrmAveLayout, hrmAveValueTv, hrmMaxLayout, hrmMaxValueTv, inclinationAngleChartView,
          invisibleTitleTv, mapLayout, ridingDistanceTv, ridingDurationTv, ridingTimeTv,
          ridingValueLayout, segmentRidingDataContainer, speedDataChartView, startAddress,
          temperatureTv, traceDateTv);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name,
    // so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name; no binding object is
    // created, so callers never receive one with some views unresolved.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

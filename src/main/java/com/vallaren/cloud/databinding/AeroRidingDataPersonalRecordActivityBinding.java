/*
 * Wraps an inflated personal-record layout and gives callers typed references to twenty of its
 * views, so they need no findViewById calls of their own. Either inflate overload builds the view
 * tree and passes it to bind. Bind looks up each required view by id, stops at the first one it
 * cannot find, and otherwise hands them all to the private constructor. The resulting object holds
 * only final references; the views stay owned by the layout tree under getRoot.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AeroRidingDataPersonalRecordActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to LinearLayout, so a root of any
   * other type fails with ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout1;

  @NonNull
  public final LinearLayout contentLayout2;

  @NonNull
  public final LinearLayout contentLayout3;

  @NonNull
  public final LinearLayout contentLayout4;

  @NonNull
  public final TextView fastest10ValueTv;

  /**
   * Typed as a ConstraintLayout Guideline, a helper view that draws nothing and serves only as a
   * positioning reference for other views.
   */
  @NonNull
  public final Guideline halfLine;

  /**
   * The five horizontalLine views are bound as plain View, so any view class in the layout
   * satisfies their lookups and callers get no type-specific API on them.
   */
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
  public final TextView longestDistanceValueTv;

  @NonNull
  public final TextView longestRideValueTv;

  @NonNull
  public final TextView maxClimbTvValueTv;

  @NonNull
  public final TextView maxConsumptionOfHeatValueTv;

  @NonNull
  public final TextView maxDeclineValueTv;

  @NonNull
  public final TextView maxInclinationAngleValueTv;

  @NonNull
  public final TextView maxRpmValueTv;

  @NonNull
  public final TextView maxSpeedValueTv;

  @NonNull
  public final TextView startTimeTv;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; each argument is stored as the same reference, with no copying.
   */
  private AeroRidingDataPersonalRecordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout1, @NonNull LinearLayout contentLayout2,
      @NonNull LinearLayout contentLayout3, @NonNull LinearLayout contentLayout4,
      @NonNull TextView fastest10ValueTv, @NonNull Guideline halfLine, @NonNull View horizontalLine1,
      @NonNull View horizontalLine2, @NonNull View horizontalLine3, @NonNull View horizontalLine4,
      @NonNull View horizontalLine5, @NonNull TextView longestDistanceValueTv,
      @NonNull TextView longestRideValueTv, @NonNull TextView maxClimbTvValueTv,
      @NonNull TextView maxConsumptionOfHeatValueTv, @NonNull TextView maxDeclineValueTv,
      @NonNull TextView maxInclinationAngleValueTv, @NonNull TextView maxRpmValueTv,
      @NonNull TextView maxSpeedValueTv, @NonNull TextView startTimeTv) {
    this.rootView = rootView;
    this.contentLayout1 = contentLayout1;
    this.contentLayout2 = contentLayout2;
    this.contentLayout3 = contentLayout3;
    this.contentLayout4 = contentLayout4;
    this.fastest10ValueTv = fastest10ValueTv;
    this.halfLine = halfLine;
    this.horizontalLine1 = horizontalLine1;
    this.horizontalLine2 = horizontalLine2;
    this.horizontalLine3 = horizontalLine3;
    this.horizontalLine4 = horizontalLine4;
    this.horizontalLine5 = horizontalLine5;
    this.longestDistanceValueTv = longestDistanceValueTv;
    this.longestRideValueTv = longestRideValueTv;
    this.maxClimbTvValueTv = maxClimbTvValueTv;
    this.maxConsumptionOfHeatValueTv = maxConsumptionOfHeatValueTv;
    this.maxDeclineValueTv = maxDeclineValueTv;
    this.maxInclinationAngleValueTv = maxInclinationAngleValueTv;
    this.maxRpmValueTv = maxRpmValueTv;
    this.maxSpeedValueTv = maxSpeedValueTv;
    this.startTimeTv = startTimeTv;
  }

  /**
   * Returns the same LinearLayout that bind received; narrowing the ViewBinding return type lets
   * callers use it as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static AeroRidingDataPersonalRecordActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a non-null parent only supplies layout params
   * for the root; attaching, when requested, happens afterwards through addView. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static AeroRidingDataPersonalRecordActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aero_riding_data_personal_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, as long as its root is a LinearLayout and
   * it contains every id looked up below.
   */
  @NonNull
  public static AeroRidingDataPersonalRecordActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A labeled block stands in for twenty nested if statements: any failed lookup breaks to the
    // code after the block, where id still holds the value from the lookup that failed.
    missingId: {
      // Lookups run in a fixed order and only the first missing view is reported; if
      // contentLayout1 is found but contentLayout2 is not, id holds R.id.contentLayout2 and the
      // later lookups never run.
      id = R.id.contentLayout1;
      // The generic result is inferred from the local's type, so a view with this id but of an
      // unrelated class throws ClassCastException here rather than reaching the null check.
      LinearLayout contentLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout1 == null) {
        break missingId;
      }

      id = R.id.contentLayout2;
      LinearLayout contentLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout2 == null) {
        break missingId;
      }

      id = R.id.contentLayout3;
      LinearLayout contentLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout3 == null) {
        break missingId;
      }

      id = R.id.contentLayout4;
      LinearLayout contentLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout4 == null) {
        break missingId;
      }

      id = R.id.fastest10ValueTv;
      TextView fastest10ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (fastest10ValueTv == null) {
        break missingId;
      }

      // The Guideline is required like every other view, so a layout variant that drops this
      // helper fails binding even though it draws nothing.
      id = R.id.halfLine;
      Guideline halfLine = ViewBindings.findChildViewById(rootView, id);
      if (halfLine == null) {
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

      id = R.id.longestDistanceValueTv;
      TextView longestDistanceValueTv = ViewBindings.findChildViewById(rootView, id);
      if (longestDistanceValueTv == null) {
        break missingId;
      }

      id = R.id.longestRideValueTv;
      TextView longestRideValueTv = ViewBindings.findChildViewById(rootView, id);
      if (longestRideValueTv == null) {
        break missingId;
      }

      id = R.id.maxClimbTvValueTv;
      TextView maxClimbTvValueTv = ViewBindings.findChildViewById(rootView, id);
      if (maxClimbTvValueTv == null) {
        break missingId;
      }

      id = R.id.maxConsumptionOfHeatValueTv;
      TextView maxConsumptionOfHeatValueTv = ViewBindings.findChildViewById(rootView, id);
      if (maxConsumptionOfHeatValueTv == null) {
        break missingId;
      }

      id = R.id.maxDeclineValueTv;
      TextView maxDeclineValueTv = ViewBindings.findChildViewById(rootView, id);
      if (maxDeclineValueTv == null) {
        break missingId;
      }

      id = R.id.maxInclinationAngleValueTv;
      TextView maxInclinationAngleValueTv = ViewBindings.findChildViewById(rootView, id);
      if (maxInclinationAngleValueTv == null) {
        break missingId;
      }

      id = R.id.maxRpmValueTv;
      TextView maxRpmValueTv = ViewBindings.findChildViewById(rootView, id);
      if (maxRpmValueTv == null) {
        break missingId;
      }

      id = R.id.maxSpeedValueTv;
      TextView maxSpeedValueTv = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedValueTv == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast on the root itself is not covered
      // by those lookups.
      return new AeroRidingDataPersonalRecordActivityBinding((LinearLayout) rootView,
          contentLayout1, contentLayout2, contentLayout3, contentLayout4, fastest10ValueTv,
          halfLine, horizontalLine1, horizontalLine2, horizontalLine3, horizontalLine4,
          horizontalLine5, longestDistanceValueTv, longestRideValueTv, maxClimbTvValueTv,
          maxConsumptionOfHeatValueTv, maxDeclineValueTv, maxInclinationAngleValueTv, maxRpmValueTv,
          maxSpeedValueTv, startTimeTv);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the message
    // names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with a NullPointerException that carries this name; no partly
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the cumulative riding-data screen. `bind` finds fifteen children by id and passes them,
 * with the root, to the private constructor: three content LinearLayouts, a Guideline, four
 * divider Views and seven TextViews. Both inflate overloads end in `bind`, and `getRoot` gives the
 * `LinearLayout` to display. The lookups run in a fixed order and stop at the first missing id, so
 * one exception reports only one absent view even if several are gone.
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

public final class AeroRidingDataCumulativeDataActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three content layouts are typed `LinearLayout`. If the layout changes one to another
   * widget type, `bind` fails at the typed assignment, because the generic lookup result is cast
   * to the declared type there.
   */
  @NonNull
  public final LinearLayout contentLayout1;

  @NonNull
  public final LinearLayout contentLayout2;

  @NonNull
  public final LinearLayout contentLayout3;

  /**
   * `Guideline` is a ConstraintLayout helper view. `bind` still requires it to exist under the
   * root, so a layout that drops or renames it fails to bind.
   */
  @NonNull
  public final Guideline halfLine;

  /**
   * The four divider lines are typed as plain `View`, so only `View` members are available on
   * them, yet `bind` still requires all four ids.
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
  public final TextView maxConsumptionOfHeatValueTv;

  @NonNull
  public final TextView ridingTimesTv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView totalClimbTv;

  @NonNull
  public final TextView totalDeclineTv;

  @NonNull
  public final TextView totalMileageTv;

  @NonNull
  public final TextView totalTimeTv;

  /**
   * Parameters map one to one onto the fields. Adding a view means adding a field, a parameter
   * here and a lookup in `bind`, all kept in step.
   */
  private AeroRidingDataCumulativeDataActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout1, @NonNull LinearLayout contentLayout2,
      @NonNull LinearLayout contentLayout3, @NonNull Guideline halfLine,
      @NonNull View horizontalLine1, @NonNull View horizontalLine2, @NonNull View horizontalLine3,
      @NonNull View horizontalLine4, @NonNull TextView maxConsumptionOfHeatValueTv,
      @NonNull TextView ridingTimesTv, @NonNull TextView startTimeTv, @NonNull TextView totalClimbTv,
      @NonNull TextView totalDeclineTv, @NonNull TextView totalMileageTv,
      @NonNull TextView totalTimeTv) {
    this.rootView = rootView;
    this.contentLayout1 = contentLayout1;
    this.contentLayout2 = contentLayout2;
    this.contentLayout3 = contentLayout3;
    this.halfLine = halfLine;
    this.horizontalLine1 = horizontalLine1;
    this.horizontalLine2 = horizontalLine2;
    this.horizontalLine3 = horizontalLine3;
    this.horizontalLine4 = horizontalLine4;
    this.maxConsumptionOfHeatValueTv = maxConsumptionOfHeatValueTv;
    this.ridingTimesTv = ridingTimesTv;
    this.startTimeTv = startTimeTv;
    this.totalClimbTv = totalClimbTv;
    this.totalDeclineTv = totalDeclineTv;
    this.totalMileageTv = totalMileageTv;
    this.totalTimeTv = totalTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroRidingDataCumulativeDataActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to apply to, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroRidingDataCumulativeDataActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with `parent` but attach false lets `parent` generate the root's layout params.
    // Setting `attachToParent` true with a null `parent` throws a `NullPointerException` from
    // `addView`.
    View root = inflater.inflate(R.layout.aero_riding_data_cumulative_data_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroRidingDataCumulativeDataActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentLayout1;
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

      // `findChildViewById` searches the views below `rootView`, so an id carried by the root
      // itself would not be found here.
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

      id = R.id.maxConsumptionOfHeatValueTv;
      TextView maxConsumptionOfHeatValueTv = ViewBindings.findChildViewById(rootView, id);
      if (maxConsumptionOfHeatValueTv == null) {
        break missingId;
      }

      id = R.id.ridingTimesTv;
      TextView ridingTimesTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingTimesTv == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.totalClimbTv;
      TextView totalClimbTv = ViewBindings.findChildViewById(rootView, id);
      if (totalClimbTv == null) {
        break missingId;
      }

      id = R.id.totalDeclineTv;
      TextView totalDeclineTv = ViewBindings.findChildViewById(rootView, id);
      if (totalDeclineTv == null) {
        break missingId;
      }

      id = R.id.totalMileageTv;
      TextView totalMileageTv = ViewBindings.findChildViewById(rootView, id);
      if (totalMileageTv == null) {
        break missingId;
      }

      id = R.id.totalTimeTv;
      TextView totalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root cast needs the layout's
      // top element to be a `LinearLayout`.
      return new AeroRidingDataCumulativeDataActivityBinding((LinearLayout) rootView, contentLayout1,
          contentLayout2, contentLayout3, halfLine, horizontalLine1, horizontalLine2,
          horizontalLine3, horizontalLine4, maxConsumptionOfHeatValueTv, ridingTimesTv,
          startTimeTv, totalClimbTv, totalDeclineTv, totalMileageTv, totalTimeTv);
    }
    // `id` still holds the last value assigned, which is the id whose lookup returned null. For
    // example, it is `R.id.totalClimbTv` if the first eleven lookups succeed and that one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

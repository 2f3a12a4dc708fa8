/*
 * Binds the link_riding_real_times_full_mode_widget layout, whose root must be a
 * RealTimesFullModeWidget, to thirty typed fields: text views, background views, buttons,
 * guidelines, a scroll view and a nested speed widget. Callers get a binding from either inflate
 * overload, which inflates detached, optionally adds the root to a parent and calls bind, or by
 * calling bind on an already inflated root. bind resolves the ids one after another in a fixed
 * order and returns a binding only when every view is found; otherwise it throws, naming the first
 * missing id. All fields are final, so a binding keeps the same view instances for its whole life.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.cycling.view.TrackThumbnailView;
import com.vallaren.cloud.modules.ride.view.NestedScrollViewCustom;
import com.vallaren.cloud.modules.riding.view.RidingDataTextView;
import com.vallaren.cloud.modules.riding.widget.RealTimesFullModeWidget;
import com.vallaren.cloud.modules.riding.widget.RealTimesSpeedWidget;

public final class LinkRidingRealTimesFullModeWidgetBinding implements ViewBinding {
  /**
   * The layout root, kept with its concrete type so getRoot hands back a RealTimesFullModeWidget
   * without a cast at the call site.
   */
  @NonNull
  private final RealTimesFullModeWidget rootView;

  /**
   * First of thirty public view fields, each non-null once bind returns; they reference the views
   * of the inflated hierarchy itself, so changes made through them act on what is displayed.
   */
  @NonNull
  public final TrackThumbnailView fullModeAccelerView;

  @NonNull
  public final View fullModeAltitudeBg;

  @NonNull
  public final RidingDataTextView fullModeAltitudeValueTv;

  @NonNull
  public final ImageView fullModeArrowDown;

  @NonNull
  public final View fullModeAveSpeedBgView;

  @NonNull
  public final RidingDataTextView fullModeAveSpeedValueTv;

  @NonNull
  public final TextView fullModeBatConsumptionLabelTv;

  @NonNull
  public final RidingDataTextView fullModeBatConsumptionValueTv;

  @NonNull
  public final RidingDataTextView fullModeBatteryAValueTv;

  @NonNull
  public final FrameLayout fullModeBatteryAndBatConsumption;

  @NonNull
  public final AppCompatImageView fullModeCloseBtn;

  @NonNull
  public final TextView fullModeDurationLabelTv;

  @NonNull
  public final View fullModeEmptyView;

  @NonNull
  public final ConstraintLayout fullModeInfoLayout;

  @NonNull
  public final View fullModeMaxAccerBg;

  @NonNull
  public final RidingDataTextView fullModeMaxAccerValueTv;

  @NonNull
  public final View fullModeMaxSpeedBgView;

  @NonNull
  public final RidingDataTextView fullModeMaxSpeedValueTv;

  @NonNull
  public final FrameLayout fullModeMileageAndDuration;

  @NonNull
  public final RidingDataTextView fullModeMileageValueTv;

  @NonNull
  public final NestedScrollViewCustom fullModeScrollView;

  @NonNull
  public final AppCompatImageView fullModeSettingsBtn;

  @NonNull
  public final RealTimesSpeedWidget fullModeSpeedWidget;

  @NonNull
  public final LinearLayout fullModeStartRidingTime;

  @NonNull
  public final TextView fullModeStartRidingTimeLabel;

  @NonNull
  public final TextView fullModeStartRidingTimeValue;

  /**
   * The three Guideline fields are bound like any other view even though a ConstraintLayout
   * guideline draws nothing, so each one must still be present in the layout.
   */
  @NonNull
  public final Guideline realTimesFullModeBaseLine;

  @NonNull
  public final Guideline realTimesFullModeMiddleLine;

  @NonNull
  public final Guideline realTimesFullModeTopLine;

  @NonNull
  public final RidingDataTextView simpleDurationValueTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument; many
   * parameters share a type, so a reordering between this list and the call in bind would still
   * compile but put views in the wrong fields.
   */
  private LinkRidingRealTimesFullModeWidgetBinding(@NonNull RealTimesFullModeWidget rootView,
      @NonNull TrackThumbnailView fullModeAccelerView, @NonNull View fullModeAltitudeBg,
      @NonNull RidingDataTextView fullModeAltitudeValueTv, @NonNull ImageView fullModeArrowDown,
      @NonNull View fullModeAveSpeedBgView, @NonNull RidingDataTextView fullModeAveSpeedValueTv,
      @NonNull TextView fullModeBatConsumptionLabelTv,
      @NonNull RidingDataTextView fullModeBatConsumptionValueTv,
      @NonNull RidingDataTextView fullModeBatteryAValueTv,
      @NonNull FrameLayout fullModeBatteryAndBatConsumption,
      @NonNull AppCompatImageView fullModeCloseBtn, @NonNull TextView fullModeDurationLabelTv,
      @NonNull View fullModeEmptyView, @NonNull ConstraintLayout fullModeInfoLayout,
      @NonNull View fullModeMaxAccerBg, @NonNull RidingDataTextView fullModeMaxAccerValueTv,
      @NonNull View fullModeMaxSpeedBgView, @NonNull RidingDataTextView fullModeMaxSpeedValueTv,
      @NonNull FrameLayout fullModeMileageAndDuration,
      @NonNull RidingDataTextView fullModeMileageValueTv,
      @NonNull NestedScrollViewCustom fullModeScrollView,
      @NonNull AppCompatImageView fullModeSettingsBtn,
      @NonNull RealTimesSpeedWidget fullModeSpeedWidget,
      @NonNull LinearLayout fullModeStartRidingTime,
      @NonNull TextView fullModeStartRidingTimeLabel,
      @NonNull TextView fullModeStartRidingTimeValue,
      @NonNull Guideline realTimesFullModeBaseLine,
      @NonNull Guideline realTimesFullModeMiddleLine, @NonNull Guideline realTimesFullModeTopLine,
      @NonNull RidingDataTextView simpleDurationValueTv) {
    this.rootView = rootView;
    this.fullModeAccelerView = fullModeAccelerView;
    this.fullModeAltitudeBg = fullModeAltitudeBg;
    this.fullModeAltitudeValueTv = fullModeAltitudeValueTv;
    this.fullModeArrowDown = fullModeArrowDown;
    this.fullModeAveSpeedBgView = fullModeAveSpeedBgView;
    this.fullModeAveSpeedValueTv = fullModeAveSpeedValueTv;
    this.fullModeBatConsumptionLabelTv = fullModeBatConsumptionLabelTv;
    this.fullModeBatConsumptionValueTv = fullModeBatConsumptionValueTv;
    this.fullModeBatteryAValueTv = fullModeBatteryAValueTv;
    this.fullModeBatteryAndBatConsumption = fullModeBatteryAndBatConsumption;
    this.fullModeCloseBtn = fullModeCloseBtn;
    this.fullModeDurationLabelTv = fullModeDurationLabelTv;
    this.fullModeEmptyView = fullModeEmptyView;
    this.fullModeInfoLayout = fullModeInfoLayout;
    this.fullModeMaxAccerBg = fullModeMaxAccerBg;
    this.fullModeMaxAccerValueTv = fullModeMaxAccerValueTv;
    this.fullModeMaxSpeedBgView = fullModeMaxSpeedBgView;
    this.fullModeMaxSpeedValueTv = fullModeMaxSpeedValueTv;
    this.fullModeMileageAndDuration = fullModeMileageAndDuration;
    this.fullModeMileageValueTv = fullModeMileageValueTv;
    this.fullModeScrollView = fullModeScrollView;
    this.fullModeSettingsBtn = fullModeSettingsBtn;
    this.fullModeSpeedWidget = fullModeSpeedWidget;
    this.fullModeStartRidingTime = fullModeStartRidingTime;
    this.fullModeStartRidingTimeLabel = fullModeStartRidingTimeLabel;
    this.fullModeStartRidingTimeValue = fullModeStartRidingTimeValue;
    this.realTimesFullModeBaseLine = realTimesFullModeBaseLine;
    this.realTimesFullModeMiddleLine = realTimesFullModeMiddleLine;
    this.realTimesFullModeTopLine = realTimesFullModeTopLine;
    this.simpleDurationValueTv = simpleDurationValueTv;
  }

  @Override
  @NonNull
  public RealTimesFullModeWidget getRoot() {
    // Returns the root given to bind; no view is created or looked up here.
    return rootView;
  }

  @NonNull
  public static LinkRidingRealTimesFullModeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the layout's root are not applied
    // and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkRidingRealTimesFullModeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs, and
    // attaching is done by hand afterwards. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.link_riding_real_times_full_mode_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkRidingRealTimesFullModeWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so on a break id still names the view that
      // was not found. findChildViewById searches below rootView, so a view is found wherever it
      // sits in the subtree; if an id occurs more than once, the first match found is bound.
      id = R.id.fullModeAccelerView;
      // The result is cast to the declared type on assignment, so a view of another class under
      // this id throws ClassCastException instead of the missing-view exception.
      TrackThumbnailView fullModeAccelerView = ViewBindings.findChildViewById(rootView, id);
      if (fullModeAccelerView == null) {
        break missingId;
      }

      id = R.id.fullModeAltitudeBg;
      View fullModeAltitudeBg = ViewBindings.findChildViewById(rootView, id);
      if (fullModeAltitudeBg == null) {
        break missingId;
      }

      id = R.id.fullModeAltitudeValueTv;
      RidingDataTextView fullModeAltitudeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (fullModeAltitudeValueTv == null) {
        break missingId;
      }

      id = R.id.fullModeArrowDown;
      ImageView fullModeArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (fullModeArrowDown == null) {
        break missingId;
      }

      id = R.id.fullModeAveSpeedBgView;
      View fullModeAveSpeedBgView = ViewBindings.findChildViewById(rootView, id);
      if (fullModeAveSpeedBgView == null) {
        break missingId;
      }

      id = R.id.fullModeAveSpeedValueTv;
      RidingDataTextView fullModeAveSpeedValueTv = ViewBindings.findChildViewById(rootView, id);
      if (fullModeAveSpeedValueTv == null) {
        break missingId;
      }

      id = R.id.fullModeBatConsumptionLabelTv;
      TextView fullModeBatConsumptionLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (fullModeBatConsumptionLabelTv == null) {
        break missingId;
      }

      id = R.id.fullModeBatConsumptionValueTv;
      RidingDataTextView fullModeBatConsumptionValueTv = ViewBindings.findChildViewById(rootView, id);
      if (fullModeBatConsumptionValueTv == null) {
        break missingId;
      }

      id = R.id.fullModeBatteryAValueTv;
      RidingDataTextView fullModeBatteryAValueTv = ViewBindings.findChildViewById(rootView, id);
      if (fullModeBatteryAValueTv == null) {
        break missingId;
      }

      // A container such as this FrameLayout is checked like any leaf view: finding views that sit
      // inside it does not stand in for finding the container itself.
      id = R.id.fullModeBatteryAndBatConsumption;
      FrameLayout fullModeBatteryAndBatConsumption = ViewBindings.findChildViewById(rootView, id);
      if (fullModeBatteryAndBatConsumption == null) {
        break missingId;
      }

      id = R.id.fullModeCloseBtn;
      AppCompatImageView fullModeCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullModeCloseBtn == null) {
        break missingId;
      }

      id = R.id.fullModeDurationLabelTv;
      TextView fullModeDurationLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (fullModeDurationLabelTv == null) {
        break missingId;
      }

      id = R.id.fullModeEmptyView;
      View fullModeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (fullModeEmptyView == null) {
        break missingId;
      }

      id = R.id.fullModeInfoLayout;
      ConstraintLayout fullModeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullModeInfoLayout == null) {
        break missingId;
      }

      id = R.id.fullModeMaxAccerBg;
      View fullModeMaxAccerBg = ViewBindings.findChildViewById(rootView, id);
      if (fullModeMaxAccerBg == null) {
        break missingId;
      }

      id = R.id.fullModeMaxAccerValueTv;
      RidingDataTextView fullModeMaxAccerValueTv = ViewBindings.findChildViewById(rootView, id);
      if (fullModeMaxAccerValueTv == null) {
        break missingId;
      }

      id = R.id.fullModeMaxSpeedBgView;
      View fullModeMaxSpeedBgView = ViewBindings.findChildViewById(rootView, id);
      if (fullModeMaxSpeedBgView == null) {
        break missingId;
      }

      id = R.id.fullModeMaxSpeedValueTv;
      RidingDataTextView fullModeMaxSpeedValueTv = ViewBindings.findChildViewById(rootView, id);
      if (fullModeMaxSpeedValueTv == null) {
        break missingId;
      }

      id = R.id.fullModeMileageAndDuration;
      FrameLayout fullModeMileageAndDuration = ViewBindings.findChildViewById(rootView, id);
      if (fullModeMileageAndDuration == null) {
        break missingId;
      }

      id = R.id.fullModeMileageValueTv;
      RidingDataTextView fullModeMileageValueTv = ViewBindings.findChildViewById(rootView, id);
      if (fullModeMileageValueTv == null) {
        break missingId;
      }

      // NestedScrollViewCustom and the other app-specific types bound here must match the class,
      // or a subclass, of the view inflated under each id; a plain framework view carrying the
      // same id fails the cast.
      id = R.id.fullModeScrollView;
      NestedScrollViewCustom fullModeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fullModeScrollView == null) {
        break missingId;
      }

      id = R.id.fullModeSettingsBtn;
      AppCompatImageView fullModeSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullModeSettingsBtn == null) {
        break missingId;
      }

      // Only the RealTimesSpeedWidget view itself is bound; views inside it get no fields in this
      // binding and have to be reached through that widget.
      id = R.id.fullModeSpeedWidget;
      RealTimesSpeedWidget fullModeSpeedWidget = ViewBindings.findChildViewById(rootView, id);
      if (fullModeSpeedWidget == null) {
        break missingId;
      }

      id = R.id.fullModeStartRidingTime;
      LinearLayout fullModeStartRidingTime = ViewBindings.findChildViewById(rootView, id);
      if (fullModeStartRidingTime == null) {
        break missingId;
      }

      id = R.id.fullModeStartRidingTimeLabel;
      TextView fullModeStartRidingTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (fullModeStartRidingTimeLabel == null) {
        break missingId;
      }

      id = R.id.fullModeStartRidingTimeValue;
      TextView fullModeStartRidingTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (fullModeStartRidingTimeValue == null) {
        break missingId;
      }

      // The guidelines are required like every other view, so removing one from the layout makes
      // every bind call throw.
      id = R.id.realTimesFullModeBaseLine;
      Guideline realTimesFullModeBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (realTimesFullModeBaseLine == null) {
        break missingId;
      }

      id = R.id.realTimesFullModeMiddleLine;
      Guideline realTimesFullModeMiddleLine = ViewBindings.findChildViewById(rootView, id);
      if (realTimesFullModeMiddleLine == null) {
        break missingId;
      }

      id = R.id.realTimesFullModeTopLine;
      Guideline realTimesFullModeTopLine = ViewBindings.findChildViewById(rootView, id);
      if (realTimesFullModeTopLine == null) {
        break missingId;
      }

      // Last check. Reaching the constructor below means all thirty lookups returned non-null,
      // which is what allows every field to be declared NonNull.
      id = R.id.simpleDurationValueTv;
      RidingDataTextView simpleDurationValueTv = ViewBindings.findChildViewById(rootView, id);
      if (simpleDurationValueTv == null) {
        break missingId;
      }

      // The root is cast only now, after all lookups, so a missing view is reported by name before
      // a root of the wrong class could cause a ClassCastException. The arguments follow the
      // constructor's parameter order exactly.
      return new LinkRidingRealTimesFullModeWidgetBinding((RealTimesFullModeWidget) rootView,
          fullModeAccelerView, fullModeAltitudeBg, fullModeAltitudeValueTv, fullModeArrowDown,
          fullModeAveSpeedBgView, fullModeAveSpeedValueTv, fullModeBatConsumptionLabelTv,
          fullModeBatConsumptionValueTv, fullModeBatteryAValueTv, fullModeBatteryAndBatConsumption,
          fullModeCloseBtn, fullModeDurationLabelTv, fullModeEmptyView, fullModeInfoLayout,
          fullModeMaxAccerBg, fullModeMaxAccerValueTv, fullModeMaxSpeedBgView,
          fullModeMaxSpeedValueTv, fullModeMileageAndDuration, fullModeMileageValueTv,
          fullModeScrollView, fullModeSettingsBtn, fullModeSpeedWidget, fullModeStartRidingTime,
          fullModeStartRidingTimeLabel, fullModeStartRidingTimeValue, realTimesFullModeBaseLine,
          realTimesFullModeMiddleLine, realTimesFullModeTopLine, simpleDurationValueTv);
    }
    // Only the first missing id is reported. With both fullModeCloseBtn and fullModeEmptyView
    // absent, the message names fullModeCloseBtn because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the real-time riding data panel, so callers reach those
 * views through fields instead of repeated id lookups. inflate adds the layout to a caller's
 * container and passes that container to bind. bind looks up fifteen child views by id in a fixed
 * order. Once every lookup succeeds, bind hands them all to the private constructor; the first
 * lookup that fails ends the search and throws an exception naming that id, so no instance is
 * built with a null view.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.riding.view.RidingDataTextView;
import com.vallaren.cloud.modules.riding.widget.RealTimesSpeedWidget;

import java.util.Objects;

/**
 * 实时行驶数据组件
 */
public final class LinkRidingRealTimesWidgetBinding implements ViewBinding {
  /**
   * The view given to bind; when the binding comes from inflate, this is the caller's parent
   * container rather than a new view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RidingDataTextView aveSpeedValueTv;

  @NonNull
  public final TextView batteryConsumptionLabelTv;

  @NonNull
  public final RidingDataTextView batteryConsumptionValueTv;

  @NonNull
  public final TextView batteryLevelLabelTv;

  @NonNull
  public final RidingDataTextView batteryLevelValueTv;

  @NonNull
  public final RidingDataTextView durationValueTv;

  @NonNull
  public final RidingDataTextView maxSpeedValueTv;

  @NonNull
  public final RidingDataTextView mileageValueTv;

  @NonNull
  public final RealTimesSpeedWidget realTimesSpeedWidget;

  @NonNull
  public final TextView simpleDurationLabelTv;

  @NonNull
  public final RidingDataTextView simpleDurationValueTv;

  /**
   * The two FrameLayout containers are found by id like the other views; this binding only exposes
   * them and never changes their visibility or contents.
   */
  @NonNull
  public final FrameLayout simpleLayout;

  @NonNull
  public final TextView simpleMileageLabelTv;

  @NonNull
  public final RidingDataTextView simpleMileageValueTv;

  @NonNull
  public final FrameLayout smallLayout;

  /**
   * Private, so bind is the only way to create an instance, which keeps every field backed by a
   * successful lookup.
   */
  private LinkRidingRealTimesWidgetBinding(@NonNull View rootView,
      @NonNull RidingDataTextView aveSpeedValueTv, @NonNull TextView batteryConsumptionLabelTv,
      @NonNull RidingDataTextView batteryConsumptionValueTv,
      @NonNull TextView batteryLevelLabelTv, @NonNull RidingDataTextView batteryLevelValueTv,
      @NonNull RidingDataTextView durationValueTv, @NonNull RidingDataTextView maxSpeedValueTv,
      @NonNull RidingDataTextView mileageValueTv, @NonNull RealTimesSpeedWidget realTimesSpeedWidget,
      @NonNull TextView simpleDurationLabelTv, @NonNull RidingDataTextView simpleDurationValueTv,
      @NonNull FrameLayout simpleLayout, @NonNull TextView simpleMileageLabelTv,
      @NonNull RidingDataTextView simpleMileageValueTv, @NonNull FrameLayout smallLayout) {
    this.rootView = rootView;
    this.aveSpeedValueTv = aveSpeedValueTv;
    this.batteryConsumptionLabelTv = batteryConsumptionLabelTv;
    this.batteryConsumptionValueTv = batteryConsumptionValueTv;
    this.batteryLevelLabelTv = batteryLevelLabelTv;
    this.batteryLevelValueTv = batteryLevelValueTv;
    this.durationValueTv = durationValueTv;
    this.maxSpeedValueTv = maxSpeedValueTv;
    this.mileageValueTv = mileageValueTv;
    this.realTimesSpeedWidget = realTimesSpeedWidget;
    this.simpleDurationLabelTv = simpleDurationLabelTv;
    this.simpleDurationValueTv = simpleDurationValueTv;
    this.simpleLayout = simpleLayout;
    this.simpleMileageLabelTv = simpleMileageLabelTv;
    this.simpleMileageValueTv = simpleMileageValueTv;
    this.smallLayout = smallLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever bind was given; after inflate, that is the caller's parent ViewGroup.
    return rootView;
  }

  @NonNull
  public static LinkRidingRealTimesWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException carrying the message "parent" before anything is
    // inflated, since the views are attached to this parent and then searched for in it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, and its return value is ignored
    // because bind works on parent directly. Calling inflate twice on the same parent adds a
    // second copy of the views.
    inflater.inflate(R.layout.link_riding_real_times_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static LinkRidingRealTimesWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.aveSpeedValueTv;
      // The lookup's type is inferred from the variable, so a view that has this id but is not a
      // RidingDataTextView fails here with a ClassCastException, not with the missing-view message
      // below.
      RidingDataTextView aveSpeedValueTv = ViewBindings.findChildViewById(rootView, id);
      if (aveSpeedValueTv == null) {
        break missingId;
      }

      id = R.id.batteryConsumptionLabelTv;
      TextView batteryConsumptionLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryConsumptionLabelTv == null) {
        break missingId;
      }

      id = R.id.batteryConsumptionValueTv;
      RidingDataTextView batteryConsumptionValueTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryConsumptionValueTv == null) {
        break missingId;
      }

      id = R.id.batteryLevelLabelTv;
      TextView batteryLevelLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevelLabelTv == null) {
        break missingId;
      }

      id = R.id.batteryLevelValueTv;
      RidingDataTextView batteryLevelValueTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevelValueTv == null) {
        break missingId;
      }

      id = R.id.durationValueTv;
      RidingDataTextView durationValueTv = ViewBindings.findChildViewById(rootView, id);
      if (durationValueTv == null) {
        break missingId;
      }

      id = R.id.maxSpeedValueTv;
      RidingDataTextView maxSpeedValueTv = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedValueTv == null) {
        break missingId;
      }

      id = R.id.mileageValueTv;
      RidingDataTextView mileageValueTv = ViewBindings.findChildViewById(rootView, id);
      if (mileageValueTv == null) {
        break missingId;
      }

      id = R.id.realTimesSpeedWidget;
      RealTimesSpeedWidget realTimesSpeedWidget = ViewBindings.findChildViewById(rootView, id);
      if (realTimesSpeedWidget == null) {
        break missingId;
      }

      id = R.id.simpleDurationLabelTv;
      TextView simpleDurationLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (simpleDurationLabelTv == null) {
        break missingId;
      }

      id = R.id.simpleDurationValueTv;
      RidingDataTextView simpleDurationValueTv = ViewBindings.findChildViewById(rootView, id);
      if (simpleDurationValueTv == null) {
        break missingId;
      }

      id = R.id.simpleLayout;
      FrameLayout simpleLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleLayout == null) {
        break missingId;
      }

      id = R.id.simpleMileageLabelTv;
      TextView simpleMileageLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (simpleMileageLabelTv == null) {
        break missingId;
      }

      id = R.id.simpleMileageValueTv;
      RidingDataTextView simpleMileageValueTv = ViewBindings.findChildViewById(rootView, id);
      if (simpleMileageValueTv == null) {
        break missingId;
      }

      id = R.id.smallLayout;
      FrameLayout smallLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups above found a view.
      return new LinkRidingRealTimesWidgetBinding(rootView, aveSpeedValueTv,
          batteryConsumptionLabelTv, batteryConsumptionValueTv, batteryLevelLabelTv,
          batteryLevelValueTv, durationValueTv, maxSpeedValueTv, mileageValueTv,
          realTimesSpeedWidget, simpleDurationLabelTv, simpleDurationValueTv, simpleLayout,
          simpleMileageLabelTv, simpleMileageValueTv, smallLayout);
    }
    // Turns the failing id into its full resource name for the message. For example, if both
    // batteryLevelLabelTv and smallLayout are absent, the search stops at batteryLevelLabelTv, id
    // still holds that id, and only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception instead of a null binding, so a layout that lacks any required id
    // cannot be bound at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

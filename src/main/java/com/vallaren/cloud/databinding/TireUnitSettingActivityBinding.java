/*
 * Binds the tire unit setting screen: a LinearLayout root with three ConstraintLayout sections, a
 * SegmentedSeekBar, unit-choice text views and dividers. inflate produces the root, and bind casts
 * it, looks up eighteen children in a fixed order and passes them with the root to the private
 * constructor. The root is stored twice, as rootView and as contentRootView. Any absent child
 * aborts with a NullPointerException naming its id before an instance exists.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.tirepressure.view.SegmentedSeekBar;

public final class TireUnitSettingActivityBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the same object as contentRootView.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root view itself, so contentRootView == getRoot() for
   * every instance.
   */
  @NonNull
  public final LinearLayout contentRootView;

  /**
   * Typed as plain View, so callers need a cast for anything beyond the View API.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView rangeSettingDescTv;

  @NonNull
  public final ConstraintLayout rangeSettingLayout;

  @NonNull
  public final TextView rangeSettingTitle;

  @NonNull
  public final View tempUnitDivider;

  @NonNull
  public final ConstraintLayout tempUnitLayout;

  @NonNull
  public final TextView temperatureUnitTitleTv;

  @NonNull
  public final TextView tireRangeTitleTv;

  /**
   * Uses the module's own SegmentedSeekBar type, so the layout must declare that class, or a
   * subclass, under this id or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SegmentedSeekBar tireRangeView;

  @NonNull
  public final TextView tvUnitBar;

  @NonNull
  public final TextView tvUnitC;

  @NonNull
  public final TextView tvUnitF;

  @NonNull
  public final TextView tvUnitKpa;

  @NonNull
  public final TextView tvUnitDesc;

  @NonNull
  public final TextView tvUnitPsi;

  @NonNull
  public final ConstraintLayout unitSettingLayout;

  @NonNull
  public final TextView unitSettingTitleTv;

  @NonNull
  public final TextView unitTitleTv;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null.
   */
  private TireUnitSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentRootView, @NonNull View divider,
      @NonNull TextView rangeSettingDescTv, @NonNull ConstraintLayout rangeSettingLayout,
      @NonNull TextView rangeSettingTitle, @NonNull View tempUnitDivider,
      @NonNull ConstraintLayout tempUnitLayout, @NonNull TextView temperatureUnitTitleTv,
      @NonNull TextView tireRangeTitleTv, @NonNull SegmentedSeekBar tireRangeView,
      @NonNull TextView tvUnitBar, @NonNull TextView tvUnitC, @NonNull TextView tvUnitF,
      @NonNull TextView tvUnitKpa, @NonNull TextView tvUnitDesc, @NonNull TextView tvUnitPsi,
      @NonNull ConstraintLayout unitSettingLayout, @NonNull TextView unitSettingTitleTv,
      @NonNull TextView unitTitleTv) {
    this.rootView = rootView;
    this.contentRootView = contentRootView;
    this.divider = divider;
    this.rangeSettingDescTv = rangeSettingDescTv;
    this.rangeSettingLayout = rangeSettingLayout;
    this.rangeSettingTitle = rangeSettingTitle;
    this.tempUnitDivider = tempUnitDivider;
    this.tempUnitLayout = tempUnitLayout;
    this.temperatureUnitTitleTv = temperatureUnitTitleTv;
    this.tireRangeTitleTv = tireRangeTitleTv;
    this.tireRangeView = tireRangeView;
    this.tvUnitBar = tvUnitBar;
    this.tvUnitC = tvUnitC;
    this.tvUnitF = tvUnitF;
    this.tvUnitKpa = tvUnitKpa;
    this.tvUnitDesc = tvUnitDesc;
    this.tvUnitPsi = tvUnitPsi;
    this.unitSettingLayout = unitSettingLayout;
    this.unitSettingTitleTv = unitSettingTitleTv;
    this.unitTitleTv = unitTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TireUnitSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: the root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TireUnitSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent, when given, only shapes layout params, and
    // addView below attaches the root, so bind still receives the LinearLayout root rather than
    // parent.
    View root = inflater.inflate(R.layout.tire_unit_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TireUnitSettingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    LinearLayout contentRootView = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException at once, ahead of any missing-view report.
    int id;
    missingId: {
      // The eighteen lookups run in this order and id is set before each one, so a break leaves it
      // naming the first absent view. For example, a layout without tvUnitF or tvUnitPsi reports
      // tvUnitF, because tvUnitF is checked earlier.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rangeSettingDescTv;
      TextView rangeSettingDescTv = ViewBindings.findChildViewById(rootView, id);
      if (rangeSettingDescTv == null) {
        break missingId;
      }

      id = R.id.rangeSettingLayout;
      ConstraintLayout rangeSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (rangeSettingLayout == null) {
        break missingId;
      }

      id = R.id.rangeSettingTitle;
      TextView rangeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (rangeSettingTitle == null) {
        break missingId;
      }

      id = R.id.tempUnitDivider;
      View tempUnitDivider = ViewBindings.findChildViewById(rootView, id);
      if (tempUnitDivider == null) {
        break missingId;
      }

      id = R.id.tempUnitLayout;
      ConstraintLayout tempUnitLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempUnitLayout == null) {
        break missingId;
      }

      id = R.id.temperatureUnitTitleTv;
      TextView temperatureUnitTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitTitleTv == null) {
        break missingId;
      }

      id = R.id.tireRangeTitleTv;
      TextView tireRangeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tireRangeTitleTv == null) {
        break missingId;
      }

      id = R.id.tireRangeView;
      SegmentedSeekBar tireRangeView = ViewBindings.findChildViewById(rootView, id);
      if (tireRangeView == null) {
        break missingId;
      }

      id = R.id.tvUnitBar;
      TextView tvUnitBar = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitBar == null) {
        break missingId;
      }

      id = R.id.tvUnitC;
      TextView tvUnitC = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitC == null) {
        break missingId;
      }

      id = R.id.tvUnitF;
      TextView tvUnitF = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitF == null) {
        break missingId;
      }

      id = R.id.tvUnitKpa;
      TextView tvUnitKpa = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitKpa == null) {
        break missingId;
      }

      id = R.id.tvUnitDesc;
      TextView tvUnitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitDesc == null) {
        break missingId;
      }

      id = R.id.tvUnitPsi;
      TextView tvUnitPsi = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPsi == null) {
        break missingId;
      }

      id = R.id.unitSettingLayout;
      ConstraintLayout unitSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitSettingLayout == null) {
        break missingId;
      }

      id = R.id.unitSettingTitleTv;
      TextView unitSettingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (unitSettingTitleTv == null) {
        break missingId;
      }

      id = R.id.unitTitleTv;
      TextView unitTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTitleTv == null) {
        break missingId;
      }

      // The root is cast a second time here and passed both as rootView and as contentRootView,
      // which is why those two fields always refer to one view.
      return new TireUnitSettingActivityBinding((LinearLayout) rootView, contentRootView, divider,
          rangeSettingDescTv, rangeSettingLayout, rangeSettingTitle, tempUnitDivider, tempUnitLayout,
          temperatureUnitTitleTv, tireRangeTitleTv, tireRangeView, tvUnitBar, tvUnitC, tvUnitF, tvUnitKpa,
          tvUnitDesc, tvUnitPsi,
          unitSettingLayout, unitSettingTitleTv, unitTitleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable id name. It can itself throw Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

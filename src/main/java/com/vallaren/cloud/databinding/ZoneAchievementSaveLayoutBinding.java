/*
 * Wraps zone_achievement_save_layout, a LinearLayout root with four pairs of views: a TextView
 * label and a SubTextView value for emission, riding mileage, saved money and saved time. bind
 * resolves the eight children in pair order, label before value, and builds the binding only when
 * all are present. If several are missing, only the first in that order is reported, because the
 * labeled block stops at the first null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SubTextView;

public final class ZoneAchievementSaveLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Label fields are TextViews and value fields are SubTextViews; a view under one of these ids
   * whose class is not assignable to the declared type makes its lookup throw ClassCastException.
   */
  @NonNull
  public final TextView emissionLabelTv;

  @NonNull
  public final SubTextView emissionTv;

  @NonNull
  public final TextView ridingMileageLabelTv;

  @NonNull
  public final SubTextView ridingMileageTv;

  @NonNull
  public final TextView saveMoneyLabelTv;

  @NonNull
  public final SubTextView saveMoneyTv;

  @NonNull
  public final TextView saveTimeLabelTv;

  @NonNull
  public final SubTextView saveTimeTv;

  /**
   * Parameters alternate label then value in the same order as the fields; arguments passed out of
   * order where the types match, such as two labels swapped, would still compile but land in the
   * wrong fields.
   */
  private ZoneAchievementSaveLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emissionLabelTv, @NonNull SubTextView emissionTv,
      @NonNull TextView ridingMileageLabelTv, @NonNull SubTextView ridingMileageTv,
      @NonNull TextView saveMoneyLabelTv, @NonNull SubTextView saveMoneyTv,
      @NonNull TextView saveTimeLabelTv, @NonNull SubTextView saveTimeTv) {
    this.rootView = rootView;
    this.emissionLabelTv = emissionLabelTv;
    this.emissionTv = emissionTv;
    this.ridingMileageLabelTv = ridingMileageLabelTv;
    this.ridingMileageTv = ridingMileageTv;
    this.saveMoneyLabelTv = saveMoneyLabelTv;
    this.saveMoneyTv = saveMoneyTv;
    this.saveTimeLabelTv = saveTimeLabelTv;
    this.saveTimeTv = saveTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneAchievementSaveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneAchievementSaveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflater here; joining parent happens solely
    // through addView below.
    View root = inflater.inflate(R.layout.zone_achievement_save_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneAchievementSaveLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if emissionTv and saveTimeTv are both absent, id is set to R.id.emissionTv, that
    // lookup returns null, the block is left, and the message names emissionTv; saveTimeTv is
    // never looked up.
    missingId: {
      id = R.id.emissionLabelTv;
      TextView emissionLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (emissionLabelTv == null) {
        break missingId;
      }

      id = R.id.emissionTv;
      SubTextView emissionTv = ViewBindings.findChildViewById(rootView, id);
      if (emissionTv == null) {
        break missingId;
      }

      id = R.id.ridingMileageLabelTv;
      TextView ridingMileageLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMileageLabelTv == null) {
        break missingId;
      }

      id = R.id.ridingMileageTv;
      SubTextView ridingMileageTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMileageTv == null) {
        break missingId;
      }

      id = R.id.saveMoneyLabelTv;
      TextView saveMoneyLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (saveMoneyLabelTv == null) {
        break missingId;
      }

      id = R.id.saveMoneyTv;
      SubTextView saveMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (saveMoneyTv == null) {
        break missingId;
      }

      id = R.id.saveTimeLabelTv;
      TextView saveTimeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTimeLabelTv == null) {
        break missingId;
      }

      id = R.id.saveTimeTv;
      SubTextView saveTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTimeTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root must be a LinearLayout for
      // this cast.
      return new ZoneAchievementSaveLayoutBinding((LinearLayout) rootView, emissionLabelTv,
          emissionTv, ridingMileageLabelTv, ridingMileageTv, saveMoneyLabelTv, saveMoneyTv,
          saveTimeLabelTv, saveTimeTv);
    }
    // The int id becomes its package:type/entry name here so the exception text says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tire-pressure card child layout: an icon, a name view, and a label, value and unit
 * TextView for each of front and rear. inflate requires a parent, inflates the layout into it and
 * binds the parent, so the binding's root is that parent. bind checks the eight IDs in a fixed
 * order (front views, then icon and name, then rear views) and throws, naming the first one it
 * cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class NiuStateCardChildTirepressureLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Front and rear readings are each exposed as three separate views (label, value and unit)
   * rather than as one combined text view.
   */
  @NonNull
  public final TextView frontPressureLabelTv;

  @NonNull
  public final TextView frontPressureUnitTv;

  @NonNull
  public final TextView frontPressureValueTv;

  @NonNull
  public final AppCompatImageView niuStateCardIcon;

  @NonNull
  public final AppCompatTextView niuStateCardNameTv;

  @NonNull
  public final TextView rearPressureLabelTv;

  @NonNull
  public final TextView rearPressureUnitTv;

  @NonNull
  public final TextView rearPressureValueTv;

  /**
   * Parameter order matches the field order and the lookup order in bind. Several parameters share
   * the TextView type, so swapping two arguments would still compile but bind the wrong views.
   */
  private NiuStateCardChildTirepressureLayoutBinding(@NonNull View rootView,
      @NonNull TextView frontPressureLabelTv, @NonNull TextView frontPressureUnitTv,
      @NonNull TextView frontPressureValueTv, @NonNull AppCompatImageView niuStateCardIcon,
      @NonNull AppCompatTextView niuStateCardNameTv, @NonNull TextView rearPressureLabelTv,
      @NonNull TextView rearPressureUnitTv, @NonNull TextView rearPressureValueTv) {
    this.rootView = rootView;
    this.frontPressureLabelTv = frontPressureLabelTv;
    this.frontPressureUnitTv = frontPressureUnitTv;
    this.frontPressureValueTv = frontPressureValueTv;
    this.niuStateCardIcon = niuStateCardIcon;
    this.niuStateCardNameTv = niuStateCardNameTv;
    this.rearPressureLabelTv = rearPressureLabelTv;
    this.rearPressureUnitTv = rearPressureUnitTv;
    this.rearPressureValueTv = rearPressureValueTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardChildTirepressureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches to the non-null parent, and bind then searches parent for all eight views.
    inflater.inflate(R.layout.niu_state_card_child_tirepressure_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static NiuStateCardChildTirepressureLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. For example, a layout lacking both frontPressureUnitTv and
    // rearPressureValueTv reports frontPressureUnitTv, and the views found before the failure are
    // dropped.
    missingId: {
      id = R.id.frontPressureLabelTv;
      TextView frontPressureLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (frontPressureLabelTv == null) {
        break missingId;
      }

      id = R.id.frontPressureUnitTv;
      TextView frontPressureUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (frontPressureUnitTv == null) {
        break missingId;
      }

      id = R.id.frontPressureValueTv;
      TextView frontPressureValueTv = ViewBindings.findChildViewById(rootView, id);
      if (frontPressureValueTv == null) {
        break missingId;
      }

      id = R.id.niuStateCardIcon;
      AppCompatImageView niuStateCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardIcon == null) {
        break missingId;
      }

      id = R.id.niuStateCardNameTv;
      AppCompatTextView niuStateCardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardNameTv == null) {
        break missingId;
      }

      id = R.id.rearPressureLabelTv;
      TextView rearPressureLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (rearPressureLabelTv == null) {
        break missingId;
      }

      id = R.id.rearPressureUnitTv;
      TextView rearPressureUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (rearPressureUnitTv == null) {
        break missingId;
      }

      id = R.id.rearPressureValueTv;
      TextView rearPressureValueTv = ViewBindings.findChildViewById(rootView, id);
      if (rearPressureValueTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new NiuStateCardChildTirepressureLayoutBinding(rootView, frontPressureLabelTv,
          frontPressureUnitTv, frontPressureValueTv, niuStateCardIcon, niuStateCardNameTv,
          rearPressureLabelTv, rearPressureUnitTv, rearPressureValueTv);
    }
    // Converts the ID of the first missing view to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

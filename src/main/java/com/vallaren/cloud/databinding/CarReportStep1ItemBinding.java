/*
 * Binds the car_report_step1_item layout, whose ConstraintLayout root holds a background view and
 * three TextViews. Inflate creates the layout and passes the root to bind. Bind looks up the four
 * children by their step1_item_* IDs and throws on the first one missing. The field names do not
 * follow those IDs, so renaming an ID in the layout means changing the matching lookup in bind.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarReportStep1ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carModelText;

  @NonNull
  public final TextView carNameText;

  @NonNull
  public final View itemBackground;

  @NonNull
  public final TextView noSelectText;

  /**
   * The parameter order differs from the field order: itemBackground comes first, matching the
   * lookup order in bind. The three TextView parameters share a type, so swapping any two would
   * compile and silently mix up the texts.
   */
  private CarReportStep1ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemBackground, @NonNull TextView carModelText, @NonNull TextView carNameText,
      @NonNull TextView noSelectText) {
    this.rootView = rootView;
    this.carModelText = carModelText;
    this.carNameText = carNameText;
    this.itemBackground = itemBackground;
    this.noSelectText = noSelectText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarReportStep1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarReportStep1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_report_step1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarReportStep1ItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.step1_item_bg;
      View itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.step1_item_car_model;
      TextView carModelText = ViewBindings.findChildViewById(rootView, id);
      if (carModelText == null) {
        break missingId;
      }

      id = R.id.step1_item_car_name;
      TextView carNameText = ViewBindings.findChildViewById(rootView, id);
      if (carNameText == null) {
        break missingId;
      }

      id = R.id.step1_item_no_select;
      TextView noSelectText = ViewBindings.findChildViewById(rootView, id);
      if (noSelectText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // even after all four lookups succeed.
      return new CarReportStep1ItemBinding((ConstraintLayout) rootView, itemBackground,
          carModelText, carNameText, noSelectText);
    }
    // id still holds the ID of the lookup that failed. For example, it is R.id.step1_item_car_name
    // when the background and model views exist but the name view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

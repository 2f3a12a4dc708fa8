/*
 * Binds layout_item_maintenance_info, whose root is a ConstraintLayout. bind looks up five
 * required children by id in a fixed order (infoDes, infoNumber, infoQuestion, infoTitle, then
 * line) and passes them with the cast root to the private constructor; inflate just creates the
 * tree first. No field here refers to the root.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class LayoutItemMaintenanceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final TextView titleText;

  /**
   * divider is kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  private LayoutItemMaintenanceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoDes, @NonNull TextView infoNumber, @NonNull ImageView infoQuestion,
      @NonNull TextView infoTitle, @NonNull View line) {
    this.rootView = rootView;
    this.desText = infoDes;
    this.numberText = infoNumber;
    this.questionIcon = infoQuestion;
    this.titleText = infoTitle;
    this.divider = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMaintenanceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMaintenanceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params to the root; attaching happens only in the next step, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_maintenance_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMaintenanceInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break reports exactly the id that returned null.
    int id;
    missingId: {
      id = R.id.infoDes;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.infoNumber;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.infoQuestion;
      ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      id = R.id.infoTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast only runs once all five children are found; a root of another type then throws
      // ClassCastException rather than the missing-view error.
      return new LayoutItemMaintenanceInfoBinding((ConstraintLayout) rootView, desText, numberText,
          questionIcon, titleText, divider);
    }
    // The first missing id in lookup order wins: if both infoTitle and line were absent, only
    // infoTitle would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

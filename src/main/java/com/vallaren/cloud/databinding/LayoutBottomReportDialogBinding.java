/*
 * Inflates or wraps a layout whose root is a ConstraintLayout holding an ImageView, two TextViews
 * and a RadioGroup, and exposes them as final fields. Either inflate overload calls bind, and bind
 * resolves the four children in a fixed order. Bind either returns a fully populated instance or
 * throws, naming the first ID it could not find. The fields are set once in the private
 * constructor and never change.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class LayoutBottomReportDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDialogReportClose;

  @NonNull
  public final TextView btnDialogReportConfirm;

  @NonNull
  public final TextView btnDialogReportSubtitle;

  @NonNull
  public final RadioGroup rgDialogReport;

  private LayoutBottomReportDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDialogReportClose, @NonNull TextView btnDialogReportConfirm,
      @NonNull TextView btnDialogReportSubtitle, @NonNull RadioGroup rgDialogReport) {
    this.rootView = rootView;
    this.btnDialogReportClose = btnDialogReportClose;
    this.btnDialogReportConfirm = btnDialogReportConfirm;
    this.btnDialogReportSubtitle = btnDialogReportSubtitle;
    this.rgDialogReport = rgDialogReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container. The root is neither attached nor given
    // parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.layout_bottom_report_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomReportDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_dialog_report_close;
      // findChildViewById is generic, so assigning its result to ImageView inserts a cast. A view
      // with this ID but of another class causes a ClassCastException, not the missing-view
      // exception below.
      ImageView btnDialogReportClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogReportClose == null) {
        break missingId;
      }

      id = R.id.btn_dialog_report_confirm;
      TextView btnDialogReportConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogReportConfirm == null) {
        break missingId;
      }

      id = R.id.btn_dialog_report_subtitle;
      TextView btnDialogReportSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogReportSubtitle == null) {
        break missingId;
      }

      id = R.id.rg_dialog_report;
      // The same typed cast applies here. The view with this ID must be a RadioGroup or a subclass
      // of it.
      RadioGroup rgDialogReport = ViewBindings.findChildViewById(rootView, id);
      if (rgDialogReport == null) {
        break missingId;
      }

      // Runs only after all four views were found, then casts the root to ConstraintLayout.
      return new LayoutBottomReportDialogBinding((ConstraintLayout) rootView, btnDialogReportClose,
          btnDialogReportConfirm, btnDialogReportSubtitle, rgDialogReport);
    }
    // id still holds whichever ID was being looked up when the break ran, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

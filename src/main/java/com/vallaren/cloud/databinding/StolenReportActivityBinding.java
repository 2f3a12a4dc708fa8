/*
 * Binds the stolen_report_activity layout, a ConstraintLayout, to typed fields for its images,
 * texts, hint background, list, status bar view and nested title-bar binding. The inflate
 * overloads inflate that layout and pass the root to bind. bind resolves nine children in a fixed
 * order and wraps the title view in its own binding. It throws a NullPointerException naming the
 * first child it cannot find. Because the constructor is private and only bind calls it, every
 * field of an instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class StolenReportActivityBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; unlike some sibling bindings, this one has no public
   * alias field for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView stolenReportBattery;

  @NonNull
  public final ImageView stolenReportCar;

  @NonNull
  public final TextView stolenReportDesc1;

  @NonNull
  public final TextView stolenReportDesc2;

  @NonNull
  public final TextView stolenReportGuide;

  @NonNull
  public final View stolenReportHintBg;

  /**
   * Exposed as is; any adapter or layout manager has to be set on it by the caller after binding.
   */
  @NonNull
  public final RecyclerView stolenReportRecyclerView;

  @NonNull
  public final StatusBarView stolenReportStatusBar;

  /**
   * Holds a binding for the included title bar rather than the raw View, so its children are
   * reached through this object's fields.
   */
  @NonNull
  public final BaseTitlebarNewBinding stolenReportTitle;

  private StolenReportActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView stolenReportBattery, @NonNull ImageView stolenReportCar,
      @NonNull TextView stolenReportDesc1, @NonNull TextView stolenReportDesc2,
      @NonNull TextView stolenReportGuide, @NonNull View stolenReportHintBg,
      @NonNull RecyclerView stolenReportRecyclerView, @NonNull StatusBarView stolenReportStatusBar,
      @NonNull BaseTitlebarNewBinding stolenReportTitle) {
    this.rootView = rootView;
    this.stolenReportBattery = stolenReportBattery;
    this.stolenReportCar = stolenReportCar;
    this.stolenReportDesc1 = stolenReportDesc1;
    this.stolenReportDesc2 = stolenReportDesc2;
    this.stolenReportGuide = stolenReportGuide;
    this.stolenReportHintBg = stolenReportHintBg;
    this.stolenReportRecyclerView = stolenReportRecyclerView;
    this.stolenReportStatusBar = stolenReportStatusBar;
    this.stolenReportTitle = stolenReportTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StolenReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are made from the root element and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StolenReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only contributes layout params and addView does the
    // attaching. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.stolen_report_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StolenReportActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first failure. For example, if the battery and
    // car images are found but stolen_report_desc1 is not, id is left as R.id.stolen_report_desc1.
    // The later seven children are then never looked up.
    missingId: {
      id = R.id.stolen_report_battery;
      ImageView stolenReportBattery = ViewBindings.findChildViewById(rootView, id);
      if (stolenReportBattery == null) {
        break missingId;
      }

      id = R.id.stolen_report_car;
      ImageView stolenReportCar = ViewBindings.findChildViewById(rootView, id);
      if (stolenReportCar == null) {
        break missingId;
      }

      id = R.id.stolen_report_desc1;
      TextView stolenReportDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (stolenReportDesc1 == null) {
        break missingId;
      }

      id = R.id.stolen_report_desc2;
      TextView stolenReportDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (stolenReportDesc2 == null) {
        break missingId;
      }

      id = R.id.stolen_report_guide;
      TextView stolenReportGuide = ViewBindings.findChildViewById(rootView, id);
      if (stolenReportGuide == null) {
        break missingId;
      }

      id = R.id.stolen_report_hint_bg;
      View stolenReportHintBg = ViewBindings.findChildViewById(rootView, id);
      if (stolenReportHintBg == null) {
        break missingId;
      }

      id = R.id.stolen_report_recycler_view;
      RecyclerView stolenReportRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stolenReportRecyclerView == null) {
        break missingId;
      }

      id = R.id.stolen_report_status_bar;
      StatusBarView stolenReportStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (stolenReportStatusBar == null) {
        break missingId;
      }

      // The title is checked as a generic View first, because only the nested binding below gives
      // it typed access.
      id = R.id.stolen_report_title;
      View stolenReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (stolenReportTitle == null) {
        break missingId;
      }
      // Binding the nested layout here resolves the title bar's own required children as part of
      // this bind call.
      BaseTitlebarNewBinding binding_stolenReportTitle = BaseTitlebarNewBinding.bind(stolenReportTitle);

      // The unchecked cast requires the layout's root element to be a ConstraintLayout; any other
      // type throws ClassCastException.
      return new StolenReportActivityBinding((ConstraintLayout) rootView, stolenReportBattery,
          stolenReportCar, stolenReportDesc1, stolenReportDesc2, stolenReportGuide,
          stolenReportHintBg, stolenReportRecyclerView, stolenReportStatusBar,
          binding_stolenReportTitle);
    }
    // Reached only by a break, so id names the first missing child, given as package:id/name by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

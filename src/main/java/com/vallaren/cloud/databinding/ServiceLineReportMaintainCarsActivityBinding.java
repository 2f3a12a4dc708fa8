/*
 * Binds the service_line_report_maintain_cars_activity layout: a LinearLayout root holding a
 * RecyclerView and a title bar that is wrapped in its own nested binding. bind finds the
 * RecyclerView first, then the title bar, and throws naming the first missing ID. The root is then
 * exposed both through getRoot() and through the public rootView field.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ServiceLineReportMaintainCarsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RecyclerView maintainCars;

  /**
   * Nested binding over the title bar view, built by BaseTitlebarV2Binding.bind.
   */
  @NonNull
  public final BaseTitlebarV2Binding maintainTitle;

  /**
   * The same LinearLayout as rootView_ and getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  private ServiceLineReportMaintainCarsActivityBinding(@NonNull LinearLayout rootView_,
      @NonNull RecyclerView maintainCars, @NonNull BaseTitlebarV2Binding maintainTitle,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.maintainCars = maintainCars;
    this.maintainTitle = maintainTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ServiceLineReportMaintainCarsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceLineReportMaintainCarsActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Attaching, when asked for, is a separate addView, so bind sees the same
    // root either way.
    View root = inflater.inflate(R.layout.service_line_report_maintain_cars_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceLineReportMaintainCarsActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.maintainCars;
      RecyclerView maintainCars = ViewBindings.findChildViewById(rootView, id);
      if (maintainCars == null) {
        break missingId;
      }

      id = R.id.maintain_title;
      View maintainTitle = ViewBindings.findChildViewById(rootView, id);
      if (maintainTitle == null) {
        break missingId;
      }
      // Runs only once the title bar's root is found. Anything it throws propagates out of bind
      // directly.
      BaseTitlebarV2Binding binding_maintainTitle = BaseTitlebarV2Binding.bind(maintainTitle);

      // Cast without a lookup, so it needs no null check. A root that is not a LinearLayout throws
      // ClassCastException here, after both ID lookups have succeeded.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ServiceLineReportMaintainCarsActivityBinding((LinearLayout) rootView,
          maintainCars, binding_maintainTitle, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the lose_report_car_report_activity layout: a FrameLayout root holding three step views
 * and a HorizontalScrollLinearLayout. Callers get an instance from either inflate overload or from
 * bind on an existing view. bind resolves the steps in order 1, 2, 3, then the scroll layout, and
 * throws on the first id not found, so every public field is non-null once construction succeeds.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.losereport.view.CarReportLoseStep2View;
import com.vallaren.cloud.modules.losereport.view.CarReportLoseStep3View;
import com.vallaren.cloud.modules.losereport.view.CarReportStep1View;
import com.vallaren.cloud.view.HorizontalScrollLinearLayout;

public final class LoseReportCarReportActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Shares the CarReportStep1View class with the battery report binding. Steps 2 and 3 use
   * CarReportLoseStep2View and CarReportLoseStep3View.
   */
  @NonNull
  public final CarReportStep1View carReportLoseStep1;

  @NonNull
  public final CarReportLoseStep2View carReportLoseStep2;

  @NonNull
  public final CarReportLoseStep3View carReportLoseStep3;

  @NonNull
  public final HorizontalScrollLinearLayout scrollContentLayout;

  private LoseReportCarReportActivityBinding(@NonNull FrameLayout rootView,
      @NonNull CarReportStep1View carReportLoseStep1,
      @NonNull CarReportLoseStep2View carReportLoseStep2,
      @NonNull CarReportLoseStep3View carReportLoseStep3,
      @NonNull HorizontalScrollLinearLayout scrollContentLayout) {
    this.rootView = rootView;
    this.carReportLoseStep1 = carReportLoseStep1;
    this.carReportLoseStep2 = carReportLoseStep2;
    this.carReportLoseStep3 = carReportLoseStep3;
    this.scrollContentLayout = scrollContentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). The root is returned unattached, with no
   * parent-derived layout params.
   */
  @NonNull
  public static LoseReportCarReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoseReportCarReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's FrameLayout. When attachToParent is true,
    // root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.lose_report_car_report_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoseReportCarReportActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.carReportLoseStep1;
      CarReportStep1View carReportLoseStep1 = ViewBindings.findChildViewById(rootView, id);
      if (carReportLoseStep1 == null) {
        break missingId;
      }

      id = R.id.carReportLoseStep2;
      CarReportLoseStep2View carReportLoseStep2 = ViewBindings.findChildViewById(rootView, id);
      if (carReportLoseStep2 == null) {
        break missingId;
      }

      id = R.id.carReportLoseStep3;
      CarReportLoseStep3View carReportLoseStep3 = ViewBindings.findChildViewById(rootView, id);
      if (carReportLoseStep3 == null) {
        break missingId;
      }

      id = R.id.scrollContentLayout;
      HorizontalScrollLinearLayout scrollContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentLayout == null) {
        break missingId;
      }

      return new LoseReportCarReportActivityBinding((FrameLayout) rootView, carReportLoseStep1,
          carReportLoseStep2, carReportLoseStep3, scrollContentLayout);
    }
    // This is reached only via a break, with id left at the lookup that failed. For example, a
    // layout without carReportLoseStep2 ends here with id equal to R.id.carReportLoseStep2, and
    // step 3 and the scroll layout are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

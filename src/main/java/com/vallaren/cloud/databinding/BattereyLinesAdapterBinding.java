/*
 * Binds a FrameLayout that wraps a single NiuLineChartView. inflate builds the layout and bind
 * finds the chart among the root's children, failing with a NullPointerException that names the id
 * if it is absent. The object then exposes the chart, with the frame as its root.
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
import com.vallaren.cloud.view.hellocharts.NiuLineChartView;

public final class BattereyLinesAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Found below the root, so unlike single-view layouts it is a distinct object from root.
   */
  @NonNull
  public final NiuLineChartView chartView;

  private BattereyLinesAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull NiuLineChartView niulineChartview) {
    this.root = rootView;
    this.chartView = niulineChartview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BattereyLinesAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattereyLinesAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the frame itself, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.batterey_lines_adapter, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattereyLinesAdapterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // This is the only lookup, so a failure always reports niuline_chartview.
      id = R.id.niuline_chartview;
      NiuLineChartView niulineChartview = ViewBindings.findChildViewById(rootView, id);
      if (niulineChartview == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root that is not a FrameLayout throws
      // ClassCastException only once the chart has been found.
      return new BattereyLinesAdapterBinding((FrameLayout) rootView, niulineChartview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tire pressure day monitor view, whose contents are inflated straight into a
 * caller-supplied group rather than kept under a root of their own. inflate adds the layout's
 * views to parent and then binds parent itself, so getRoot returns that same group and the five
 * child views are looked up beneath it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.horizontal.HorizontalRefreshLayout;

public final class TirePressureDayMonitorViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever group the caller passed to inflate or bind, not a
   * view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HorizontalRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvMiddle;

  private TirePressureDayMonitorViewBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView, @NonNull HorizontalRefreshLayout refreshLayout,
      @NonNull TextView tvHeight, @NonNull TextView tvLow, @NonNull TextView tvMiddle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvHeight = tvHeight;
    this.tvLow = tvLow;
    this.tvMiddle = tvMiddle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TirePressureDayMonitorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a null parent fails at once with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the views end up under parent. Its
    // return value is ignored because bind works from parent.
    inflater.inflate(R.layout.tire_pressure_day_monitor_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TirePressureDayMonitorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The five lookups run in this order, and the first that returns null ends the block with id
      // still set to it. For example, a layout lacking tvLow reports that id even if tvMiddle is
      // also missing.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      HorizontalRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvLow;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tvMiddle;
      TextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      return new TirePressureDayMonitorViewBinding(rootView, recyclerView, refreshLayout, tvHeight,
          tvLow, tvMiddle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

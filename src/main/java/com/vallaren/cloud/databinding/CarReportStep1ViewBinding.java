/*
 * Binds the car_report_step1_view layout, which is inflated straight into a caller-supplied parent
 * rather than getting a root of its own. Inflate adds the layout's views to the parent and then
 * binds the parent itself. As a result, getRoot returns that parent, and the RecyclerView and two
 * TextViews are found among its children. Bind keeps the root as a plain View with no cast, so any
 * container works as the root.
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

import java.util.Objects;

public final class CarReportStep1ViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectHintText;

  @NonNull
  public final TextView selectText;

  private CarReportStep1ViewBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView selectHintText, @NonNull TextView selectText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.selectHintText = selectHintText;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link com.vallaren.cloud.R.layout#car_report_step1_view car_report_step1_view} into the
   * given parent and returns a binding whose root is that parent.
   */
  @NonNull
  public static CarReportStep1ViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the layout can only be attached to a parent, and that parent then
    // becomes the binding's root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument form attaches the inflated views to parent. That is why there is no
    // attachToParent flag and why parent, not the inflated result, is bound next.
    inflater.inflate(R.layout.car_report_step1_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CarReportStep1ViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.report_step1_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.report_step1_select_hint_text;
      TextView selectHintText = ViewBindings.findChildViewById(rootView, id);
      if (selectHintText == null) {
        break missingId;
      }

      id = R.id.report_step1_select_text;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      return new CarReportStep1ViewBinding(rootView, recyclerView, selectHintText, selectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the app_widget_info_large_pre layout, whose six required children are all TextViews, to
 * final fields. inflate builds the tree and calls bind. bind finds each child by id, throws at the
 * first one missing, and otherwise constructs the immutable binding.
 */
package com.vallaren.blecarkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.blecarkey.R;

public final class AppWidgetInfoLargePreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView vBattery;

  @NonNull
  public final TextView vCircle1;

  @NonNull
  public final TextView vCircle2;

  @NonNull
  public final TextView vRect1;

  @NonNull
  public final TextView vRect2;

  @NonNull
  public final TextView vTitle;

  private AppWidgetInfoLargePreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull TextView vBattery,
      @NonNull TextView vCircle1, @NonNull TextView vCircle2, @NonNull TextView vRect1,
      @NonNull TextView vRect2, @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.vBattery = vBattery;
    this.vCircle1 = vCircle1;
    this.vCircle2 = vCircle2;
    this.vRect1 = vRect1;
    this.vRect2 = vRect2;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetInfoLargePreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetInfoLargePreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root, not the parent, comes back for bind. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.app_widget_info_large_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view is reported only after the root is already in
    // the parent.
    return bind(root);
  }

  /**
   * Each lookup's result is assigned to a TextView, so a matching id on a view of an unrelated
   * class fails at that assignment with ClassCastException.
   */
  @NonNull
  public static AppWidgetInfoLargePreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Here the cast comes before any lookup, so a root that is not a RelativeLayout fails at
      // once, before any id is checked.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      // id is set before each search so that a break leaves it naming the failed lookup, with
      // checks running from vBattery to vTitle.
      id = R.id.vBattery;
      TextView vBattery = ViewBindings.findChildViewById(rootView, id);
      if (vBattery == null) {
        break missingId;
      }

      id = R.id.vCircle1;
      TextView vCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (vCircle1 == null) {
        break missingId;
      }

      id = R.id.vCircle2;
      TextView vCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (vCircle2 == null) {
        break missingId;
      }

      id = R.id.vRect1;
      TextView vRect1 = ViewBindings.findChildViewById(rootView, id);
      if (vRect1 == null) {
        break missingId;
      }

      id = R.id.vRect2;
      TextView vRect2 = ViewBindings.findChildViewById(rootView, id);
      if (vRect2 == null) {
        break missingId;
      }

      id = R.id.vTitle;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Both rootView and containerLayout receive the root, so the two fields are the same object.
      return new AppWidgetInfoLargePreBinding((RelativeLayout) rootView, containerLayout, vBattery,
          vCircle1, vCircle2, vRect1, vRect2, vTitle);
    }
    // For a missing vRect2, the message ends with a name of the form package:id/vRect2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

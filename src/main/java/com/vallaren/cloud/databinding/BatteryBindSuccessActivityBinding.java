/*
 * Wraps the battery_bind_success_activity layout as a typed holder for a RelativeLayout root and
 * six required children, one of them a StatusBarView. Unlike the other layouts, it has no nested
 * binding. inflate creates the tree and hands it to bind, which resolves each child by ID in a
 * fixed order and builds the object only when all six are found.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class BatteryBindSuccessActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView batteryTypeTv;

  @NonNull
  public final ImageView bindSuccessIv;

  @NonNull
  public final TextView bindSuccessTipsTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView completeTv;

  /**
   * Found with the same generic lookup as the plain widgets. If the view with this ID is not a
   * StatusBarView, the assignment throws ClassCastException.
   */
  @NonNull
  public final StatusBarView statusBar;

  private BatteryBindSuccessActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView batteryTypeTv, @NonNull ImageView bindSuccessIv,
      @NonNull TextView bindSuccessTipsTv, @NonNull ImageView closeIv,
      @NonNull TextView completeTv, @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.batteryTypeTv = batteryTypeTv;
    this.bindSuccessIv = bindSuccessIv;
    this.bindSuccessTipsTv = bindSuccessTipsTv;
    this.closeIv = closeIv;
    this.completeTv = completeTv;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryBindSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryBindSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment is left to the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.battery_bind_success_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, and the search covers only its descendants. A lookup that
   * finds a view of another class fails with ClassCastException, not the missing-view error.
   */
  @NonNull
  public static BatteryBindSuccessActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name below.
    int id;
    missingId: {
      id = R.id.batteryTypeTv;
      TextView batteryTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeTv == null) {
        break missingId;
      }

      id = R.id.bindSuccessIv;
      ImageView bindSuccessIv = ViewBindings.findChildViewById(rootView, id);
      if (bindSuccessIv == null) {
        break missingId;
      }

      id = R.id.bindSuccessTipsTv;
      TextView bindSuccessTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (bindSuccessTipsTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.completeTv;
      TextView completeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.statusBar;
      // The last check. Only once it passes is the root cast and the object built.
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new BatteryBindSuccessActivityBinding((RelativeLayout) rootView, batteryTypeTv,
          bindSuccessIv, bindSuccessTipsTv, closeIv, completeTv, statusBar);
    }
    // Example: with closeIv absent, the checks for batteryTypeTv, bindSuccessIv and
    // bindSuccessTipsTv pass first. The message then names com.vallaren.cloud:id/closeIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

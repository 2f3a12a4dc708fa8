/*
 * Binds the niucare_service_progress_item layout, whose LinearLayout root holds seven required
 * views. Both inflate overloads lead to bind, which looks each id up in a fixed order and throws a
 * NullPointerException naming the first missing one. When every id is found it returns an instance
 * whose fields are all non-null. Three of the fields are typed as plain View, so those lookups
 * cannot fail because of the view's class.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class NiucareServiceProgressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View centerView;

  @NonNull
  public final LinearLayout llLeftView;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this. Parameters of the same type sit next to each other (bottomLine,
   * centerView; tvDesc, tvStatus, tvTime), so their order must match the call in bind or a field
   * silently gets the wrong view.
   */
  private NiucareServiceProgressItemBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull View centerView, @NonNull LinearLayout llLeftView,
      @NonNull View topLine, @NonNull TextView tvDesc, @NonNull TextView tvStatus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.centerView = centerView;
    this.llLeftView = llLeftView;
    this.topLine = topLine;
    this.tvDesc = tvDesc;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiucareServiceProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareServiceProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.niucare_service_progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucareServiceProgressItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    missingId: {
      // This is first in lookup order, so its absence is reported even if later views are missing
      // too.
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.ll_left_view;
      LinearLayout llLeftView = ViewBindings.findChildViewById(rootView, id);
      if (llLeftView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new NiucareServiceProgressItemBinding((LinearLayout) rootView, bottomLine, centerView,
          llLeftView, topLine, tvDesc, tvStatus, tvTime);
    }
    // Reports the first missing id in lookup order, for example "com.vallaren.cloud:id/tv_desc" when
    // that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

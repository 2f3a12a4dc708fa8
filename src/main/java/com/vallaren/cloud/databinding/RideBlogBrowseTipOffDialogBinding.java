/*
 * Binds the ride_blog_browse_tip_off_dialog layout, whose LinearLayout root must contain a
 * TextView with id confirmReportBtn; bind returns a binding holding that button and the root, or
 * throws a NullPointerException naming the id when the button is absent.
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

public final class RideBlogBrowseTipOffDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmReportBtn;

  private RideBlogBrowseTipOffDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmReportBtn) {
    this.rootView = rootView;
    this.confirmReportBtn = confirmReportBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideBlogBrowseTipOffDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideBlogBrowseTipOffDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the layout root, not the parent, reaches bind;
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.ride_blog_browse_tip_off_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideBlogBrowseTipOffDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmReportBtn;
      TextView confirmReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmReportBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with a different root class fails with
      // a ClassCastException rather than the missing-view message.
      return new RideBlogBrowseTipOffDialogBinding((LinearLayout) rootView, confirmReportBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

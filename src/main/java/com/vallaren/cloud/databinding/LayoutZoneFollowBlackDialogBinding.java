/*
 * Binds the small follow, block, report and cancel dialog layout, whose root is a LinearLayout
 * holding four TextViews. The inflate overloads create the layout, optionally attach it to a
 * parent, and pass the result to bind, which fetches each view by ID or throws naming the first
 * one missing.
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

public final class LayoutZoneFollowBlackDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView blackStatus;

  @NonNull
  public final TextView cancelDialog;

  @NonNull
  public final TextView followStatus;

  @NonNull
  public final TextView reportStatus;

  /**
   * Parameters carry the tv-prefixed names of the layout IDs, while the fields drop the prefix;
   * bind is the only caller.
   */
  private LayoutZoneFollowBlackDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBlackStatus, @NonNull TextView tvCancelDialog,
      @NonNull TextView tvFollowStatus, @NonNull TextView tvReportStatus) {
    this.root = rootView;
    this.blackStatus = tvBlackStatus;
    this.cancelDialog = tvCancelDialog;
    this.followStatus = tvFollowStatus;
    this.reportStatus = tvReportStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutZoneFollowBlackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from a parent and
    // must be added to a container, or shown in a dialog, by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZoneFollowBlackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params; attaching happens
    // through addView below. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.layout_zone_follow_black_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZoneFollowBlackDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_black_status;
      TextView tvBlackStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackStatus == null) {
        break missingId;
      }

      id = R.id.tv_cancel_dialog;
      TextView tvCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tv_follow_status;
      TextView tvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowStatus == null) {
        break missingId;
      }

      id = R.id.tv_report_status;
      TextView tvReportStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReportStatus == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutZoneFollowBlackDialogBinding((LinearLayout) rootView, tvBlackStatus,
          tvCancelDialog, tvFollowStatus, tvReportStatus);
    }
    // Turns the ID of the first failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

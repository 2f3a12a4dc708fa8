/*
 * Binds one item of the lose_report_adapter_item layout, whose root is a ReportDetailItemView, and
 * exposes its text views, dividers and buttons as final fields. inflate creates the item views,
 * optionally adds them to a parent, and passes the root to bind. bind resolves each child id in
 * turn and throws on the first absent one; it builds the binding only when all are present.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.losereport.view.ReportDetailItemView;

public final class LoseReportAdapterItemBinding implements ViewBinding {
  /**
   * Typed as ReportDetailItemView because bind casts rootView to that class; binding any other
   * root throws ClassCastException.
   */
  @NonNull
  private final ReportDetailItemView root;

  @NonNull
  public final TextView attentionMsgTv;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final View line;

  @NonNull
  public final TextView locationBtn;

  @NonNull
  public final TextView lockCarBtn;

  @NonNull
  public final TextView loseInfoTv;

  @NonNull
  public final TextView loseReportCanceled;

  @NonNull
  public final TextView loseReportDelete;

  @NonNull
  public final TextView loseReportFindCar;

  @NonNull
  public final TextView reportTimeTv;

  @NonNull
  public final TextView reportTypeTv;

  /**
   * Filled only from bind, after every lookup succeeded; most parameters are TextViews, so their
   * order must match bind's final call exactly.
   */
  private LoseReportAdapterItemBinding(@NonNull ReportDetailItemView rootView,
      @NonNull TextView attentionMsgTv, @NonNull View bottomLine, @NonNull TextView cancelBtn,
      @NonNull View line, @NonNull TextView locationBtn, @NonNull TextView lockCarBtn,
      @NonNull TextView loseInfoTv, @NonNull TextView loseReportCanceled,
      @NonNull TextView loseReportDelete, @NonNull TextView loseReportFindCar,
      @NonNull TextView reportTimeTv, @NonNull TextView reportTypeTv) {
    this.root = rootView;
    this.attentionMsgTv = attentionMsgTv;
    this.bottomLine = bottomLine;
    this.cancelBtn = cancelBtn;
    this.line = line;
    this.locationBtn = locationBtn;
    this.lockCarBtn = lockCarBtn;
    this.loseInfoTv = loseInfoTv;
    this.loseReportCanceled = loseReportCanceled;
    this.loseReportDelete = loseReportDelete;
    this.loseReportFindCar = loseReportFindCar;
    this.reportTimeTv = reportTimeTv;
    this.reportTypeTv = reportTypeTv;
  }

  /**
   * Returns the item root, so callers get the ReportDetailItemView type without casting.
   */
  @Override
  @NonNull
  public ReportDetailItemView getRoot() {
    return root;
  }

  @NonNull
  public static LoseReportAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoseReportAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the root is added to it by addView only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.lose_report_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twelve children are looked up below rootView, and rootView itself is never searched. The first
   * null lookup stops the sequence and leaves id set to that view's resource.
   */
  @NonNull
  public static LoseReportAdapterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.attentionMsgTv;
      TextView attentionMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (attentionMsgTv == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.locationBtn;
      TextView locationBtn = ViewBindings.findChildViewById(rootView, id);
      if (locationBtn == null) {
        break missingId;
      }

      id = R.id.lockCarBtn;
      TextView lockCarBtn = ViewBindings.findChildViewById(rootView, id);
      if (lockCarBtn == null) {
        break missingId;
      }

      id = R.id.loseInfoTv;
      TextView loseInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (loseInfoTv == null) {
        break missingId;
      }

      // Three ids here use underscore names, but their fields are camelCase (lose_report_canceled
      // becomes loseReportCanceled); renaming either side must keep this mapping in step.
      id = R.id.lose_report_canceled;
      TextView loseReportCanceled = ViewBindings.findChildViewById(rootView, id);
      if (loseReportCanceled == null) {
        break missingId;
      }

      id = R.id.lose_report_delete;
      TextView loseReportDelete = ViewBindings.findChildViewById(rootView, id);
      if (loseReportDelete == null) {
        break missingId;
      }

      id = R.id.lose_report_find_car;
      TextView loseReportFindCar = ViewBindings.findChildViewById(rootView, id);
      if (loseReportFindCar == null) {
        break missingId;
      }

      id = R.id.reportTimeTv;
      TextView reportTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (reportTimeTv == null) {
        break missingId;
      }

      id = R.id.reportTypeTv;
      TextView reportTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeTv == null) {
        break missingId;
      }

      // Unlike the login bindings, no field duplicates the root, and this is the only cast of
      // rootView.
      return new LoseReportAdapterItemBinding((ReportDetailItemView) rootView, attentionMsgTv,
          bottomLine, cancelBtn, line, locationBtn, lockCarBtn, loseInfoTv, loseReportCanceled,
          loseReportDelete, loseReportFindCar, reportTimeTv, reportTypeTv);
    }
    // Example: if reportTypeTv is absent, the last lookup breaks out with id set to
    // R.id.reportTypeTv. The exception then names a resource of the form package:id/reportTypeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

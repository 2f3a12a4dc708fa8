/*
 * Binds a dialog layout whose root is a LinearLayout and exposes its four text buttons, cancel,
 * join, report and share, as typed fields. Callers either inflate the layout through one of the
 * two inflate overloads or pass an existing view to bind. Both paths end in bind, which resolves
 * every button before the object is built, so an instance only exists when all four views were
 * found.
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

/**
 * Each instance is immutable: all fields are set once in the private constructor, which only bind
 * calls.
 */
public final class LayoutActivitiesOrdinarydetalisDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final TextView btnDialogJoin;

  @NonNull
  public final TextView btnDialogReport;

  @NonNull
  public final TextView btnDialogShare;

  private LayoutActivitiesOrdinarydetalisDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDialogCancel, @NonNull TextView btnDialogJoin,
      @NonNull TextView btnDialogReport, @NonNull TextView btnDialogShare) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogJoin = btnDialogJoin;
    this.btnDialogReport = btnDialogReport;
    this.btnDialogShare = btnDialogShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches beneath rootView for the ids in a fixed order and stops at the first one absent. If
   * cancel and join are found but report is not, id still holds R.id.btn_dialog_report, share is
   * never searched and the exception names report.
   */
  @NonNull
  public static LayoutActivitiesOrdinarydetalisDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_dialog_cancel;
      TextView btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_join;
      TextView btnDialogJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogJoin == null) {
        break missingId;
      }

      id = R.id.btn_dialog_report;
      TextView btnDialogReport = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogReport == null) {
        break missingId;
      }

      id = R.id.btn_dialog_share;
      TextView btnDialogShare = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogShare == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutActivitiesOrdinarydetalisDialogBinding((LinearLayout) rootView,
          btnDialogCancel, btnDialogJoin, btnDialogReport, btnDialogShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutActivitiesOrdinarydetalisDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivitiesOrdinarydetalisDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activities_ordinarydetalis_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

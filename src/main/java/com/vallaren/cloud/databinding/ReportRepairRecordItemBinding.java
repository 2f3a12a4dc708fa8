/*
 * Binds the report_repair_record_item layout to typed fields: a RelativeLayout row holding text
 * views for number, description, state and operation, two divider views, an image and an inner
 * RelativeLayout. inflate builds the row from the layout, optionally adds it to a parent, and
 * passes it to bind. bind resolves eleven children by ID in field order and throws on the first
 * one missing; contentRootView is not looked up but taken from the root itself. As a result, the
 * binding exposes the same root through both getRoot and contentRootView.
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

public final class ReportRepairRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so a view of any type that carries this ID satisfies the lookup.
   */
  @NonNull
  public final View canNotCommentLine;

  @NonNull
  public final TextView canNotCommentTv;

  /**
   * The same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout contentRootView;

  @NonNull
  public final ImageView forwardSmallId;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlId;

  @NonNull
  public final TextView serviceDes;

  @NonNull
  public final TextView serviceDesValue;

  @NonNull
  public final TextView serviceNo;

  @NonNull
  public final TextView serviceNoValue;

  @NonNull
  public final TextView serviceOperation;

  @NonNull
  public final TextView serviceState;

  private ReportRepairRecordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View canNotCommentLine, @NonNull TextView canNotCommentTv,
      @NonNull RelativeLayout contentRootView, @NonNull ImageView forwardSmallId,
      @NonNull View line, @NonNull RelativeLayout rlId, @NonNull TextView serviceDes,
      @NonNull TextView serviceDesValue, @NonNull TextView serviceNo,
      @NonNull TextView serviceNoValue, @NonNull TextView serviceOperation,
      @NonNull TextView serviceState) {
    this.rootView = rootView;
    this.canNotCommentLine = canNotCommentLine;
    this.canNotCommentTv = canNotCommentTv;
    this.contentRootView = contentRootView;
    this.forwardSmallId = forwardSmallId;
    this.line = line;
    this.rlId = rlId;
    this.serviceDes = serviceDes;
    this.serviceDesValue = serviceDesValue;
    this.serviceNo = serviceNo;
    this.serviceNoValue = serviceNoValue;
    this.serviceOperation = serviceOperation;
    this.serviceState = serviceState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportRepairRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container is used for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportRepairRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the row's own top view, which bind requires;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.report_repair_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportRepairRecordItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the error path reports the first view that is absent.
    int id;
    missingId: {
      id = R.id.canNotCommentLine;
      View canNotCommentLine = ViewBindings.findChildViewById(rootView, id);
      if (canNotCommentLine == null) {
        break missingId;
      }

      id = R.id.canNotCommentTv;
      TextView canNotCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (canNotCommentTv == null) {
        break missingId;
      }

      // Taken directly from the root by casting rather than looked up, so this entry can never
      // reach the missing-view path and id is not updated for it.
      RelativeLayout contentRootView = (RelativeLayout) rootView;

      id = R.id.forward_small_id;
      ImageView forwardSmallId = ViewBindings.findChildViewById(rootView, id);
      if (forwardSmallId == null) {
        break missingId;
      }

      // Two generic View dividers are required: canNotCommentLine, checked above, and line,
      // checked here.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_id;
      RelativeLayout rlId = ViewBindings.findChildViewById(rootView, id);
      if (rlId == null) {
        break missingId;
      }

      id = R.id.service_des;
      TextView serviceDes = ViewBindings.findChildViewById(rootView, id);
      if (serviceDes == null) {
        break missingId;
      }

      id = R.id.service_des_value;
      TextView serviceDesValue = ViewBindings.findChildViewById(rootView, id);
      if (serviceDesValue == null) {
        break missingId;
      }

      id = R.id.service_no;
      TextView serviceNo = ViewBindings.findChildViewById(rootView, id);
      if (serviceNo == null) {
        break missingId;
      }

      id = R.id.service_no_value;
      TextView serviceNoValue = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoValue == null) {
        break missingId;
      }

      id = R.id.service_operation;
      TextView serviceOperation = ViewBindings.findChildViewById(rootView, id);
      if (serviceOperation == null) {
        break missingId;
      }

      id = R.id.service_state;
      TextView serviceState = ViewBindings.findChildViewById(rootView, id);
      if (serviceState == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot and contentRootView return
      // the same RelativeLayout; a root of another type would already have failed at the earlier
      // cast.
      return new ReportRepairRecordItemBinding((RelativeLayout) rootView, canNotCommentLine,
          canNotCommentTv, contentRootView, forwardSmallId, line, rlId, serviceDes, serviceDesValue,
          serviceNo, serviceNoValue, serviceOperation, serviceState);
    }
    // Example: if service_state is absent, every earlier lookup succeeded, id holds
    // R.id.service_state, and the message ends with its resource name, such as
    // <package>:id/service_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

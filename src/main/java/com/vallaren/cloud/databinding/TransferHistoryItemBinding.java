/*
 * Wraps one inflated R.layout.transfer_history_item tree and exposes its children as final fields:
 * two divider views, three text rows, an operation text view and a right-side icon. inflate builds
 * the tree and passes its root to bind. bind finds six children by id in a fixed order and reuses
 * the root as contentRoot. The first missing id stops the lookups and throws a
 * NullPointerException naming that id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TransferHistoryItemBinding implements ViewBinding {
  /**
   * The same object as contentRoot. bind casts the root to LinearLayout for both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 分割线
   */
  @NonNull
  public final View bottomLine;

  /**
   * Not looked up. It is the root LinearLayout under a second name.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final View line;

  @NonNull
  public final TextView operationBtn;

  @NonNull
  public final TextView recordInfo;

  @NonNull
  public final ImageView recordRightIcon;

  @NonNull
  public final TextView recordStatus;

  @NonNull
  public final TextView recordType;

  /**
   * The parameter recordRightIv is stored in the field recordRightIcon, so the field name differs
   * from both the parameter and the R.id.recordRightIv lookup.
   */
  private TransferHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull LinearLayout contentRoot, @NonNull View line, @NonNull TextView operationBtn,
      @NonNull TextView recordInfo, @NonNull ImageView recordRightIv,
      @NonNull TextView recordStatus, @NonNull TextView recordType) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.contentRoot = contentRoot;
    this.line = line;
    this.operationBtn = operationBtn;
    this.recordInfo = recordInfo;
    // This is the only field whose name differs from its parameter.
    this.recordRightIcon = recordRightIv;
    this.recordStatus = recordStatus;
    this.recordType = recordType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater only for layout params. Attaching is manual and needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static TransferHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfer_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferHistoryItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the failing id is still known after a break.
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // Cast in the middle of the lookups with no null check, because it is the root itself. A
      // non-LinearLayout root throws ClassCastException here, before line and the later ids are
      // checked.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.operationBtn;
      TextView operationBtn = ViewBindings.findChildViewById(rootView, id);
      if (operationBtn == null) {
        break missingId;
      }

      id = R.id.recordInfo;
      TextView recordInfo = ViewBindings.findChildViewById(rootView, id);
      if (recordInfo == null) {
        break missingId;
      }

      // The lookup id is recordRightIv, but the value ends up in recordRightIcon through the
      // constructor.
      id = R.id.recordRightIv;
      ImageView recordRightIv = ViewBindings.findChildViewById(rootView, id);
      if (recordRightIv == null) {
        break missingId;
      }

      id = R.id.recordStatus;
      TextView recordStatus = ViewBindings.findChildViewById(rootView, id);
      if (recordStatus == null) {
        break missingId;
      }

      id = R.id.recordType;
      TextView recordType = ViewBindings.findChildViewById(rootView, id);
      if (recordType == null) {
        break missingId;
      }

      // Reached only when all six lookups are non-null. The root is cast once more for rootView.
      return new TransferHistoryItemBinding((LinearLayout) rootView, bottomLine, contentRoot, line,
          operationBtn, recordInfo, recordRightIv, recordStatus, recordType);
    }
    // Names the first id that was not found. For example, if recordStatus is missing, recordType
    // is never looked up and the message ends in id/recordStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a dialog layout rooted at a ConstraintLayout with three text buttons, cancel, copy and
 * report, and hands them out as typed fields. Both inflate overloads route through bind, which
 * checks each button in turn, so a returned binding never holds a null button reference.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class LayoutBottomCommentOtherDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final TextView btnDialogCopy;

  @NonNull
  public final TextView btnDialogReport;

  private LayoutBottomCommentOtherDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDialogCancel, @NonNull TextView btnDialogCopy,
      @NonNull TextView btnDialogReport) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogCopy = btnDialogCopy;
    this.btnDialogReport = btnDialogReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up cancel, copy and report in that order, each only inside rootView's tree, so the same
   * id names used by other dialog layouts do not clash. The first absent one ends the search with
   * an exception naming it.
   */
  @NonNull
  public static LayoutBottomCommentOtherDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_dialog_cancel;
      TextView btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_copy;
      TextView btnDialogCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCopy == null) {
        break missingId;
      }

      id = R.id.btn_dialog_report;
      TextView btnDialogReport = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogReport == null) {
        break missingId;
      }

      return new LayoutBottomCommentOtherDialogBinding((ConstraintLayout) rootView,
          btnDialogCancel, btnDialogCopy, btnDialogReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent and no attaching, so the returned root is detached and has no layout
   * parameters derived from a parent.
   */
  @NonNull
  public static LayoutBottomCommentOtherDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomCommentOtherDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind expects to receive.
    View root = inflater.inflate(R.layout.layout_bottom_comment_other_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

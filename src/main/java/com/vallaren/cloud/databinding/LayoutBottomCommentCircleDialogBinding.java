/*
 * Binds a dialog layout rooted at a ConstraintLayout and exposes four text buttons, cancel, copy,
 * remove and report, as non-null fields. Construction always goes through bind, either directly on
 * an existing view or via the inflate overloads, so a missing button fails at bind time rather
 * than later on use.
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

public final class LayoutBottomCommentCircleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final TextView btnDialogCopy;

  @NonNull
  public final TextView btnDialogRemove;

  @NonNull
  public final TextView btnDialogReport;

  private LayoutBottomCommentCircleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDialogCancel, @NonNull TextView btnDialogCopy,
      @NonNull TextView btnDialogRemove, @NonNull TextView btnDialogReport) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogCopy = btnDialogCopy;
    this.btnDialogRemove = btnDialogRemove;
    this.btnDialogReport = btnDialogReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomCommentCircleDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block past the return and lands on the
    // exception code below; reaching the return means all four views were found.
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

      id = R.id.btn_dialog_remove;
      TextView btnDialogRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRemove == null) {
        break missingId;
      }

      id = R.id.btn_dialog_report;
      TextView btnDialogReport = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogReport == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutBottomCommentCircleDialogBinding((ConstraintLayout) rootView, btnDialogCancel,
          btnDialogCopy, btnDialogRemove, btnDialogReport);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing copy button
    // yields a message ending in id/btn_dialog_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutBottomCommentCircleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach false, so the parent only supplies layout
   * parameters. The view is added by hand afterwards, and only when attachToParent is true, which
   * then needs a non-null parent.
   */
  @NonNull
  public static LayoutBottomCommentCircleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_comment_circle_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

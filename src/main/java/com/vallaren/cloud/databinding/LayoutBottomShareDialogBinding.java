/*
 * Inflates or wraps a layout whose root is a ConstraintLayout with five TextViews, and exposes
 * them as final fields. Bind is the single construction path. It looks up each TextView by ID,
 * throws on the first absent one, and otherwise passes all of them to the private constructor. The
 * inflate overloads only add inflation and optional attachment before delegating to bind.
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

public final class LayoutBottomShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDialogBlock;

  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final TextView btnDialogFollow;

  @NonNull
  public final TextView btnDialogReport;

  @NonNull
  public final TextView btnDialogShare;

  /**
   * Stores the views exactly as bind passed them. Being private, it cannot receive an unchecked or
   * null view from outside.
   */
  private LayoutBottomShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDialogBlock, @NonNull TextView btnDialogCancel,
      @NonNull TextView btnDialogFollow, @NonNull TextView btnDialogReport,
      @NonNull TextView btnDialogShare) {
    this.rootView = rootView;
    this.btnDialogBlock = btnDialogBlock;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogFollow = btnDialogFollow;
    this.btnDialogReport = btnDialogReport;
    this.btnDialogShare = btnDialogShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent, so the root has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because that would return the parent rather than the layout
    // root required by bind.
    View root = inflater.inflate(R.layout.layout_bottom_share_dialog, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent when asking to attach, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomShareDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides which ID the error reports. If btn_dialog_follow and btn_dialog_share
      // are both absent, btn_dialog_follow is named because it is checked first.
      id = R.id.btn_dialog_block;
      TextView btnDialogBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogBlock == null) {
        break missingId;
      }

      id = R.id.btn_dialog_cancel;
      TextView btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_follow;
      TextView btnDialogFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogFollow == null) {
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

      // All five views were found by this point. The root is then cast to ConstraintLayout, which
      // throws ClassCastException for any other root class.
      return new LayoutBottomShareDialogBinding((ConstraintLayout) rootView, btnDialogBlock,
          btnDialogCancel, btnDialogFollow, btnDialogReport, btnDialogShare);
    }
    // Maps the ID kept in id after the break to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

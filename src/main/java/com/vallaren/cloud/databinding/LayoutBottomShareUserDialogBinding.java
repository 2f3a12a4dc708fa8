/*
 * Inflates or wraps a layout whose root is a ConstraintLayout with five TextViews, and exposes
 * them as final fields. Each inflate overload inflates detached, attaches only on request, and
 * then calls bind. Bind looks the TextViews up by ID in a fixed order and builds the instance only
 * if none is missing. Otherwise it throws a NullPointerException naming the first absent ID, so a
 * returned instance never has a null field.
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

public final class LayoutBottomShareUserDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final TextView btnDialogEdit;

  @NonNull
  public final TextView btnDialogEditDesc;

  @NonNull
  public final TextView btnDialogFollow;

  @NonNull
  public final TextView btnDialogShare;

  /**
   * Private, so bind is the only caller and each argument is already known to be non-null.
   */
  private LayoutBottomShareUserDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDialogCancel, @NonNull TextView btnDialogEdit,
      @NonNull TextView btnDialogEditDesc, @NonNull TextView btnDialogFollow,
      @NonNull TextView btnDialogShare) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogEdit = btnDialogEdit;
    this.btnDialogEditDesc = btnDialogEditDesc;
    this.btnDialogFollow = btnDialogFollow;
    this.btnDialogShare = btnDialogShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomShareUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the result is a standalone root the caller can place anywhere
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomShareUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself. bind could not use the
    // parent it would otherwise get.
    View root = inflater.inflate(R.layout.layout_bottom_share_user_dialog, parent, false);
    if (attachToParent) {
      // Attachment happens here and needs parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomShareUserDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // id is set before every lookup, so after a break it holds the failing ID. If
      // btn_dialog_edit is the only missing view, the second lookup breaks with id equal to
      // R.id.btn_dialog_edit.
      id = R.id.btn_dialog_cancel;
      TextView btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_edit;
      TextView btnDialogEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogEdit == null) {
        break missingId;
      }

      id = R.id.btn_dialog_edit_desc;
      TextView btnDialogEditDesc = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogEditDesc == null) {
        break missingId;
      }

      id = R.id.btn_dialog_follow;
      TextView btnDialogFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogFollow == null) {
        break missingId;
      }

      id = R.id.btn_dialog_share;
      TextView btnDialogShare = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogShare == null) {
        break missingId;
      }

      // Runs after all five lookups succeed. The root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root class.
      return new LayoutBottomShareUserDialogBinding((ConstraintLayout) rootView, btnDialogCancel,
          btnDialogEdit, btnDialogEditDesc, btnDialogFollow, btnDialogShare);
    }
    // Looks up the resource name of the failing ID for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is signalled as a NullPointerException whose message carries the resource name of
    // the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

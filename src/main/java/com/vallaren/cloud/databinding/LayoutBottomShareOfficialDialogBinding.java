/*
 * Inflates or wraps a layout whose root is a ConstraintLayout with three TextViews, and exposes
 * them as final fields. Inflation routes through bind, which checks the three IDs in order and
 * either builds an instance or throws naming the first one missing.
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

public final class LayoutBottomShareOfficialDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final TextView btnDialogFollow;

  @NonNull
  public final TextView btnDialogShare;

  private LayoutBottomShareOfficialDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDialogCancel, @NonNull TextView btnDialogFollow,
      @NonNull TextView btnDialogShare) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogFollow = btnDialogFollow;
    this.btnDialogShare = btnDialogShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomShareOfficialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without a parent, so no container LayoutParams apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomShareOfficialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own top view, which bind then
    // inspects.
    View root = inflater.inflate(R.layout.layout_bottom_share_official_dialog, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent. A null parent with attachToParent true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomShareOfficialDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // With three checks in this order, a layout lacking only btn_dialog_share passes two lookups
      // and breaks on the third with id set to R.id.btn_dialog_share.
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

      id = R.id.btn_dialog_share;
      TextView btnDialogShare = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogShare == null) {
        break missingId;
      }

      // Only reached when all three views exist. The root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new LayoutBottomShareOfficialDialogBinding((ConstraintLayout) rootView,
          btnDialogCancel, btnDialogFollow, btnDialogShare);
    }
    // Converts the ID that failed into its resource name so the thrown message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

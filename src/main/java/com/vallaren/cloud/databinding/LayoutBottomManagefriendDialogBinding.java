/*
 * Binds a dialog layout rooted at a ConstraintLayout holding five text buttons: cancel, edit
 * description, follow, manager and mute. The inflate overloads create the view tree and pass its
 * root to bind. bind resolves each button in a fixed order and only then calls the private
 * constructor, so a caller either gets a binding with all five fields set or an exception naming
 * the first missing id.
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

/**
 * Button fields are public and final, so callers read them directly; the root is private and read
 * through getRoot, which narrows the return type to ConstraintLayout.
 */
public final class LayoutBottomManagefriendDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final TextView btnDialogEditDesc;

  @NonNull
  public final TextView btnDialogFollow;

  @NonNull
  public final TextView btnDialogManager;

  @NonNull
  public final TextView btnDialogMute;

  private LayoutBottomManagefriendDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDialogCancel, @NonNull TextView btnDialogEditDesc,
      @NonNull TextView btnDialogFollow, @NonNull TextView btnDialogManager,
      @NonNull TextView btnDialogMute) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogEditDesc = btnDialogEditDesc;
    this.btnDialogFollow = btnDialogFollow;
    this.btnDialogManager = btnDialogManager;
    this.btnDialogMute = btnDialogMute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With five lookups, a missing mute button means the first four succeed before the search ends;
   * the exception then names btn_dialog_mute and no binding object is created.
   */
  @NonNull
  public static LayoutBottomManagefriendDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_dialog_cancel;
      TextView btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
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

      id = R.id.btn_dialog_manager;
      TextView btnDialogManager = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogManager == null) {
        break missingId;
      }

      id = R.id.btn_dialog_mute;
      TextView btnDialogMute = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogMute == null) {
        break missingId;
      }

      return new LayoutBottomManagefriendDialogBinding((ConstraintLayout) rootView,
          btnDialogCancel, btnDialogEditDesc, btnDialogFollow, btnDialogManager, btnDialogMute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutBottomManagefriendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomManagefriendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the later addView does that only when attachToParent is true,
    // and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_managefriend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

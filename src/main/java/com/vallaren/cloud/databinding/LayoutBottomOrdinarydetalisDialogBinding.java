/*
 * Binds a dialog layout rooted at a ConstraintLayout with five text buttons: cancel, edit, edit
 * description, join and share. The view tree comes from one of the inflate overloads or from the
 * caller. bind resolves each button by id before building the binding, so a layout lacking any of
 * the five fails at bind with an exception naming it.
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
 * An instance only holds views from one inflated tree; bind never mixes views from different
 * roots, since every lookup is scoped to the same rootView.
 */
public final class LayoutBottomOrdinarydetalisDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final TextView btnDialogEdit;

  @NonNull
  public final TextView btnDialogEditDesc;

  @NonNull
  public final TextView btnDialogJoin;

  @NonNull
  public final TextView btnDialogShare;

  private LayoutBottomOrdinarydetalisDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDialogCancel, @NonNull TextView btnDialogEdit,
      @NonNull TextView btnDialogEditDesc, @NonNull TextView btnDialogJoin,
      @NonNull TextView btnDialogShare) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogEdit = btnDialogEdit;
    this.btnDialogEditDesc = btnDialogEditDesc;
    this.btnDialogJoin = btnDialogJoin;
    this.btnDialogShare = btnDialogShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomOrdinarydetalisDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // The order of lookups decides which id is reported when several are missing: with both join
    // and share absent, only join is named, since the search stops there.
    missingId: {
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

      id = R.id.btn_dialog_join;
      TextView btnDialogJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogJoin == null) {
        break missingId;
      }

      id = R.id.btn_dialog_share;
      TextView btnDialogShare = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogShare == null) {
        break missingId;
      }

      // All five buttons were found; the root is cast to ConstraintLayout, so a root of any other
      // type throws ClassCastException.
      return new LayoutBottomOrdinarydetalisDialogBinding((ConstraintLayout) rootView,
          btnDialogCancel, btnDialogEdit, btnDialogEditDesc, btnDialogJoin, btnDialogShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutBottomOrdinarydetalisDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomOrdinarydetalisDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the returned view is the layout's own root, which
    // bind needs; attaching to the parent happens separately below.
    View root = inflater.inflate(R.layout.layout_bottom_ordinarydetalis_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

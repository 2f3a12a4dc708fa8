/*
 * Binds the circle_activited_dialog_bottom_manager_layout, whose ConstraintLayout root holds five
 * TextViews that are fetched by id. The inflate methods build the view tree and pass its root to
 * bind; bind can also take a root that was inflated elsewhere. bind collects the TextViews in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names it. A successful bind returns a holder with only final fields, whose getRoot gives back
 * the same root that was bound.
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

public final class CircleActivitedDialogBottomManagerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final TextView btnDialogEditDesc;

  @NonNull
  public final TextView circleBottomDelete;

  @NonNull
  public final TextView circleBottomRecommented;

  @NonNull
  public final TextView circleBottomShare;

  private CircleActivitedDialogBottomManagerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDialogCancel, @NonNull TextView btnDialogEditDesc,
      @NonNull TextView circleBottomDelete, @NonNull TextView circleBottomRecommented,
      @NonNull TextView circleBottomShare) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogEditDesc = btnDialogEditDesc;
    this.circleBottomDelete = circleBottomDelete;
    this.circleBottomRecommented = circleBottomRecommented;
    this.circleBottomShare = circleBottomShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleActivitedDialogBottomManagerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleActivitedDialogBottomManagerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes the root's layout params; attaching
    // happens below so that the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.circle_activited_dialog_bottom_manager_layout, parent, false);
    // parent is dereferenced only on this branch, so a null parent works only when attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleActivitedDialogBottomManagerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each lookup sets id before it searches, so when a break leaves this block, id names exactly
    // the view that was not found.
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

      id = R.id.circle_bottom_delete;
      TextView circleBottomDelete = ViewBindings.findChildViewById(rootView, id);
      if (circleBottomDelete == null) {
        break missingId;
      }

      id = R.id.circle_bottom_recommented;
      TextView circleBottomRecommented = ViewBindings.findChildViewById(rootView, id);
      if (circleBottomRecommented == null) {
        break missingId;
      }

      id = R.id.circle_bottom_share;
      TextView circleBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (circleBottomShare == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all five lookups, so a wrong root type surfaces
      // as ClassCastException only once every child has been found.
      return new CircleActivitedDialogBottomManagerLayoutBinding((ConstraintLayout) rootView,
          btnDialogCancel, btnDialogEditDesc, circleBottomDelete, circleBottomRecommented,
          circleBottomShare);
    }
    // For example, if only circle_bottom_share is absent, the first four lookups pass and id
    // equals R.id.circle_bottom_share here, so that is the name put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps a bottom dialog layout and exposes its root ConstraintLayout and five
 * TextViews as final fields, so callers need no lookups of their own. Both inflate overloads end
 * in bind. Bind finds each child by ID and only then calls the private constructor, so an instance
 * exists only when all five views were found. Instances hold view references and no other state.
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

public final class LayoutBottomOrdinarymanagerDialogBinding implements ViewBinding {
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
  public final TextView btnDialogMute;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   */
  private LayoutBottomOrdinarymanagerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDialogCancel, @NonNull TextView btnDialogEdit,
      @NonNull TextView btnDialogEditDesc, @NonNull TextView btnDialogFollow,
      @NonNull TextView btnDialogMute) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogEdit = btnDialogEdit;
    this.btnDialogEditDesc = btnDialogEditDesc;
    this.btnDialogFollow = btnDialogFollow;
    this.btnDialogMute = btnDialogMute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomOrdinarymanagerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout root is built without LayoutParams from any container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomOrdinarymanagerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false on purpose. Attaching here would make inflate return the
    // parent rather than the layout root that bind must receive, so attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.layout_bottom_ordinarymanager_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomOrdinarymanagerDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent the message names the
      // earliest one. For example, btn_dialog_cancel is reported before btn_dialog_mute.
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

      id = R.id.btn_dialog_mute;
      TextView btnDialogMute = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogMute == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayoutBottomOrdinarymanagerDialogBinding((ConstraintLayout) rootView,
          btnDialogCancel, btnDialogEdit, btnDialogEditDesc, btnDialogFollow, btnDialogMute);
    }
    // Turns the numeric ID left in id by the break into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps a layout whose root is a LinearLayout with four TextViews, and exposes them as
 * final fields. Both inflate paths inflate the layout, optionally add it to a parent, then hand it
 * to bind. Bind looks up each TextView by ID and builds the instance, or throws when any one is
 * absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class LayoutBottomShareActivitiesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final TextView btnDialogDelete;

  @NonNull
  public final TextView btnDialogRecommen;

  @NonNull
  public final TextView btnDialogShare;

  private LayoutBottomShareActivitiesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDialogCancel, @NonNull TextView btnDialogDelete,
      @NonNull TextView btnDialogRecommen, @NonNull TextView btnDialogShare) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogDelete = btnDialogDelete;
    this.btnDialogRecommen = btnDialogRecommen;
    this.btnDialogShare = btnDialogShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomShareActivitiesDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomShareActivitiesDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, whatever attachToParent says.
    View root = inflater.inflate(R.layout.layout_bottom_share_activities_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView is invoked on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomShareActivitiesDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order. If both btn_dialog_delete and btn_dialog_share are
      // missing, the exception names btn_dialog_delete.
      id = R.id.btn_dialog_cancel;
      TextView btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_delete;
      TextView btnDialogDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogDelete == null) {
        break missingId;
      }

      id = R.id.btn_dialog_recommen;
      TextView btnDialogRecommen = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRecommen == null) {
        break missingId;
      }

      id = R.id.btn_dialog_share;
      TextView btnDialogShare = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogShare == null) {
        break missingId;
      }

      // The cast happens after the lookups succeed, so a root of the wrong class gives
      // ClassCastException only when every child exists.
      return new LayoutBottomShareActivitiesDialogBinding((LinearLayout) rootView, btnDialogCancel,
          btnDialogDelete, btnDialogRecommen, btnDialogShare);
    }
    // getResourceName converts the failing ID into its resource name for the message. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

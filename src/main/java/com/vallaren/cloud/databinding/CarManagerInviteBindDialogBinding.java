/*
 * Binds the views of the car_manager_invite_bind_dialog layout, whose root is a ConstraintLayout,
 * to typed fields. inflate builds the tree and passes its root to bind. bind looks up five
 * TextViews and one ImageView by ID and throws, naming the first missing ID, if any is absent.
 * dialogView is not looked up: it is the root itself, so getRoot and dialogView return the same
 * object.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarManagerInviteBindDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carNameTv;

  /**
   * Same object as the root given to bind, so changing its visibility or layout params affects the
   * whole inflated tree.
   */
  @NonNull
  public final ConstraintLayout dialogView;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView snTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView weChatTv;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private CarManagerInviteBindDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carNameTv, @NonNull ConstraintLayout dialogView, @NonNull ImageView qrCodeIv,
      @NonNull TextView saveTv, @NonNull TextView snTv, @NonNull TextView titleTv,
      @NonNull TextView weChatTv) {
    this.rootView = rootView;
    this.carNameTv = carNameTv;
    this.dialogView = dialogView;
    this.qrCodeIv = qrCodeIv;
    this.saveTv = saveTv;
    this.snTv = snTv;
    this.titleTv = titleTv;
    this.weChatTv = weChatTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarManagerInviteBindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarManagerInviteBindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root, not the parent, is returned; parent only
    // supplies layout params, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.car_manager_invite_bind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarManagerInviteBindDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.carNameTv;
      TextView carNameTv = ViewBindings.findChildViewById(rootView, id);
      if (carNameTv == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a ConstraintLayout is detected only
      // if carNameTv was found; if carNameTv is missing, the missing-ID exception comes first.
      ConstraintLayout dialogView = (ConstraintLayout) rootView;

      id = R.id.qrCodeIv;
      ImageView qrCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIv == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.snTv;
      TextView snTv = ViewBindings.findChildViewById(rootView, id);
      if (snTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.weChatTv;
      TextView weChatTv = ViewBindings.findChildViewById(rootView, id);
      if (weChatTv == null) {
        break missingId;
      }

      // The root is cast a second time here, which cannot fail because the same cast already
      // succeeded for dialogView.
      return new CarManagerInviteBindDialogBinding((ConstraintLayout) rootView, carNameTv,
          dialogView, qrCodeIv, saveTv, snTv, titleTv, weChatTv);
    }
    // id still holds the ID of the failed lookup; if qrCodeIv is absent, it is R.id.qrCodeIv, and
    // the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

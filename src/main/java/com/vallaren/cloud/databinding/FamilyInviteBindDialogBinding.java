/*
 * Inflates the family invite-and-bind dialog layout or wraps an existing copy of it, exposing the
 * root, a QR-code image and four text views. Both inflate overloads hand the view to bind, which
 * searches the children in order and throws naming the first one missing. A binding is therefore
 * returned only with every field set, and dialogView is the root itself rather than a child.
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

public final class FamilyInviteBindDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carNameTv;

  /**
   * Same object as the private root and the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dialogView;

  @NonNull
  public final TextView familySaveTv;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final TextView snTv;

  @NonNull
  public final TextView titleTv;

  private FamilyInviteBindDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carNameTv, @NonNull ConstraintLayout dialogView,
      @NonNull TextView familySaveTv, @NonNull ImageView qrCodeIv, @NonNull TextView snTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.carNameTv = carNameTv;
    this.dialogView = dialogView;
    this.familySaveTv = familySaveTv;
    this.qrCodeIv = qrCodeIv;
    this.snTv = snTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyInviteBindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyInviteBindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned root as the dialog's own view;
    // if attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.family_invite_bind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyInviteBindDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.carNameTv;
      TextView carNameTv = ViewBindings.findChildViewById(rootView, id);
      if (carNameTv == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException after carNameTv is found but before familySaveTv is searched.
      ConstraintLayout dialogView = (ConstraintLayout) rootView;

      id = R.id.familySaveTv;
      TextView familySaveTv = ViewBindings.findChildViewById(rootView, id);
      if (familySaveTv == null) {
        break missingId;
      }

      id = R.id.qrCodeIv;
      // findChildViewById returns the type the variable asks for, so a view with this ID that is
      // not an ImageView fails at this assignment with ClassCastException.
      ImageView qrCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIv == null) {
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

      return new FamilyInviteBindDialogBinding((ConstraintLayout) rootView, carNameTv, dialogView,
          familySaveTv, qrCodeIv, snTv, titleTv);
    }
    // id still holds the failing ID. For example, a missing snTv yields a message naming snTv's
    // resource, and titleTv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

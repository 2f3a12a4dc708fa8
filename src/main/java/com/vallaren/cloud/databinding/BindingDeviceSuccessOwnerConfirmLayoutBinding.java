/*
 * Binds a LinearLayout screen whose required views include labels, a button, a status bar view, a
 * plain image, a Lottie animation view, and one nested card held through its own binding class.
 * inflate never lets the inflater attach and hands the new root to bind. bind finds each child by
 * id in field order and builds the binding only when every lookup succeeded; otherwise it throws
 * an exception naming the first missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class BindingDeviceSuccessOwnerConfirmLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnSuccessComp;

  /**
   * Holds a binding object, not a view: the view found under R.id.clSuccessMaintenance is passed
   * to LayoutItemMaintenanceCardInfoBinding.bind, and the result is stored here.
   */
  @NonNull
  public final LayoutItemMaintenanceCardInfoBinding clSuccessMaintenance;

  @NonNull
  public final LottieAnimationView ivSuccessAnim;

  @NonNull
  public final AppCompatImageView ivSuccessImage;

  @NonNull
  public final StatusBarView stateBarSuccess;

  @NonNull
  public final TextView tvSuccessCarName;

  @NonNull
  public final TextView tvSuccessCarType;

  @NonNull
  public final TextView tvSuccessTitle;

  private BindingDeviceSuccessOwnerConfirmLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSuccessComp,
      @NonNull LayoutItemMaintenanceCardInfoBinding clSuccessMaintenance,
      @NonNull LottieAnimationView ivSuccessAnim, @NonNull AppCompatImageView ivSuccessImage,
      @NonNull StatusBarView stateBarSuccess, @NonNull TextView tvSuccessCarName,
      @NonNull TextView tvSuccessCarType, @NonNull TextView tvSuccessTitle) {
    this.root = rootView;
    this.btnSuccessComp = btnSuccessComp;
    this.clSuccessMaintenance = clSuccessMaintenance;
    this.ivSuccessAnim = ivSuccessAnim;
    this.ivSuccessImage = ivSuccessImage;
    this.stateBarSuccess = stateBarSuccess;
    this.tvSuccessCarName = tvSuccessCarName;
    this.tvSuccessCarType = tvSuccessCarType;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BindingDeviceSuccessOwnerConfirmLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindingDeviceSuccessOwnerConfirmLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root, and a given parent
    // only supplies layout params. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.binding_device_success_owner_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindingDeviceSuccessOwnerConfirmLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error path can name it.
    int id;
    missingId: {
      id = R.id.btnSuccessComp;
      TextView btnSuccessComp = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccessComp == null) {
        break missingId;
      }

      id = R.id.clSuccessMaintenance;
      // Fetched as a plain View because the field keeps a binding object rather than the view; the
      // wrapping happens on the next step.
      View clSuccessMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (clSuccessMaintenance == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this call throws leaves bind before
      // ivSuccessAnim or any later view is checked.
      LayoutItemMaintenanceCardInfoBinding binding_clSuccessMaintenance = LayoutItemMaintenanceCardInfoBinding.bind(clSuccessMaintenance);

      id = R.id.ivSuccessAnim;
      LottieAnimationView ivSuccessAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessAnim == null) {
        break missingId;
      }

      id = R.id.ivSuccessImage;
      AppCompatImageView ivSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessImage == null) {
        break missingId;
      }

      id = R.id.stateBarSuccess;
      StatusBarView stateBarSuccess = ViewBindings.findChildViewById(rootView, id);
      if (stateBarSuccess == null) {
        break missingId;
      }

      id = R.id.tvSuccessCarName;
      TextView tvSuccessCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessCarName == null) {
        break missingId;
      }

      id = R.id.tvSuccessCarType;
      TextView tvSuccessCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessCarType == null) {
        break missingId;
      }

      id = R.id.tvSuccessTitle;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the nested binding is passed where the other
      // arguments are raw views.
      return new BindingDeviceSuccessOwnerConfirmLayoutBinding((LinearLayout) rootView,
          btnSuccessComp, binding_clSuccessMaintenance, ivSuccessAnim, ivSuccessImage,
          stateBarSuccess, tvSuccessCarName, tvSuccessCarType, tvSuccessTitle);
    }
    // Example: with btnSuccessComp present and nothing under R.id.clSuccessMaintenance, the break
    // leaves id at that value and the nested bind is never reached. The message then ends with
    // id/clSuccessMaintenance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

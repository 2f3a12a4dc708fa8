/*
 * Binds a ConstraintLayout screen with twelve required children: text labels and actions, an
 * image, a back button, a status bar view, a CarStateIconButton and a ViewStub placeholder.
 * inflate builds the view tree and passes its root to bind. bind looks up each child by id in
 * field order and calls the private constructor only when all twelve were found; otherwise it
 * throws an exception naming the first missing id. The fields are final, so the references stay
 * fixed for the binding's life.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.view.CarStateIconButton;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class BindingDeviceVerifyActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView bindingDeviceCustomService;

  @NonNull
  public final TextView bindingDeviceNextBtn;

  @NonNull
  public final TextView bindingVerifyCarSn;

  @NonNull
  public final TextView bindingVerifyCarType;

  /**
   * References the stub itself. A ViewStub removes itself from its parent when inflated, so after
   * that this field no longer points into the visible tree, and the inflated content is reached
   * through the view the stub's inflate returns.
   */
  @NonNull
  public final ViewStub bindingVerifyFailLayout;

  @NonNull
  public final AppCompatImageView bindingVerifyImg;

  @NonNull
  public final TextView bindingVerifyOnlineStr;

  @NonNull
  public final CarStateIconButton bindingVerifyPowerBtn;

  @NonNull
  public final TextView bindingVerifyPowerTips;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvTitle;

  private BindingDeviceVerifyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindingDeviceCustomService, @NonNull TextView bindingDeviceNextBtn,
      @NonNull TextView bindingVerifyCarSn, @NonNull TextView bindingVerifyCarType,
      @NonNull ViewStub bindingVerifyFailLayout, @NonNull AppCompatImageView bindingVerifyImg,
      @NonNull TextView bindingVerifyOnlineStr, @NonNull CarStateIconButton bindingVerifyPowerBtn,
      @NonNull TextView bindingVerifyPowerTips, @NonNull ImageButton btnBack,
      @NonNull StatusBarView statusBar, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.bindingDeviceCustomService = bindingDeviceCustomService;
    this.bindingDeviceNextBtn = bindingDeviceNextBtn;
    this.bindingVerifyCarSn = bindingVerifyCarSn;
    this.bindingVerifyCarType = bindingVerifyCarType;
    this.bindingVerifyFailLayout = bindingVerifyFailLayout;
    this.bindingVerifyImg = bindingVerifyImg;
    this.bindingVerifyOnlineStr = bindingVerifyOnlineStr;
    this.bindingVerifyPowerBtn = bindingVerifyPowerBtn;
    this.bindingVerifyPowerTips = bindingVerifyPowerTips;
    this.btnBack = btnBack;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BindingDeviceVerifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that the caller must attach itself, for example by passing getRoot
    // to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindingDeviceVerifyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout params only, so root is always this layout's own root
    // view.
    View root = inflater.inflate(R.layout.binding_device_verify_activity, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindingDeviceVerifyActivityBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that after a break it holds the id that failed.
    int id;
    missingId: {
      // The ids here are snake_case while the fields are camelCase, for example
      // R.id.binding_device_custom_service fills bindingDeviceCustomService. Renaming an id in the
      // layout means changing the matching line here as well.
      id = R.id.binding_device_custom_service;
      TextView bindingDeviceCustomService = ViewBindings.findChildViewById(rootView, id);
      if (bindingDeviceCustomService == null) {
        break missingId;
      }

      id = R.id.binding_device_next_btn;
      TextView bindingDeviceNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindingDeviceNextBtn == null) {
        break missingId;
      }

      id = R.id.binding_verify_car_sn;
      TextView bindingVerifyCarSn = ViewBindings.findChildViewById(rootView, id);
      if (bindingVerifyCarSn == null) {
        break missingId;
      }

      id = R.id.binding_verify_car_type;
      TextView bindingVerifyCarType = ViewBindings.findChildViewById(rootView, id);
      if (bindingVerifyCarType == null) {
        break missingId;
      }

      id = R.id.binding_verify_fail_layout;
      // bind must run before the stub is inflated, because once inflated the stub has left the
      // tree.
      ViewStub bindingVerifyFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindingVerifyFailLayout == null) {
        break missingId;
      }

      id = R.id.binding_verify_img;
      AppCompatImageView bindingVerifyImg = ViewBindings.findChildViewById(rootView, id);
      if (bindingVerifyImg == null) {
        break missingId;
      }

      id = R.id.binding_verify_online_str;
      TextView bindingVerifyOnlineStr = ViewBindings.findChildViewById(rootView, id);
      if (bindingVerifyOnlineStr == null) {
        break missingId;
      }

      id = R.id.binding_verify_power_btn;
      CarStateIconButton bindingVerifyPowerBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindingVerifyPowerBtn == null) {
        break missingId;
      }

      id = R.id.binding_verify_power_tips;
      TextView bindingVerifyPowerTips = ViewBindings.findChildViewById(rootView, id);
      if (bindingVerifyPowerTips == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new BindingDeviceVerifyActivityBinding((ConstraintLayout) rootView,
          bindingDeviceCustomService, bindingDeviceNextBtn, bindingVerifyCarSn, bindingVerifyCarType, bindingVerifyFailLayout, bindingVerifyImg, bindingVerifyOnlineStr, bindingVerifyPowerBtn, bindingVerifyPowerTips, btnBack, statusBar, tvTitle);
    }
    // Example: if every view up to binding_verify_power_tips exists but btnBack is missing, id
    // equals R.id.btnBack here and the exception message ends with id/btnBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

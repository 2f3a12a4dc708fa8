/*
 * Collects the nine views of the bind-device screen under a ConstraintLayout root: a close button,
 * a car name, SKU info, a confirm button, an image, an "others" text, a title, a hint and a
 * StatusBarView. Activity code would typically call inflate(inflater), pass getRoot() to
 * setContentView, and then use the public fields directly. All of the view lookup happens in bind,
 * which stops at the first missing id and reports it. Nothing is resolved lazily, so every field
 * is valid as soon as the binding exists.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class RidingBindDeviceActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView ridingBindDeviceCarName;

  @NonNull
  public final TextView ridingBindDeviceCarSkuInfo;

  @NonNull
  public final TextView ridingBindDeviceConfirmBtn;

  @NonNull
  public final AppCompatImageView ridingBindDeviceImg;

  @NonNull
  public final TextView ridingBindDeviceOthers;

  @NonNull
  public final TextView ridingBindDeviceTitle;

  @NonNull
  public final TextView ridingBindHint;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * Private, so bind is the only way to build an instance. All ten arguments are already non-null
   * by the time it is called, which is what the NonNull annotations on the fields rely on.
   */
  private RidingBindDeviceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClose, @NonNull TextView ridingBindDeviceCarName,
      @NonNull TextView ridingBindDeviceCarSkuInfo, @NonNull TextView ridingBindDeviceConfirmBtn,
      @NonNull AppCompatImageView ridingBindDeviceImg, @NonNull TextView ridingBindDeviceOthers,
      @NonNull TextView ridingBindDeviceTitle, @NonNull TextView ridingBindHint,
      @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ridingBindDeviceCarName = ridingBindDeviceCarName;
    this.ridingBindDeviceCarSkuInfo = ridingBindDeviceCarSkuInfo;
    this.ridingBindDeviceConfirmBtn = ridingBindDeviceConfirmBtn;
    this.ridingBindDeviceImg = ridingBindDeviceImg;
    this.ridingBindDeviceOthers = ridingBindDeviceOthers;
    this.ridingBindDeviceTitle = ridingBindDeviceTitle;
    this.ridingBindHint = ridingBindHint;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidingBindDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingBindDeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is left to the
    // attachToParent branch so the root is never added twice.
    View root = inflater.inflate(R.layout.riding_bind_device_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingBindDeviceActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the declaration order of the fields, from btnClose through statusBar. This
      // order decides which id appears in the exception when more than one view is absent.
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ridingBindDeviceCarName;
      TextView ridingBindDeviceCarName = ViewBindings.findChildViewById(rootView, id);
      if (ridingBindDeviceCarName == null) {
        break missingId;
      }

      id = R.id.ridingBindDeviceCarSkuInfo;
      TextView ridingBindDeviceCarSkuInfo = ViewBindings.findChildViewById(rootView, id);
      if (ridingBindDeviceCarSkuInfo == null) {
        break missingId;
      }

      id = R.id.ridingBindDeviceConfirmBtn;
      TextView ridingBindDeviceConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingBindDeviceConfirmBtn == null) {
        break missingId;
      }

      id = R.id.ridingBindDeviceImg;
      // findChildViewById is generic, so the requested type comes from this variable. If the view
      // with this id were a plain ImageView rather than an AppCompatImageView, the assignment
      // would throw ClassCastException instead of taking the missing-view path.
      AppCompatImageView ridingBindDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ridingBindDeviceImg == null) {
        break missingId;
      }

      id = R.id.ridingBindDeviceOthers;
      TextView ridingBindDeviceOthers = ViewBindings.findChildViewById(rootView, id);
      if (ridingBindDeviceOthers == null) {
        break missingId;
      }

      id = R.id.ridingBindDeviceTitle;
      TextView ridingBindDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ridingBindDeviceTitle == null) {
        break missingId;
      }

      id = R.id.ridingBindHint;
      TextView ridingBindHint = ViewBindings.findChildViewById(rootView, id);
      if (ridingBindHint == null) {
        break missingId;
      }

      // The status bar is a custom view class from the app, and the same type-from-variable rule
      // applies: the id must resolve to a StatusBarView.
      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so no argument can be null. The root is cast
      // to ConstraintLayout, and any other root type fails here.
      return new RidingBindDeviceActivityBinding((ConstraintLayout) rootView, btnClose,
          ridingBindDeviceCarName, ridingBindDeviceCarSkuInfo, ridingBindDeviceConfirmBtn,
          ridingBindDeviceImg, ridingBindDeviceOthers, ridingBindDeviceTitle, ridingBindHint,
          statusBar);
    }
    // The break leaves id at the lookup that failed. getResourceName turns it into a readable name
    // such as package:id/ridingBindHint for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

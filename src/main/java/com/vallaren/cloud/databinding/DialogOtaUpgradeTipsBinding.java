/*
 * Binds the tips layout R.layout.dialog_ota_upgrade_tips: an OK text view and a fail-info text
 * view under a FrameLayout root. inflate always ends in bind, which requires both ids. It throws a
 * NullPointerException carrying the resource name of the first missing one.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class DialogOtaUpgradeTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvOtaFailInfo;

  private DialogOtaUpgradeTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView tvOk,
      @NonNull TextView tvOtaFailInfo) {
    this.rootView = rootView;
    this.tvOk = tvOk;
    this.tvOtaFailInfo = tvOtaFailInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtaUpgradeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtaUpgradeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; the addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ota_upgrade_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtaUpgradeTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // tv_ok is checked before tv_ota_fail_info, so when both are missing the error names tv_ok.
      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_ota_fail_info;
      TextView tvOtaFailInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaFailInfo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed; a root of another class
      // throws a ClassCastException here instead.
      return new DialogOtaUpgradeTipsBinding((FrameLayout) rootView, tvOk, tvOtaFailInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

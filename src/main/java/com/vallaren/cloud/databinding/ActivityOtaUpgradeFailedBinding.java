/*
 * Binds the activity_ota_upgrade_failed layout: a retry button, a description text and the
 * included title, which is wrapped in a BaseTitlebarNewBinding. inflate builds the tree and hands
 * it to bind. bind returns only when all three ids resolve and otherwise throws, naming the first
 * one missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ActivityOtaUpgradeFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btOtaRetry;

  @NonNull
  public final BaseTitlebarNewBinding otaUpgradeFailedTitle;

  @NonNull
  public final TextView tvOtaUpgradeDesc;

  private ActivityOtaUpgradeFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btOtaRetry, @NonNull BaseTitlebarNewBinding otaUpgradeFailedTitle,
      @NonNull TextView tvOtaUpgradeDesc) {
    this.rootView = rootView;
    this.btOtaRetry = btOtaRetry;
    this.otaUpgradeFailedTitle = otaUpgradeFailedTitle;
    this.tvOtaUpgradeDesc = tvOtaUpgradeDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtaUpgradeFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtaUpgradeFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; any attachment is the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_ota_upgrade_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtaUpgradeFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_ota_retry;
      Button btOtaRetry = ViewBindings.findChildViewById(rootView, id);
      if (btOtaRetry == null) {
        break missingId;
      }

      id = R.id.ota_upgrade_failed_title;
      // Looked up as a View and wrapped after the null check. bt_ota_retry is checked before it,
      // so if both are missing the message names bt_ota_retry.
      View otaUpgradeFailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (otaUpgradeFailedTitle == null) {
        break missingId;
      }
      BaseTitlebarNewBinding binding_otaUpgradeFailedTitle = BaseTitlebarNewBinding.bind(otaUpgradeFailedTitle);

      id = R.id.tv_ota_upgrade_desc;
      TextView tvOtaUpgradeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaUpgradeDesc == null) {
        break missingId;
      }

      return new ActivityOtaUpgradeFailedBinding((RelativeLayout) rootView, btOtaRetry,
          binding_otaUpgradeFailedTitle, tvOtaUpgradeDesc);
    }
    // The resource name has the form package:type/entry, so the message ends in
    // id/tv_ota_upgrade_desc when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

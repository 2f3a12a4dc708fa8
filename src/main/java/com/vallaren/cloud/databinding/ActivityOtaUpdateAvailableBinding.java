/*
 * Binds the activity_ota_update_available layout, rooted at a RelativeLayout, to typed non-null
 * fields, including a BaseTitlebarNewBinding around the included title. inflate creates the tree
 * and delegates to bind. bind resolves the ids one by one in a fixed order and throws a
 * NullPointerException naming the first absent id. A returned instance therefore has every field
 * set, and getRoot() is the same view that was passed to bind.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ActivityOtaUpdateAvailableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btOtaUpgradeReadme;

  /**
   * Typed as RelativeLayout although its id starts with ll_. The lookup's result is cast to the
   * field type, so another view class under this id fails with ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout llUpdateAbstract;

  /**
   * The same R.id.ll_version value is used on the no-update screen, but each binding finds it only
   * under its own root, so the two fields are unrelated views.
   */
  @NonNull
  public final LinearLayout llVersion;

  /**
   * The BaseTitlebarNewBinding built from the view with id ota_title, not the view itself.
   */
  @NonNull
  public final BaseTitlebarNewBinding otaTitle;

  @NonNull
  public final RelativeLayout rlCurrentVersion;

  @NonNull
  public final RelativeLayout rlNewVersion;

  @NonNull
  public final TextView tvAbstract;

  @NonNull
  public final TextView tvAbstractTitle;

  @NonNull
  public final TextView tvCurrentLabel;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvNewLabel;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvOtaTips;

  @NonNull
  public final TextView tvUpdateAvailable;

  /**
   * Declared as a plain View, so any view class carrying id v_abstract_divider satisfies bind.
   */
  @NonNull
  public final View vAbstractDivider;

  private ActivityOtaUpdateAvailableBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btOtaUpgradeReadme, @NonNull RelativeLayout llUpdateAbstract,
      @NonNull LinearLayout llVersion, @NonNull BaseTitlebarNewBinding otaTitle,
      @NonNull RelativeLayout rlCurrentVersion, @NonNull RelativeLayout rlNewVersion,
      @NonNull TextView tvAbstract, @NonNull TextView tvAbstractTitle,
      @NonNull TextView tvCurrentLabel, @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvNewLabel, @NonNull TextView tvNewVersion, @NonNull TextView tvOtaTips,
      @NonNull TextView tvUpdateAvailable, @NonNull View vAbstractDivider) {
    this.rootView = rootView;
    this.btOtaUpgradeReadme = btOtaUpgradeReadme;
    this.llUpdateAbstract = llUpdateAbstract;
    this.llVersion = llVersion;
    this.otaTitle = otaTitle;
    this.rlCurrentVersion = rlCurrentVersion;
    this.rlNewVersion = rlNewVersion;
    this.tvAbstract = tvAbstract;
    this.tvAbstractTitle = tvAbstractTitle;
    this.tvCurrentLabel = tvCurrentLabel;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvNewLabel = tvNewLabel;
    this.tvNewVersion = tvNewVersion;
    this.tvOtaTips = tvOtaTips;
    this.tvUpdateAvailable = tvUpdateAvailable;
    this.vAbstractDivider = vAbstractDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtaUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attach; the root gets no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtaUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_ota_update_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtaUpdateAvailableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run from bt_ota_upgrade_readme down to v_abstract_divider. If several views are
      // missing, only the earliest in this order is reported.
      id = R.id.bt_ota_upgrade_readme;
      Button btOtaUpgradeReadme = ViewBindings.findChildViewById(rootView, id);
      if (btOtaUpgradeReadme == null) {
        break missingId;
      }

      id = R.id.ll_update_abstract;
      RelativeLayout llUpdateAbstract = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateAbstract == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.ota_title;
      // Found as View and null-checked before being wrapped; only the wrapper reaches the
      // constructor.
      View otaTitle = ViewBindings.findChildViewById(rootView, id);
      if (otaTitle == null) {
        break missingId;
      }
      BaseTitlebarNewBinding binding_otaTitle = BaseTitlebarNewBinding.bind(otaTitle);

      id = R.id.rl_current_version;
      RelativeLayout rlCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentVersion == null) {
        break missingId;
      }

      id = R.id.rl_new_version;
      RelativeLayout rlNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_abstract;
      TextView tvAbstract = ViewBindings.findChildViewById(rootView, id);
      if (tvAbstract == null) {
        break missingId;
      }

      id = R.id.tv_abstract_title;
      TextView tvAbstractTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAbstractTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_label;
      TextView tvCurrentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLabel == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_new_label;
      TextView tvNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLabel == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_ota_tips;
      TextView tvOtaTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaTips == null) {
        break missingId;
      }

      id = R.id.tv_update_available;
      TextView tvUpdateAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAvailable == null) {
        break missingId;
      }

      id = R.id.v_abstract_divider;
      View vAbstractDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAbstractDivider == null) {
        break missingId;
      }

      return new ActivityOtaUpdateAvailableBinding((RelativeLayout) rootView, btOtaUpgradeReadme,
          llUpdateAbstract, llVersion, binding_otaTitle, rlCurrentVersion, rlNewVersion, tvAbstract,
          tvAbstractTitle, tvCurrentLabel, tvCurrentVersion, tvNewLabel, tvNewVersion, tvOtaTips,
          tvUpdateAvailable, vAbstractDivider);
    }
    // getResourceName gives package:type/entry, so a missing tv_abstract yields a message ending
    // in id/tv_abstract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

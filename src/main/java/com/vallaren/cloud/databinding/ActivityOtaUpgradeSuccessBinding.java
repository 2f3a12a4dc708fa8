/*
 * Wraps the upgrade-success layout, which has a RelativeLayout root, and holds a typed reference
 * to each of its fourteen named children; one of these is an included title bar held through its
 * own binding. Callers either call inflate, which builds the layout from
 * R.layout.activity_ota_upgrade_success and passes its root on, or call bind on a view they
 * already have. bind looks up each id in turn and builds the object only once all of them are
 * found. The private constructor only stores what bind resolved, so no looked-up view is null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ActivityOtaUpgradeSuccessBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to RelativeLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final RelativeLayout llUpdateAbstract;

  @NonNull
  public final LinearLayout llVersion;

  /**
   * Holds the binding built from the view found under ota_upgrade_success_title, not that raw
   * view.
   */
  @NonNull
  public final BaseTitlebarNewBinding otaUpgradeSuccessTitle;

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
  public final TextView tvSuccess;

  @NonNull
  public final View vAbstractDivider;

  private ActivityOtaUpgradeSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSuccess, @NonNull RelativeLayout llUpdateAbstract,
      @NonNull LinearLayout llVersion, @NonNull BaseTitlebarNewBinding otaUpgradeSuccessTitle,
      @NonNull RelativeLayout rlCurrentVersion, @NonNull RelativeLayout rlNewVersion,
      @NonNull TextView tvAbstract, @NonNull TextView tvAbstractTitle,
      @NonNull TextView tvCurrentLabel, @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvNewLabel, @NonNull TextView tvNewVersion, @NonNull TextView tvSuccess,
      @NonNull View vAbstractDivider) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.llUpdateAbstract = llUpdateAbstract;
    this.llVersion = llVersion;
    this.otaUpgradeSuccessTitle = otaUpgradeSuccessTitle;
    this.rlCurrentVersion = rlCurrentVersion;
    this.rlNewVersion = rlNewVersion;
    this.tvAbstract = tvAbstract;
    this.tvAbstractTitle = tvAbstractTitle;
    this.tvCurrentLabel = tvCurrentLabel;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvNewLabel = tvNewLabel;
    this.tvNewVersion = tvNewVersion;
    this.tvSuccess = tvSuccess;
    this.vAbstractDivider = vAbstractDivider;
  }

  /**
   * Returns the root bind received, typed as RelativeLayout rather than View, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no parent-generated layout params and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityOtaUpgradeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtaUpgradeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, so the returned view is the
    // layout's own root and not the parent, which bind needs to cast and search. If attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_ota_upgrade_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtaUpgradeSuccessBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the missing view. For example,
    // if iv_success is found but ll_update_abstract is not, the block exits with id equal to
    // R.id.ll_update_abstract, that name is reported below, and the remaining lookups are skipped.
    missingId: {
      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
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

      id = R.id.ota_upgrade_success_title;
      View otaUpgradeSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (otaUpgradeSuccessTitle == null) {
        break missingId;
      }
      // The include's root is wrapped in its binding type right after the null check, so that bind
      // call is never passed null.
      BaseTitlebarNewBinding binding_otaUpgradeSuccessTitle = BaseTitlebarNewBinding.bind(otaUpgradeSuccessTitle);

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

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.v_abstract_divider;
      View vAbstractDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAbstractDivider == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast assumes the layout's root is a
      // RelativeLayout.
      return new ActivityOtaUpgradeSuccessBinding((RelativeLayout) rootView, ivSuccess,
          llUpdateAbstract, llVersion, binding_otaUpgradeSuccessTitle, rlCurrentVersion,
          rlNewVersion, tvAbstract, tvAbstractTitle, tvCurrentLabel, tvCurrentVersion, tvNewLabel,
          tvNewVersion, tvSuccess, vAbstractDivider);
    }
    // Reached only through a break; getResourceName turns the numeric id into readable text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_ota_no_update layout, whose root is a RelativeLayout, to one typed field per
 * view with an id, plus a BaseTitlebarNewBinding for the included title. inflate builds the view
 * tree and passes it to bind. bind resolves every id in a fixed order and either returns a fully
 * populated instance or throws, naming the first id it did not find.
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

public final class ActivityOtaNoUpdateBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout when the instance is built; every other field
   * is found below it by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout llVersion;

  /**
   * Kept as the BaseTitlebarNewBinding made from the view with id ota_title, not as a View.
   */
  @NonNull
  public final BaseTitlebarNewBinding otaTitle;

  @NonNull
  public final RelativeLayout rlCurrentVersion;

  @NonNull
  public final RelativeLayout rlNewVersion;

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
  public final TextView tvSuccess;

  private ActivityOtaNoUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSuccess, @NonNull LinearLayout llVersion,
      @NonNull BaseTitlebarNewBinding otaTitle, @NonNull RelativeLayout rlCurrentVersion,
      @NonNull RelativeLayout rlNewVersion, @NonNull TextView tvCurrentLabel,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvNewLabel,
      @NonNull TextView tvNewVersion, @NonNull TextView tvOtaTips, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.llVersion = llVersion;
    this.otaTitle = otaTitle;
    this.rlCurrentVersion = rlCurrentVersion;
    this.rlNewVersion = rlNewVersion;
    this.tvCurrentLabel = tvCurrentLabel;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvNewLabel = tvNewLabel;
    this.tvNewVersion = tvNewVersion;
    this.tvOtaTips = tvOtaTips;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtaNoUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attach; the caller places getRoot() in the
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtaNoUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by the addView below rather than by the inflater, so a true
    // flag with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.activity_ota_no_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView through its children, so rootView's own id is never
   * matched.
   */
  @NonNull
  public static ActivityOtaNoUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Resource ids are snake_case while fields are camelCase, and the failure message uses the
      // resource name (iv_success), not the field name.
      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.ota_title;
      // Found as a plain View, null-checked, then wrapped; the constructor receives the wrapper in
      // place of the view.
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

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      return new ActivityOtaNoUpdateBinding((RelativeLayout) rootView, ivSuccess, llVersion,
          binding_otaTitle, rlCurrentVersion, rlNewVersion, tvCurrentLabel, tvCurrentVersion,
          tvNewLabel, tvNewVersion, tvOtaTips, tvSuccess);
    }
    // For example, if rl_new_version is absent, id still holds R.id.rl_new_version at the break,
    // so the message ends in id/rl_new_version and the checks after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

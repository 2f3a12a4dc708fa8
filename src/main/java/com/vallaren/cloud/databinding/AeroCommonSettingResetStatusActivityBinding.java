/*
 * Exposes five views of a FrameLayout-rooted layout as typed fields: a progress bar, two
 * LinearLayout containers, a retry TextView and a status image. inflate builds the tree and hands
 * it to bind. bind finds all five views in a fixed order and only then calls the private
 * constructor. Every field is therefore set and non-null; otherwise bind throws, naming the first
 * missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AeroCommonSettingResetStatusActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout resetFailLayout;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final ImageView statusImageView;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private AeroCommonSettingResetStatusActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressLayout,
      @NonNull LinearLayout resetFailLayout, @NonNull TextView retryBtn,
      @NonNull ImageView statusImageView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.resetFailLayout = resetFailLayout;
    this.retryBtn = retryBtn;
    this.statusImageView = statusImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroCommonSettingResetStatusActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: no parent layout params, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroCommonSettingResetStatusActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root itself. When
    // attachToParent is true, the root is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.aero_common_setting_reset_status_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroCommonSettingResetStatusActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run progressBar, progressLayout, resetFailLayout, retryBtn, statusImageView. id
    // is updated before each search, so if retryBtn is absent, for example, the break leaves id
    // equal to the retryBtn id and the message names it.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.resetFailLayout;
      LinearLayout resetFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetFailLayout == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      // bind must be given a FrameLayout root with these children; any other root type throws
      // ClassCastException at this cast.
      return new AeroCommonSettingResetStatusActivityBinding((FrameLayout) rootView, progressBar,
          progressLayout, resetFailLayout, retryBtn, statusImageView);
    }
    // Only a break gets here. The id is turned into its resource name so the NullPointerException
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

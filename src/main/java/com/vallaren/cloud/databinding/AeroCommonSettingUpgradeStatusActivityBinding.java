/*
 * Gives typed access to the eight views of a FrameLayout-rooted layout: two progress bars, two
 * LinearLayout containers, three TextViews including a retry control, and a status ImageView.
 * inflate creates the view tree without attaching it, attaches it only when asked, and passes the
 * root to bind. bind resolves the ids one at a time in a fixed order and constructs the binding
 * only when all eight are found. A caller therefore receives either a complete set of non-null
 * views or a NullPointerException naming the first absent id.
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

public final class AeroCommonSettingUpgradeStatusActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressTipTv;

  @NonNull
  public final TextView progressTitleTv;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final LinearLayout upgradeFailLayout;

  /**
   * Private; bind is the single path in, and it passes only views it has confirmed exist.
   */
  private AeroCommonSettingUpgradeStatusActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar1, @NonNull ProgressBar progressBar2,
      @NonNull LinearLayout progressLayout, @NonNull TextView progressTipTv,
      @NonNull TextView progressTitleTv, @NonNull TextView retryBtn,
      @NonNull ImageView statusImageView, @NonNull LinearLayout upgradeFailLayout) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressLayout = progressLayout;
    this.progressTipTv = progressTipTv;
    this.progressTitleTv = progressTitleTv;
    this.retryBtn = retryBtn;
    this.statusImageView = statusImageView;
    this.upgradeFailLayout = upgradeFailLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroCommonSettingUpgradeStatusActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no container, so root carries no parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroCommonSettingUpgradeStatusActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the inflater returns the new root itself. When attachToParent is
    // true, attaching is done by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.aero_common_setting_upgrade_status_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroCommonSettingUpgradeStatusActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is progressBar1, progressBar2, progressLayout, progressTipTv, progressTitleTv,
    // retryBtn, statusImageView, upgradeFailLayout. Each step writes id first, so after a break id
    // still holds the failed one. For example, if progressBar2 is absent, the search stops at the
    // second step and the message names progressBar2, even if later views are also missing.
    missingId: {
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressTipTv;
      TextView progressTipTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTipTv == null) {
        break missingId;
      }

      id = R.id.progressTitleTv;
      TextView progressTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTitleTv == null) {
        break missingId;
      }

      // retryBtn is bound as a TextView, so a view with this id that is not a TextView makes the
      // assignment throw ClassCastException.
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

      id = R.id.upgradeFailLayout;
      LinearLayout upgradeFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeFailLayout == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; bind on any other root type throws
      // ClassCastException.
      return new AeroCommonSettingUpgradeStatusActivityBinding((FrameLayout) rootView, progressBar1,
          progressBar2, progressLayout, progressTipTv, progressTitleTv, retryBtn, statusImageView,
          upgradeFailLayout);
    }
    // Reached only via a break; the resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

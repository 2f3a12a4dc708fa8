/*
 * Exposes six views of a FrameLayout-rooted layout as final typed fields: four TextViews, a
 * LinearLayout and an ImageView. A caller gets a binding from inflate, which inflates the layout
 * and then defers to bind, or from bind on a tree it already has. bind resolves all six ids before
 * constructing, so the fields are fixed for the binding's life and never null. getRoot returns the
 * FrameLayout the lookups ran against.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AeroCommonSettingUpgradeActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView currentVersionDescTv;

  @NonNull
  public final LinearLayout currentVersionLayout;

  @NonNull
  public final TextView currentVersionTv;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final TextView toUpgradeBtn;

  @NonNull
  public final TextView toUpgradeTipTv;

  private AeroCommonSettingUpgradeActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView currentVersionDescTv, @NonNull LinearLayout currentVersionLayout,
      @NonNull TextView currentVersionTv, @NonNull ImageView statusImageView,
      @NonNull TextView toUpgradeBtn, @NonNull TextView toUpgradeTipTv) {
    this.rootView = rootView;
    this.currentVersionDescTv = currentVersionDescTv;
    this.currentVersionLayout = currentVersionLayout;
    this.currentVersionTv = currentVersionTv;
    this.statusImageView = statusImageView;
    this.toUpgradeBtn = toUpgradeBtn;
    this.toUpgradeTipTv = toUpgradeTipTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroCommonSettingUpgradeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no container layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroCommonSettingUpgradeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build root's layout params for
    // parent without adding it. The add below happens only on request, and needs a non-null parent
    // when it does.
    View root = inflater.inflate(R.layout.aero_common_setting_upgrade_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroCommonSettingUpgradeActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in field order, and id tracks the current one so the throw below can report
    // it. For example, with currentVersionTv missing, the two earlier lookups succeed and id is
    // set to currentVersionTv's id. The search returns null, and the break skips straight to the
    // exception, leaving the last three ids unsearched.
    missingId: {
      id = R.id.currentVersionDescTv;
      TextView currentVersionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionDescTv == null) {
        break missingId;
      }

      id = R.id.currentVersionLayout;
      LinearLayout currentVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionLayout == null) {
        break missingId;
      }

      id = R.id.currentVersionTv;
      TextView currentVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionTv == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.toUpgradeBtn;
      TextView toUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (toUpgradeBtn == null) {
        break missingId;
      }

      id = R.id.toUpgradeTipTv;
      TextView toUpgradeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (toUpgradeTipTv == null) {
        break missingId;
      }

      // rootView must be a FrameLayout here or the cast throws ClassCastException.
      return new AeroCommonSettingUpgradeActivityBinding((FrameLayout) rootView,
          currentVersionDescTv, currentVersionLayout, currentVersionTv, statusImageView,
          toUpgradeBtn, toUpgradeTipTv);
    }
    // getResourceName gives a name of the form package:id/entry, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

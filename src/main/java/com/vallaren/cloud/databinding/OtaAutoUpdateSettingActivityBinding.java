/*
 * Wraps the ota_auto_update_setting_activity layout, whose root is a LinearLayout, in an object
 * holding seventeen final view fields. The fields mix platform, AndroidX and project view classes.
 * inflate creates the layout and passes its root to bind. bind searches for the children in
 * alphabetical field order and either returns a complete binding or throws a NullPointerException
 * naming the first id it did not find, so a caller never receives a partly filled binding.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.carmanager.view.OTAUpdatingView;
import com.vallaren.view.SwitchButton;

public final class OtaAutoUpdateSettingActivityBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, so callers can use LinearLayout methods on it without
   * a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout autoOtaStateLayout;

  @NonNull
  public final TextView autoUpdateTitle;

  @NonNull
  public final TextView canUpdateCountTv;

  @NonNull
  public final TextView canUpdateDescTv;

  @NonNull
  public final LinearLayout canUpdateLayout;

  @NonNull
  public final LinearLayout newVersionLayout;

  @NonNull
  public final LinearLayout noNewVersionLayout;

  @NonNull
  public final TextView noNewVersionTitleTv;

  /**
   * OTAUpdatingView is a project view; the binding only locates it and never configures it.
   */
  @NonNull
  public final OTAUpdatingView otaUpdateIv;

  @NonNull
  public final TextView otaVersionTV;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * SwitchButton is a project view class rather than the platform Switch, so the layout must use
   * that class for this id.
   */
  @NonNull
  public final SwitchButton switchAutoUpdate;

  @NonNull
  public final TextView updateNowTv;

  @NonNull
  public final TextView updatingDescTv;

  /**
   * This ConstraintLayout is a child view and not the root; both the field type and the assignment
   * in bind depend on the layout declaring that class.
   */
  @NonNull
  public final ConstraintLayout updatingLayout;

  @NonNull
  public final ProgressBar updatingProgressBar;

  @NonNull
  public final TextView updatingTitleTv;

  /**
   * Takes seventeen views after the root, ten of them TextViews. The argument order must match the
   * constructor call in bind, or fields of the same type would silently receive each other's
   * views.
   */
  private OtaAutoUpdateSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout autoOtaStateLayout, @NonNull TextView autoUpdateTitle,
      @NonNull TextView canUpdateCountTv, @NonNull TextView canUpdateDescTv,
      @NonNull LinearLayout canUpdateLayout, @NonNull LinearLayout newVersionLayout,
      @NonNull LinearLayout noNewVersionLayout, @NonNull TextView noNewVersionTitleTv,
      @NonNull OTAUpdatingView otaUpdateIv, @NonNull TextView otaVersionTV,
      @NonNull NestedScrollView scrollView, @NonNull SwitchButton switchAutoUpdate,
      @NonNull TextView updateNowTv, @NonNull TextView updatingDescTv,
      @NonNull ConstraintLayout updatingLayout, @NonNull ProgressBar updatingProgressBar,
      @NonNull TextView updatingTitleTv) {
    this.rootView = rootView;
    this.autoOtaStateLayout = autoOtaStateLayout;
    this.autoUpdateTitle = autoUpdateTitle;
    this.canUpdateCountTv = canUpdateCountTv;
    this.canUpdateDescTv = canUpdateDescTv;
    this.canUpdateLayout = canUpdateLayout;
    this.newVersionLayout = newVersionLayout;
    this.noNewVersionLayout = noNewVersionLayout;
    this.noNewVersionTitleTv = noNewVersionTitleTv;
    this.otaUpdateIv = otaUpdateIv;
    this.otaVersionTV = otaVersionTV;
    this.scrollView = scrollView;
    this.switchAutoUpdate = switchAutoUpdate;
    this.updateNowTv = updateNowTv;
    this.updatingDescTv = updatingDescTv;
    this.updatingLayout = updatingLayout;
    this.updatingProgressBar = updatingProgressBar;
    this.updatingTitleTv = updatingTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaAutoUpdateSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, giving a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtaAutoUpdateSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params for the root; attaching is done by addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.ota_auto_update_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtaAutoUpdateSettingActivityBinding bind(@NonNull View rootView) {
    int id;
    // All seventeen lookups share this labelled block. A break skips the constructor call, and id
    // is left holding the failed lookup.
    missingId: {
      id = R.id.autoOtaStateLayout;
      RelativeLayout autoOtaStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoOtaStateLayout == null) {
        break missingId;
      }

      id = R.id.autoUpdateTitle;
      TextView autoUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoUpdateTitle == null) {
        break missingId;
      }

      id = R.id.canUpdateCountTv;
      TextView canUpdateCountTv = ViewBindings.findChildViewById(rootView, id);
      if (canUpdateCountTv == null) {
        break missingId;
      }

      id = R.id.canUpdateDescTv;
      TextView canUpdateDescTv = ViewBindings.findChildViewById(rootView, id);
      if (canUpdateDescTv == null) {
        break missingId;
      }

      id = R.id.canUpdateLayout;
      LinearLayout canUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (canUpdateLayout == null) {
        break missingId;
      }

      id = R.id.newVersionLayout;
      LinearLayout newVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (newVersionLayout == null) {
        break missingId;
      }

      id = R.id.noNewVersionLayout;
      LinearLayout noNewVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNewVersionLayout == null) {
        break missingId;
      }

      id = R.id.noNewVersionTitleTv;
      TextView noNewVersionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (noNewVersionTitleTv == null) {
        break missingId;
      }

      id = R.id.otaUpdateIv;
      // The generic lookup is assigned to OTAUpdatingView here, so a view with this id but another
      // class causes a ClassCastException rather than the missing-view path.
      OTAUpdatingView otaUpdateIv = ViewBindings.findChildViewById(rootView, id);
      if (otaUpdateIv == null) {
        break missingId;
      }

      id = R.id.otaVersionTV;
      TextView otaVersionTV = ViewBindings.findChildViewById(rootView, id);
      if (otaVersionTV == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switchAutoUpdate;
      SwitchButton switchAutoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoUpdate == null) {
        break missingId;
      }

      id = R.id.updateNowTv;
      TextView updateNowTv = ViewBindings.findChildViewById(rootView, id);
      if (updateNowTv == null) {
        break missingId;
      }

      id = R.id.updatingDescTv;
      TextView updatingDescTv = ViewBindings.findChildViewById(rootView, id);
      if (updatingDescTv == null) {
        break missingId;
      }

      id = R.id.updatingLayout;
      ConstraintLayout updatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (updatingLayout == null) {
        break missingId;
      }

      id = R.id.updatingProgressBar;
      ProgressBar updatingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (updatingProgressBar == null) {
        break missingId;
      }

      id = R.id.updatingTitleTv;
      TextView updatingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (updatingTitleTv == null) {
        break missingId;
      }

      // Casting to LinearLayout matches the getRoot return type; a root of another class fails
      // here even though every child was found.
      return new OtaAutoUpdateSettingActivityBinding((LinearLayout) rootView, autoOtaStateLayout,
          autoUpdateTitle, canUpdateCountTv, canUpdateDescTv, canUpdateLayout, newVersionLayout,
          noNewVersionLayout, noNewVersionTitleTv, otaUpdateIv, otaVersionTV, scrollView,
          switchAutoUpdate, updateNowTv, updatingDescTv, updatingLayout, updatingProgressBar,
          updatingTitleTv);
    }
    // getResourceName expands the int id into its full resource name, so a missing updatingTitleTv
    // is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

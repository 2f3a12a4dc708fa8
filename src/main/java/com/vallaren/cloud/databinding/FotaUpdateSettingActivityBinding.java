/*
 * Exposes the twenty views of a settings screen layout as typed fields, so screen code can toggle
 * sections, text and the progress bar without repeated id lookups. Both inflate overloads create
 * the layout and pass its root to bind. bind looks up nineteen descendants by id in a fixed order
 * and stops at the first one missing, naming it in a NullPointerException. The root LinearLayout
 * is not looked up; it fills both the private rootLayout returned by getRoot and the public
 * rootView field. Nothing here holds state beyond these final references.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.SwitchButton;

public final class FotaUpdateSettingActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same LinearLayout object as the public rootView
   * field.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout autoOtaStateLayout;

  @NonNull
  public final TextView autoOtaTipTv;

  @NonNull
  public final TextView autoUpdateTitle;

  @NonNull
  public final TextView canUpdateCountTv;

  @NonNull
  public final TextView canUpdateDescTv;

  @NonNull
  public final LinearLayout canUpdateLayout;

  @NonNull
  public final LinearLayout currentVersionLayout;

  @NonNull
  public final TextView currentVersionTitle;

  @NonNull
  public final TextView newestVersionTitleTv;

  @NonNull
  public final ImageView otaStateImageView;

  /**
   * Not found by id but taken from the inflated root itself, so it is always the same object as
   * getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchButton switchAutoUpdate;

  @NonNull
  public final TextView updateNowTv;

  @NonNull
  public final TextView updatingDescTv;

  @NonNull
  public final LinearLayout updatingLayout;

  @NonNull
  public final ProgressBar updatingProgressBar;

  @NonNull
  public final TextView updatingTitleTv;

  @NonNull
  public final LinearLayout willUpgradeVersionLayout;

  @NonNull
  public final TextView willUpgradeVersionTitle;

  /**
   * Called only from bind after every lookup succeeds, so no field is null. Argument order must
   * match the call in bind, because many neighbouring parameters share a type and a swap would
   * still compile.
   */
  private FotaUpdateSettingActivityBinding(@NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout autoOtaStateLayout, @NonNull TextView autoOtaTipTv,
      @NonNull TextView autoUpdateTitle, @NonNull TextView canUpdateCountTv,
      @NonNull TextView canUpdateDescTv, @NonNull LinearLayout canUpdateLayout,
      @NonNull LinearLayout currentVersionLayout, @NonNull TextView currentVersionTitle,
      @NonNull TextView newestVersionTitleTv, @NonNull ImageView otaStateImageView,
      @NonNull LinearLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull SwitchButton switchAutoUpdate, @NonNull TextView updateNowTv,
      @NonNull TextView updatingDescTv, @NonNull LinearLayout updatingLayout,
      @NonNull ProgressBar updatingProgressBar, @NonNull TextView updatingTitleTv,
      @NonNull LinearLayout willUpgradeVersionLayout, @NonNull TextView willUpgradeVersionTitle) {
    this.rootLayout = rootLayout;
    this.autoOtaStateLayout = autoOtaStateLayout;
    this.autoOtaTipTv = autoOtaTipTv;
    this.autoUpdateTitle = autoUpdateTitle;
    this.canUpdateCountTv = canUpdateCountTv;
    this.canUpdateDescTv = canUpdateDescTv;
    this.canUpdateLayout = canUpdateLayout;
    this.currentVersionLayout = currentVersionLayout;
    this.currentVersionTitle = currentVersionTitle;
    this.newestVersionTitleTv = newestVersionTitleTv;
    this.otaStateImageView = otaStateImageView;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.switchAutoUpdate = switchAutoUpdate;
    this.updateNowTv = updateNowTv;
    this.updatingDescTv = updatingDescTv;
    this.updatingLayout = updatingLayout;
    this.updatingProgressBar = updatingProgressBar;
    this.updatingTitleTv = updatingTitleTv;
    this.willUpgradeVersionLayout = willUpgradeVersionLayout;
    this.willUpgradeVersionTitle = willUpgradeVersionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FotaUpdateSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root receives no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotaUpdateSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root is added to it separately
    // below so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fota_update_setting_activity, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotaUpdateSettingActivityBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first missing view; if the
    // first nine views are found but otaStateImageView is absent, the message names
    // otaStateImageView and no later view is searched.
    missingId: {
      id = R.id.autoOtaStateLayout;
      // The lookup's type is inferred from the declared local type, so a view of another class
      // under this id throws ClassCastException at the assignment rather than reaching the
      // missing-view branch.
      RelativeLayout autoOtaStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoOtaStateLayout == null) {
        break missingId;
      }

      id = R.id.autoOtaTipTv;
      TextView autoOtaTipTv = ViewBindings.findChildViewById(rootView, id);
      if (autoOtaTipTv == null) {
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

      id = R.id.currentVersionLayout;
      LinearLayout currentVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionLayout == null) {
        break missingId;
      }

      id = R.id.currentVersionTitle;
      TextView currentVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionTitle == null) {
        break missingId;
      }

      id = R.id.newestVersionTitleTv;
      TextView newestVersionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (newestVersionTitleTv == null) {
        break missingId;
      }

      id = R.id.otaStateImageView;
      ImageView otaStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (otaStateImageView == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups, so a root that is not a LinearLayout fails
      // here with ClassCastException even if later views would also be missing.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switchAutoUpdate;
      // SwitchButton is checked like the plain widgets: absent means a break, a different class
      // under this id means ClassCastException.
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
      LinearLayout updatingLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.willUpgradeVersionLayout;
      LinearLayout willUpgradeVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (willUpgradeVersionLayout == null) {
        break missingId;
      }

      id = R.id.willUpgradeVersionTitle;
      TextView willUpgradeVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (willUpgradeVersionTitle == null) {
        break missingId;
      }

      // rootView is cast once more for rootLayout; together with rootView2 both fields refer to
      // the same root object.
      return new FotaUpdateSettingActivityBinding((LinearLayout) rootView, autoOtaStateLayout,
          autoOtaTipTv, autoUpdateTitle, canUpdateCountTv, canUpdateDescTv, canUpdateLayout,
          currentVersionLayout, currentVersionTitle, newestVersionTitleTv, otaStateImageView,
          rootView2, scrollView, switchAutoUpdate, updateNowTv, updatingDescTv, updatingLayout,
          updatingProgressBar, updatingTitleTv, willUpgradeVersionLayout, willUpgradeVersionTitle);
    }
    // Reached only through a break; getResourceName turns the failed id into its
    // package:type/entry name for the message, and throws Resources.NotFoundException itself if
    // the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

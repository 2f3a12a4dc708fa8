/*
 * Binds the background-permission screen: a LinearLayout root holding three permission rows
 * (auto-start, battery optimisation, location), each with a container, title, description and an
 * image view, plus a title bar included from another layout. inflate builds the layout and passes
 * it to bind, which resolves each child by id in a fixed order. bind then hands the title bar's
 * subtree to BaseTitlebarNewBinding.bind, so a single call checks both layouts. A missing view
 * ends in a NullPointerException that names its resource; otherwise every field is set once and
 * stays final.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class BackgroundPermissionActivityBinding implements ViewBinding {
  /**
   * Same object as rootLayout, since bind passes the one root LinearLayout for both.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView autoStartDesc;

  @NonNull
  public final ConstraintLayout autoStartLayout;

  @NonNull
  public final TextView autoStartTitle;

  @NonNull
  public final TextView batteryOptDesc;

  @NonNull
  public final ConstraintLayout batteryOptLayout;

  @NonNull
  public final TextView batteryOptTitle;

  @NonNull
  public final TextView locationDesc;

  @NonNull
  public final ConstraintLayout locationPermissionLayout;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final AppCompatImageView openAutoStart;

  @NonNull
  public final AppCompatImageView openBatteryOpt;

  @NonNull
  public final AppCompatImageView openLocation;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A nested binding rather than a view; its own root is the view found under R.id.titleLayout.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleBar;

  /**
   * Note the parameter names: rootView_ becomes root and rootView becomes rootLayout.
   */
  private BackgroundPermissionActivityBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView autoStartDescTv, @NonNull ConstraintLayout autoStartLayout,
      @NonNull TextView autoStartTitleTv, @NonNull TextView batteryOptDescTv,
      @NonNull ConstraintLayout batteryOptLayout, @NonNull TextView batteryOptTitleTv,
      @NonNull TextView locationDescTv, @NonNull ConstraintLayout locationPermissionLayout,
      @NonNull TextView locationTitleTv, @NonNull AppCompatImageView openAutoStartTv,
      @NonNull AppCompatImageView openBatteryOptTv, @NonNull AppCompatImageView openLocationTv,
      @NonNull LinearLayout rootView, @NonNull BaseTitlebarNewBinding titleLayout) {
    this.root = rootView_;
    this.autoStartDesc = autoStartDescTv;
    this.autoStartLayout = autoStartLayout;
    this.autoStartTitle = autoStartTitleTv;
    this.batteryOptDesc = batteryOptDescTv;
    this.batteryOptLayout = batteryOptLayout;
    this.batteryOptTitle = batteryOptTitleTv;
    this.locationDesc = locationDescTv;
    this.locationPermissionLayout = locationPermissionLayout;
    this.locationTitle = locationTitleTv;
    this.openAutoStart = openAutoStartTv;
    this.openBatteryOpt = openBatteryOptTv;
    this.openLocation = openLocationTv;
    this.rootLayout = rootView;
    this.titleBar = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BackgroundPermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params; this suits
    // setting the layout as activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundPermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root and never the parent.
    // The parent only shapes the layout params.
    View root = inflater.inflate(R.layout.background_permission_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundPermissionActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in declaration order and each one records its id before searching. A break
    // therefore names the first missing view, even when later ones are absent too.
    missingId: {
      id = R.id.autoStartDescTv;
      TextView autoStartDescTv = ViewBindings.findChildViewById(rootView, id);
      if (autoStartDescTv == null) {
        break missingId;
      }

      id = R.id.autoStartLayout;
      ConstraintLayout autoStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoStartLayout == null) {
        break missingId;
      }

      id = R.id.autoStartTitleTv;
      TextView autoStartTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (autoStartTitleTv == null) {
        break missingId;
      }

      id = R.id.batteryOptDescTv;
      TextView batteryOptDescTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptDescTv == null) {
        break missingId;
      }

      id = R.id.batteryOptLayout;
      ConstraintLayout batteryOptLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptLayout == null) {
        break missingId;
      }

      id = R.id.batteryOptTitleTv;
      TextView batteryOptTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptTitleTv == null) {
        break missingId;
      }

      id = R.id.locationDescTv;
      TextView locationDescTv = ViewBindings.findChildViewById(rootView, id);
      if (locationDescTv == null) {
        break missingId;
      }

      id = R.id.locationPermissionLayout;
      ConstraintLayout locationPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionLayout == null) {
        break missingId;
      }

      id = R.id.locationTitleTv;
      TextView locationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTitleTv == null) {
        break missingId;
      }

      id = R.id.openAutoStartTv;
      AppCompatImageView openAutoStartTv = ViewBindings.findChildViewById(rootView, id);
      if (openAutoStartTv == null) {
        break missingId;
      }

      id = R.id.openBatteryOptTv;
      AppCompatImageView openBatteryOptTv = ViewBindings.findChildViewById(rootView, id);
      if (openBatteryOptTv == null) {
        break missingId;
      }

      id = R.id.openLocationTv;
      AppCompatImageView openLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (openLocationTv == null) {
        break missingId;
      }

      // The root is cast instead of looked up because findChildViewById only searches below
      // rootView. A root that is not a LinearLayout throws ClassCastException here, before the
      // title bar is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.titleLayout;
      // Fetched as a plain View; the nested bind below decides which type its root has to be.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind checks the title bar's own children and casts its root to
      // ConstraintLayout. A missing child there throws from that method and names one of its ids,
      // such as base_backIcon, not from this method.
      BaseTitlebarNewBinding titleBar = BaseTitlebarNewBinding.bind(titleLayout);

      return new BackgroundPermissionActivityBinding((LinearLayout) rootView, autoStartDescTv,
          autoStartLayout, autoStartTitleTv, batteryOptDescTv, batteryOptLayout, batteryOptTitleTv,
          locationDescTv, locationPermissionLayout, locationTitleTv, openAutoStartTv,
          openBatteryOptTv, openLocationTv, rootLayout, titleBar);
    }
    // Only reached through a break, so id is always the resource that came back null from the
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the OTA screen layout and resolves twelve child views, plus the root, into
 * final fields so callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which looks up each view by ID in a fixed order and stops at the first one that is absent. The
 * root is stored twice, as the private root and as rootContentView, because bind reuses the view
 * it is given instead of searching for it. A missing view ends in a NullPointerException naming
 * the resource, so the layout and this class must change together.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.carmanager.view.OTAUpdatingView;

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once, so a binding stays tied to one view tree.
 */
public final class SkateOtaActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout hasNewVersionLayout;

  @NonNull
  public final TextView noNewVersionCurTv;

  @NonNull
  public final LinearLayout noNewVersionLayout;

  @NonNull
  public final TextView noNewVersionTitleTv;

  @NonNull
  public final LinearLayout nowVersionInfoLayout;

  @NonNull
  public final TextView nowVersionInfoTitleTv;

  @NonNull
  public final View nowVersionInfoTopLine;

  @NonNull
  public final OTAUpdatingView otaUpdateIv;

  @NonNull
  public final LinearLayout rootContentView;

  @NonNull
  public final TextView updateNowBtn;

  @NonNull
  public final TextView updatingDescTv;

  @NonNull
  public final ProgressBar updatingProgressBar;

  @NonNull
  public final TextView updatingTitleTv;

  /**
   * Stores references only and performs no lookup or check, so the non-null guarantee on each
   * field comes from bind.
   */
  private SkateOtaActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hasNewVersionLayout, @NonNull TextView noNewVersionCurTV,
      @NonNull LinearLayout noNewVersionLayout, @NonNull TextView noNewVersionTitleTv,
      @NonNull LinearLayout nowVersionInfoLayout, @NonNull TextView nowVersionInfoTitleTv,
      @NonNull View nowVersionInfoTopLine, @NonNull OTAUpdatingView otaUpdateIv,
      @NonNull LinearLayout rootContentView, @NonNull TextView updateNowBtn,
      @NonNull TextView updatingDescTv, @NonNull ProgressBar updatingProgressBar,
      @NonNull TextView updatingTitleTv) {
    this.rootLayout = rootView;
    this.hasNewVersionLayout = hasNewVersionLayout;
    this.noNewVersionCurTv = noNewVersionCurTV;
    this.noNewVersionLayout = noNewVersionLayout;
    this.noNewVersionTitleTv = noNewVersionTitleTv;
    this.nowVersionInfoLayout = nowVersionInfoLayout;
    this.nowVersionInfoTitleTv = nowVersionInfoTitleTv;
    this.nowVersionInfoTopLine = nowVersionInfoTopLine;
    this.otaUpdateIv = otaUpdateIv;
    this.rootContentView = rootContentView;
    this.updateNowBtn = updateNowBtn;
    this.updatingDescTv = updatingDescTv;
    this.updatingProgressBar = updatingProgressBar;
    this.updatingTitleTv = updatingTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, cast to LinearLayout, which is the same object held in
    // rootContentView.
    return rootLayout;
  }

  @NonNull
  public static SkateOtaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkateOtaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and attaches by hand below, so the returned root
    // is the inflated layout rather than the parent; a given parent still supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.skate_ota_activity, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkateOtaActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup; when a lookup fails, the break leaves it on the missing
    // view, which the code after the block turns into a resource name.
    int id;
    // The labeled block is the single exit for every failed lookup: each null result breaks out to
    // the throw, and only a complete set reaches the return inside.
    missingId: {
      id = R.id.hasNewVersionLayout;
      // findChildViewById searches the root's descendants rather than the root itself, so each ID
      // must sit on a child; a view of a different class than the declared type fails the implicit
      // cast with ClassCastException at this assignment.
      LinearLayout hasNewVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasNewVersionLayout == null) {
        break missingId;
      }

      id = R.id.noNewVersionCurTV;
      TextView noNewVersionCurTv = ViewBindings.findChildViewById(rootView, id);
      if (noNewVersionCurTv == null) {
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

      id = R.id.nowVersionInfoLayout;
      LinearLayout nowVersionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nowVersionInfoLayout == null) {
        break missingId;
      }

      id = R.id.nowVersionInfoTitleTv;
      TextView nowVersionInfoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (nowVersionInfoTitleTv == null) {
        break missingId;
      }

      id = R.id.nowVersionInfoTopLine;
      View nowVersionInfoTopLine = ViewBindings.findChildViewById(rootView, id);
      if (nowVersionInfoTopLine == null) {
        break missingId;
      }

      id = R.id.otaUpdateIv;
      OTAUpdatingView otaUpdateIv = ViewBindings.findChildViewById(rootView, id);
      if (otaUpdateIv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so rootView must be a LinearLayout or this throws
      // ClassCastException; that failure comes only after the first eight lookups have passed.
      LinearLayout rootContentView = (LinearLayout) rootView;

      id = R.id.updateNowBtn;
      TextView updateNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateNowBtn == null) {
        break missingId;
      }

      id = R.id.updatingDescTv;
      TextView updatingDescTv = ViewBindings.findChildViewById(rootView, id);
      if (updatingDescTv == null) {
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

      // Reached only when all twelve lookups succeeded; rootView is passed twice, as the root and
      // as rootContentView.
      return new SkateOtaActivityBinding((LinearLayout) rootView, hasNewVersionLayout,
          noNewVersionCurTv, noNewVersionLayout, noNewVersionTitleTv, nowVersionInfoLayout,
          nowVersionInfoTitleTv, nowVersionInfoTopLine, otaUpdateIv, rootContentView, updateNowBtn,
          updatingDescTv, updatingProgressBar, updatingTitleTv);
    }
    // For example, if updateNowBtn is absent, id still equals R.id.updateNowBtn and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

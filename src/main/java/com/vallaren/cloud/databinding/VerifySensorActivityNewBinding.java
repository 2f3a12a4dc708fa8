/*
 * Binds the verify_sensor_activity_new layout, a LinearLayout root, to nine children: a
 * ConstraintLayout, a LottieAnimationView, an ImageView, a StatusBarView, four TextViews and an
 * included title bar held as a BaseTitlebarNewBinding. Either inflate overload inflates the layout
 * and passes its root to bind. bind resolves each id in field order and returns an instance only
 * when every lookup succeeds. The first id not found stops binding with a NullPointerException
 * naming it, so all public fields of an instance are non-null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class VerifySensorActivityNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentViewRoot;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView resultIv;

  @NonNull
  public final TextView startAdjustTv;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView tipsContentTv;

  @NonNull
  public final TextView tipsTitleTv;

  /**
   * Nested binding for the included title bar, through which the bar's own views are reached.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  @NonNull
  public final TextView topTipsTv;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private VerifySensorActivityNewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentViewRoot, @NonNull LottieAnimationView lottieView,
      @NonNull ImageView resultIv, @NonNull TextView startAdjustTv,
      @NonNull StatusBarView statusBarView, @NonNull TextView tipsContentTv,
      @NonNull TextView tipsTitleTv, @NonNull BaseTitlebarNewBinding titleLayout,
      @NonNull TextView topTipsTv) {
    this.rootView = rootView;
    this.contentViewRoot = contentViewRoot;
    this.lottieView = lottieView;
    this.resultIv = resultIv;
    this.startAdjustTv = startAdjustTv;
    this.statusBarView = statusBarView;
    this.tipsContentTv = tipsContentTv;
    this.tipsTitleTv = tipsTitleTv;
    this.titleLayout = titleLayout;
    this.topTipsTv = topTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifySensorActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifySensorActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.verify_sensor_activity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifySensorActivityNewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the exception path can report which id broke out of the labeled
    // block.
    int id;
    missingId: {
      id = R.id.contentViewRoot;
      // The generic lookup is assigned to ConstraintLayout, so a view with this id of another type
      // fails with ClassCastException rather than returning null.
      ConstraintLayout contentViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentViewRoot == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.resultIv;
      ImageView resultIv = ViewBindings.findChildViewById(rootView, id);
      if (resultIv == null) {
        break missingId;
      }

      id = R.id.startAdjustTv;
      TextView startAdjustTv = ViewBindings.findChildViewById(rootView, id);
      if (startAdjustTv == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tipsContentTv;
      TextView tipsContentTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsContentTv == null) {
        break missingId;
      }

      id = R.id.tipsTitleTv;
      TextView tipsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitleTv == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is wrapped here, before topTipsTv is looked up. Its nested binding is
      // therefore built even when topTipsTv turns out to be missing and binding then fails.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.topTipsTv;
      TextView topTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (topTipsTv == null) {
        break missingId;
      }

      return new VerifySensorActivityNewBinding((LinearLayout) rootView, contentViewRoot,
          lottieView, resultIv, startAdjustTv, statusBarView, tipsContentTv, tipsTitleTv,
          binding_titleLayout, topTipsTv);
    }
    // Example: if only topTipsTv is absent, the first eight lookups and the title bar binding
    // succeed, then id is left at R.id.topTipsTv and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

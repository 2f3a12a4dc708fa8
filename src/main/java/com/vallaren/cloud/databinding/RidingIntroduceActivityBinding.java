/*
 * Binds the riding introduction screen: a ConstraintLayout root holding icons, labels, background
 * strips, a confirm button, a status bar view and an included title bar. inflate loads the layout
 * and delegates to bind. bind resolves thirteen direct view references and one nested binding,
 * stopping at the first id it cannot find. The title bar is not stored as a view. Its found root
 * is wrapped by BaseTitlebarV2Binding.bind, so callers reach its inner views through titleLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class RidingIntroduceActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ridingGoIv;

  @NonNull
  public final TextView ridingGoTv;

  /**
   * A plain View, presumably drawn as a background block behind the BLE group; bind checks only
   * that it exists.
   */
  @NonNull
  public final View ridingIntroduceBleBg;

  @NonNull
  public final AppCompatImageView ridingIntroduceBleIv;

  @NonNull
  public final TextView ridingIntroduceConfirmBtn;

  /**
   * Filled from the id riding_introduce_go_bg, whose spelling differs from the field name;
   * renaming the id in the layout must be mirrored in bind.
   */
  @NonNull
  public final View ridingIntroduceGoBg;

  @NonNull
  public final AppCompatImageView ridingIntroduceImg;

  /**
   * Filled from the id riding_introduce_mobile_bg, which, like the go background, does not follow
   * the field's camel-case name.
   */
  @NonNull
  public final View ridingIntroduceMobileBg;

  @NonNull
  public final TextView ridingIntroduceMobileTv;

  @NonNull
  public final TextView ridingIntroduceSubtitle;

  @NonNull
  public final AppCompatImageView ridingMobileIv;

  @NonNull
  public final TextView ridingMobileTv;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * A nested binding rather than a View; the included layout's root is reached through this
   * object.
   */
  @NonNull
  public final BaseTitlebarV2Binding titleLayout;

  /**
   * Arguments are positional and several share a type (six TextViews, four image views, three
   * Views), so swapping two of the same type still compiles but points fields at the wrong
   * widgets; bind passes them in declaration order.
   */
  private RidingIntroduceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ridingGoIv, @NonNull TextView ridingGoTv,
      @NonNull View ridingIntroduceBleBg, @NonNull AppCompatImageView ridingIntroduceBleIv,
      @NonNull TextView ridingIntroduceConfirmBtn, @NonNull View ridingIntroduceGoBg,
      @NonNull AppCompatImageView ridingIntroduceImg, @NonNull View ridingIntroduceMobileBg,
      @NonNull TextView ridingIntroduceMobileTv, @NonNull TextView ridingIntroduceSubtitle,
      @NonNull AppCompatImageView ridingMobileIv, @NonNull TextView ridingMobileTv,
      @NonNull StatusBarView statusBar, @NonNull BaseTitlebarV2Binding titleLayout) {
    this.rootView = rootView;
    this.ridingGoIv = ridingGoIv;
    this.ridingGoTv = ridingGoTv;
    this.ridingIntroduceBleBg = ridingIntroduceBleBg;
    this.ridingIntroduceBleIv = ridingIntroduceBleIv;
    this.ridingIntroduceConfirmBtn = ridingIntroduceConfirmBtn;
    this.ridingIntroduceGoBg = ridingIntroduceGoBg;
    this.ridingIntroduceImg = ridingIntroduceImg;
    this.ridingIntroduceMobileBg = ridingIntroduceMobileBg;
    this.ridingIntroduceMobileTv = ridingIntroduceMobileTv;
    this.ridingIntroduceSubtitle = ridingIntroduceSubtitle;
    this.ridingMobileIv = ridingMobileIv;
    this.ridingMobileTv = ridingMobileTv;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidingIntroduceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingIntroduceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.riding_introduce_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingIntroduceActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first missing one.
    int id;
    // Fourteen lookups run in field order. For example, if statusBar and titleLayout are both
    // absent, the statusBar check breaks first, so the message names statusBar.
    missingId: {
      id = R.id.ridingGoIv;
      AppCompatImageView ridingGoIv = ViewBindings.findChildViewById(rootView, id);
      if (ridingGoIv == null) {
        break missingId;
      }

      id = R.id.ridingGoTv;
      TextView ridingGoTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingGoTv == null) {
        break missingId;
      }

      id = R.id.ridingIntroduceBleBg;
      View ridingIntroduceBleBg = ViewBindings.findChildViewById(rootView, id);
      if (ridingIntroduceBleBg == null) {
        break missingId;
      }

      id = R.id.ridingIntroduceBleIv;
      AppCompatImageView ridingIntroduceBleIv = ViewBindings.findChildViewById(rootView, id);
      if (ridingIntroduceBleIv == null) {
        break missingId;
      }

      id = R.id.ridingIntroduceConfirmBtn;
      TextView ridingIntroduceConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingIntroduceConfirmBtn == null) {
        break missingId;
      }

      id = R.id.riding_introduce_go_bg;
      View ridingIntroduceGoBg = ViewBindings.findChildViewById(rootView, id);
      if (ridingIntroduceGoBg == null) {
        break missingId;
      }

      id = R.id.ridingIntroduceImg;
      AppCompatImageView ridingIntroduceImg = ViewBindings.findChildViewById(rootView, id);
      if (ridingIntroduceImg == null) {
        break missingId;
      }

      id = R.id.riding_introduce_mobile_bg;
      View ridingIntroduceMobileBg = ViewBindings.findChildViewById(rootView, id);
      if (ridingIntroduceMobileBg == null) {
        break missingId;
      }

      id = R.id.ridingIntroduceMobileTv;
      TextView ridingIntroduceMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingIntroduceMobileTv == null) {
        break missingId;
      }

      id = R.id.ridingIntroduceSubtitle;
      TextView ridingIntroduceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ridingIntroduceSubtitle == null) {
        break missingId;
      }

      id = R.id.ridingMobileIv;
      AppCompatImageView ridingMobileIv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMobileIv == null) {
        break missingId;
      }

      id = R.id.ridingMobileTv;
      TextView ridingMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMobileTv == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Only the include's root is checked here; the views inside the title bar are looked up by
      // BaseTitlebarV2Binding.bind.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any failure inside this nested bind propagates from that call instead of going through
      // this method's missing-id path.
      BaseTitlebarV2Binding titleLayoutBinding = BaseTitlebarV2Binding.bind(titleLayout);

      // The ConstraintLayout cast comes last, so a root of the wrong type passes all lookups and
      // then throws a ClassCastException.
      return new RidingIntroduceActivityBinding((ConstraintLayout) rootView, ridingGoIv, ridingGoTv,
          ridingIntroduceBleBg, ridingIntroduceBleIv, ridingIntroduceConfirmBtn,
          ridingIntroduceGoBg, ridingIntroduceImg, ridingIntroduceMobileBg, ridingIntroduceMobileTv,
          ridingIntroduceSubtitle, ridingMobileIv, ridingMobileTv, statusBar, titleLayoutBinding);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

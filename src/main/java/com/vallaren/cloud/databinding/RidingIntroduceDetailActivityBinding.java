/*
 * Binds the riding introduction detail screen: a ConstraintLayout root with three info TextViews,
 * a background View, an unbind button, a status bar and an included title bar. inflate loads the
 * layout resource and delegates to bind. bind finds each view below the root and wraps the title
 * bar's root in its own BaseTitlebarV2Binding. The binding is built only if every id resolves;
 * otherwise the first missing id is reported in a NullPointerException.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class RidingIntroduceDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ridingIntroduceDetailCar;

  @NonNull
  public final TextView ridingIntroduceDetailId;

  @NonNull
  public final TextView ridingIntroduceDetailModel;

  /**
   * A plain View found under the id riding_introduce_detail_part_bg, whose snake-case spelling
   * does not match the field name.
   */
  @NonNull
  public final View ridingIntroduceDetailPartBg;

  @NonNull
  public final TextView ridingIntroduceUnbindBtn;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * Holds the nested title bar binding, not the included view itself.
   */
  @NonNull
  public final BaseTitlebarV2Binding titleLayout;

  /**
   * Four of the arguments are TextViews, so their positions must match the field order bind uses;
   * swapped arguments would compile and silently misbind.
   */
  private RidingIntroduceDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ridingIntroduceDetailCar, @NonNull TextView ridingIntroduceDetailId,
      @NonNull TextView ridingIntroduceDetailModel, @NonNull View ridingIntroduceDetailPartBg,
      @NonNull TextView ridingIntroduceUnbindBtn, @NonNull StatusBarView statusBar,
      @NonNull BaseTitlebarV2Binding titleLayout) {
    this.rootView = rootView;
    this.ridingIntroduceDetailCar = ridingIntroduceDetailCar;
    this.ridingIntroduceDetailId = ridingIntroduceDetailId;
    this.ridingIntroduceDetailModel = ridingIntroduceDetailModel;
    this.ridingIntroduceDetailPartBg = ridingIntroduceDetailPartBg;
    this.ridingIntroduceUnbindBtn = ridingIntroduceUnbindBtn;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidingIntroduceDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingIntroduceDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.riding_introduce_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingIntroduceDetailActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first missing one.
    int id;
    // Checks run top to bottom. If only ridingIntroduceUnbindBtn is missing, the five earlier
    // lookups succeed, the sixth breaks, and the message names that id.
    missingId: {
      id = R.id.ridingIntroduceDetailCar;
      TextView ridingIntroduceDetailCar = ViewBindings.findChildViewById(rootView, id);
      if (ridingIntroduceDetailCar == null) {
        break missingId;
      }

      id = R.id.ridingIntroduceDetailId;
      TextView ridingIntroduceDetailId = ViewBindings.findChildViewById(rootView, id);
      if (ridingIntroduceDetailId == null) {
        break missingId;
      }

      id = R.id.ridingIntroduceDetailModel;
      TextView ridingIntroduceDetailModel = ViewBindings.findChildViewById(rootView, id);
      if (ridingIntroduceDetailModel == null) {
        break missingId;
      }

      id = R.id.riding_introduce_detail_part_bg;
      View ridingIntroduceDetailPartBg = ViewBindings.findChildViewById(rootView, id);
      if (ridingIntroduceDetailPartBg == null) {
        break missingId;
      }

      id = R.id.ridingIntroduceUnbindBtn;
      TextView ridingIntroduceUnbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingIntroduceUnbindBtn == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // This confirms only that the include's root exists; BaseTitlebarV2Binding.bind then
      // resolves the title bar's own children.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BaseTitlebarV2Binding titleLayoutBinding = BaseTitlebarV2Binding.bind(titleLayout);

      // The root cast to ConstraintLayout happens after all lookups, so a mismatched root type
      // surfaces as a ClassCastException.
      return new RidingIntroduceDetailActivityBinding((ConstraintLayout) rootView,
          ridingIntroduceDetailCar, ridingIntroduceDetailId, ridingIntroduceDetailModel,
          ridingIntroduceDetailPartBg, ridingIntroduceUnbindBtn, statusBar, titleLayoutBinding);
    }
    // Reached only via break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the six views of the motion_mode_dialog layout: title and description
 * text, a text view named for acknowledging, their background views and a bottom view. Either
 * inflate overload builds the tree and hands its root to bind. bind checks each required id in
 * turn beneath the root and throws NullPointerException naming the first one absent. The root must
 * be a ConstraintLayout, or the final cast fails.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class MotionModeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class with this id passes the lookup; callers must cast to
   * reach subclass methods.
   */
  @NonNull
  public final View motionModeBottom;

  @NonNull
  public final TextView motionModeDesc;

  /**
   * Also a plain View; the binding places no widget type on it.
   */
  @NonNull
  public final View motionModeDescBg;

  @NonNull
  public final TextView motionModeKnow;

  @NonNull
  public final TextView motionModeTitle;

  @NonNull
  public final ImageView motionModeTitleBg;

  /**
   * Called only from bind once all six lookups have succeeded, so no field is ever null.
   */
  private MotionModeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View motionModeBottom, @NonNull TextView motionModeDesc,
      @NonNull View motionModeDescBg, @NonNull TextView motionModeKnow,
      @NonNull TextView motionModeTitle, @NonNull ImageView motionModeTitleBg) {
    this.rootView = rootView;
    this.motionModeBottom = motionModeBottom;
    this.motionModeDesc = motionModeDesc;
    this.motionModeDescBg = motionModeDescBg;
    this.motionModeKnow = motionModeKnow;
    this.motionModeTitle = motionModeTitle;
    this.motionModeTitleBg = motionModeTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied, and the returned view is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotionModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation. parent only lends layout params, and the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.motion_mode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotionModeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is assigned before its lookup. A break exits with id still holding the failing one,
    // so the message names the first missing view rather than a later one.
    missingId: {
      id = R.id.motion_mode_bottom;
      View motionModeBottom = ViewBindings.findChildViewById(rootView, id);
      if (motionModeBottom == null) {
        break missingId;
      }

      id = R.id.motion_mode_desc;
      TextView motionModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (motionModeDesc == null) {
        break missingId;
      }

      id = R.id.motion_mode_desc_bg;
      View motionModeDescBg = ViewBindings.findChildViewById(rootView, id);
      if (motionModeDescBg == null) {
        break missingId;
      }

      id = R.id.motion_mode_know;
      TextView motionModeKnow = ViewBindings.findChildViewById(rootView, id);
      if (motionModeKnow == null) {
        break missingId;
      }

      id = R.id.motion_mode_title;
      TextView motionModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (motionModeTitle == null) {
        break missingId;
      }

      id = R.id.motion_mode_title_bg;
      ImageView motionModeTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (motionModeTitleBg == null) {
        break missingId;
      }

      // ClassCastException results if the layout root is not a ConstraintLayout, even after every
      // child lookup succeeded.
      return new MotionModeDialogBinding((ConstraintLayout) rootView, motionModeBottom,
          motionModeDesc, motionModeDescBg, motionModeKnow, motionModeTitle, motionModeTitleBg);
    }
    // Reached only through break; the resource name makes the failure readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

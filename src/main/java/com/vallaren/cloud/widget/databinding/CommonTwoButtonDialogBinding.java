/*
 * Gives typed access to the common_two_button_dialog layout, a LinearLayout root with six required
 * child views, including two AppCompatTextView buttons and two plain divider views. bind resolves
 * them in a fixed order and throws at the first id it cannot find, naming that id. Otherwise it
 * returns a binding whose fields are all non-null. dialogLayout is not a child but the root
 * itself, the same object getRoot returns.
 */
package com.vallaren.cloud.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.widget.R;

public final class CommonTwoButtonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View lineAboveOpt;

  @NonNull
  public final View lineInOpt;

  @NonNull
  public final LinearLayout dialogLayout;

  /**
   * Bound from id tv_left_btn, while rightButton comes from tv_right_btn.
   */
  @NonNull
  public final AppCompatTextView leftButton;

  @NonNull
  public final AppCompatTextView rightButton;

  /**
   * Typed AppCompatTextView here, unlike the TextView title in the one-button binding, so this
   * layout's tv_title must be that type.
   */
  @NonNull
  public final AppCompatTextView title;

  private CommonTwoButtonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull View lineAboveOpt, @NonNull View lineInOpt,
      @NonNull LinearLayout dialogLayout, @NonNull AppCompatTextView leftButton,
      @NonNull AppCompatTextView rightButton, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.lineAboveOpt = lineAboveOpt;
    this.lineInOpt = lineInOpt;
    this.dialogLayout = dialogLayout;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, because attaching during inflate would return the
    // parent and bind would search the parent instead of this layout. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.common_two_button_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTwoButtonDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.lineAboveOpt;
      View lineAboveOpt = ViewBindings.findChildViewById(rootView, id);
      if (lineAboveOpt == null) {
        break missingId;
      }

      id = R.id.lineInOpt;
      View lineInOpt = ViewBindings.findChildViewById(rootView, id);
      if (lineInOpt == null) {
        break missingId;
      }

      // Cast from the root, not looked up, so it cannot trigger the missing-id path; a root of
      // another type throws ClassCastException instead.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.tv_left_btn;
      AppCompatTextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      AppCompatTextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CommonTwoButtonDialogBinding((LinearLayout) rootView, contentLayout, lineAboveOpt,
          lineInOpt, dialogLayout, leftButton, rightButton, title);
    }
    // getResourceName gives the full name in package:type/entry form, so for a missing left button
    // the message ends in id/tv_left_btn rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

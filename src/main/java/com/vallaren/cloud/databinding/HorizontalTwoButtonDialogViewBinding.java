/*
 * Binds the horizontal_two_button_dialog_view layout: a title TextView, left and right TextViews
 * and two plain Views, all under a ConstraintLayout root. The inflate overloads feed bind, which
 * resolves the five ids in a fixed order and returns a holder only when all of them are present. A
 * missing one ends the lookup at once, and the NullPointerException carries that id's resource
 * name.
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

public final class HorizontalTwoButtonDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView horDialogLeft;

  /**
   * Typed as plain View because the lookup only needs the id; a widget of any class with this id
   * satisfies it.
   */
  @NonNull
  public final View horDialogLine1;

  @NonNull
  public final View horDialogLine2;

  @NonNull
  public final TextView horDialogRight;

  @NonNull
  public final TextView horDialogTitle;

  private HorizontalTwoButtonDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView horDialogLeft, @NonNull View horDialogLine1,
      @NonNull View horDialogLine2, @NonNull TextView horDialogRight,
      @NonNull TextView horDialogTitle) {
    this.rootView = rootView;
    this.horDialogLeft = horDialogLeft;
    this.horDialogLine1 = horDialogLine1;
    this.horDialogLine2 = horDialogLine2;
    this.horDialogRight = horDialogRight;
    this.horDialogTitle = horDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalTwoButtonDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalTwoButtonDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself rather than the parent.
    // The method then decides about attaching on its own.
    View root = inflater.inflate(R.layout.horizontal_two_button_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalTwoButtonDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hor_dialog_left;
      TextView horDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (horDialogLeft == null) {
        break missingId;
      }

      id = R.id.hor_dialog_line1;
      // Because the target type is View, this lookup cannot fail by cast. It only fails when no
      // descendant carries the id.
      View horDialogLine1 = ViewBindings.findChildViewById(rootView, id);
      if (horDialogLine1 == null) {
        break missingId;
      }

      id = R.id.hor_dialog_line2;
      View horDialogLine2 = ViewBindings.findChildViewById(rootView, id);
      if (horDialogLine2 == null) {
        break missingId;
      }

      id = R.id.hor_dialog_right;
      TextView horDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (horDialogRight == null) {
        break missingId;
      }

      id = R.id.hor_dialog_title;
      TextView horDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (horDialogTitle == null) {
        break missingId;
      }

      return new HorizontalTwoButtonDialogViewBinding((ConstraintLayout) rootView, horDialogLeft,
          horDialogLine1, horDialogLine2, horDialogRight, horDialogTitle);
    }
    // Example: if hor_dialog_line2 is missing, hor_dialog_left and hor_dialog_line1 have passed,
    // id holds R.id.hor_dialog_line2, and the message ends with id/hor_dialog_line2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

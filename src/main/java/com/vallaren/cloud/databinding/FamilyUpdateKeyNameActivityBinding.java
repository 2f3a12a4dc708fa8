/*
 * Binds the family_update_key_name_activity layout: a ClearBtnEditText for the name, a submit
 * text, a heading and an included title bar. inflate produces the views and bind resolves each
 * required ID, throwing on the first absent one. The root doubles as contentLayout.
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
import com.vallaren.cloud.view.ClearBtnEditText;

public final class FamilyUpdateKeyNameActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearBtnEditText nameEdit;

  /**
   * Refers to the root view, cast in bind, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BaseTitlebarNewBinding titleBar;

  private FamilyUpdateKeyNameActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearBtnEditText nameEdit, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView submitText, @NonNull TextView titleText,
      @NonNull BaseTitlebarNewBinding titleBar) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
    this.contentLayout = contentLayout;
    this.submitText = submitText;
    this.titleText = titleText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyUpdateKeyNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached. The caller must add getRoot() to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyUpdateKeyNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The parent only shapes layout params, and addView
    // attaches explicitly.
    View root = inflater.inflate(R.layout.family_update_key_name_activity, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyUpdateKeyNameActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out with id still set to it. For example, a missing etName stops all
    // further lookups and is the view named.
    missingId: {
      id = R.id.etName;
      ClearBtnEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, but only after etName was
      // found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Only reached with a non-null titleLayout. The title bar's children are bound by
      // BaseTitlebarNewBinding.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.tvSubmit;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FamilyUpdateKeyNameActivityBinding((ConstraintLayout) rootView, nameEdit,
          contentLayout, submitText, titleText, binding_titleLayout);
    }
    // Only a break gets here. The message ends with the full resource name, e.g. one ending in
    // id/tvSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

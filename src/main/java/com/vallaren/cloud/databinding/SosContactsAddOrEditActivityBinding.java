/*
 * Gives typed access to the views of the sos_contacts_add_or_edit_activity layout: two
 * ClearBtnEditText fields, four TextViews, the root and a nested title bar binding. inflate
 * creates the layout and delegates to bind, which checks each child in a fixed order. The private
 * constructor runs only once all seven lookups have returned non-null, and every public field is
 * final for the instance's lifetime.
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

public final class SosContactsAddOrEditActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearBtnEditText etName;

  @NonNull
  public final ClearBtnEditText etPhone;

  /**
   * The root view itself, cast in bind, so rootLayout and getRoot() are one object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Wraps the included title bar; built by BaseTitlebarNewBinding.bind over the found include
   * view.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private SosContactsAddOrEditActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearBtnEditText etName, @NonNull ClearBtnEditText etPhone,
      @NonNull ConstraintLayout rootLayout, @NonNull BaseTitlebarNewBinding titleLayout,
      @NonNull TextView tvDel, @NonNull TextView tvHint, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etName = etName;
    this.etPhone = etPhone;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.tvDel = tvDel;
    this.tvHint = tvHint;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SosContactsAddOrEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SosContactsAddOrEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the parent only shapes layout params.
    // Adding happens below, and a null parent with attachToParent true throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.sos_contacts_add_or_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SosContactsAddOrEditActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break out of this label skips the constructor and lands on the error path with id set to
    // the view that was missing.
    missingId: {
      id = R.id.etName;
      ClearBtnEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      ClearBtnEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // The root's own id cannot be matched by findChildViewById, which looks only at descendants,
      // so the root is cast; a different root class throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.tvDel;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Last check: if only tvTitle is absent, all earlier lookups succeed and the message still
      // names tvTitle.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SosContactsAddOrEditActivityBinding((ConstraintLayout) rootView, etName, etPhone,
          rootLayout, binding_titleLayout, tvDel, tvHint, tvSubmit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

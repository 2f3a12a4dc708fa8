/*
 * Binds the operation-success layout, whose root is a ConstraintLayout. bind looks up five
 * required children: the expand container, the complete button text, the description, the icon and
 * the subtitle. Only then does it cast the root, which it stores both as rootView and as
 * parentLayout. The lookup order decides which ID is reported when several are missing.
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

public final class LayoutOptSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutOptExpand;

  @NonNull
  public final TextView layoutSuccessCompleteBtn;

  @NonNull
  public final TextView layoutSuccessDesc;

  @NonNull
  public final AppCompatImageView layoutSuccessIcon;

  @NonNull
  public final TextView layoutSuccessSubtitle;

  @NonNull
  public final ConstraintLayout parentLayout;

  private LayoutOptSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutOptExpand, @NonNull TextView layoutSuccessCompleteBtn,
      @NonNull TextView layoutSuccessDesc, @NonNull AppCompatImageView layoutSuccessIcon,
      @NonNull TextView layoutSuccessSubtitle, @NonNull ConstraintLayout parentRoot) {
    this.rootView = rootView;
    this.layoutOptExpand = layoutOptExpand;
    this.layoutSuccessCompleteBtn = layoutSuccessCompleteBtn;
    this.layoutSuccessDesc = layoutSuccessDesc;
    this.layoutSuccessIcon = layoutSuccessIcon;
    this.layoutSuccessSubtitle = layoutSuccessSubtitle;
    // bind passes the same ConstraintLayout as rootView and as parentRoot, so parentLayout and
    // getRoot() return one object.
    this.parentLayout = parentRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params at this point. A non-null parent is required once
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_opt_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptSuccessBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_opt_expand;
      LinearLayout layoutOptExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptExpand == null) {
        break missingId;
      }

      id = R.id.layout_success_complete_btn;
      TextView layoutSuccessCompleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccessCompleteBtn == null) {
        break missingId;
      }

      id = R.id.layout_success_desc;
      TextView layoutSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccessDesc == null) {
        break missingId;
      }

      id = R.id.layout_success_icon;
      // The found view is cast to AppCompatImageView on assignment, so the layout must produce
      // that class for this ID.
      AppCompatImageView layoutSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccessIcon == null) {
        break missingId;
      }

      id = R.id.layout_success_subtitle;
      TextView layoutSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccessSubtitle == null) {
        break missingId;
      }

      // This cast runs only after every child lookup has succeeded, so a root of another type
      // fails only when all five children were found.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      return new LayoutOptSuccessBinding((ConstraintLayout) rootView, layoutOptExpand,
          layoutSuccessCompleteBtn, layoutSuccessDesc, layoutSuccessIcon, layoutSuccessSubtitle,
          parentLayout);
    }
    // Example: if both layout_success_desc and layout_success_icon are absent, the break after the
    // desc lookup fires first. id then holds R.id.layout_success_desc, and only that name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

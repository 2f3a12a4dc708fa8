/*
 * Inflates the family-communication result screen or wraps an existing copy of it, exposing its
 * failure-state views, status bar and bottom controls as typed fields. Every path ends in bind,
 * which checks seven children in order and fails on the first missing one. The root itself is
 * exposed twice, through getRoot and as parentRoot, and a returned binding has no null fields.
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

public final class FamilyCommResultActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView layoutFailBackBtn;

  @NonNull
  public final TextView layoutFailDesc;

  @NonNull
  public final AppCompatImageView layoutFailIcon;

  @NonNull
  public final TextView layoutFailSubtitle;

  /**
   * Same object as the private root; bind casts the root rather than looking up a separate child.
   */
  @NonNull
  public final ConstraintLayout parentRoot;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvBottomBtn;

  @NonNull
  public final TextView tvBottomTxt;

  private FamilyCommResultActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView layoutFailBackBtn, @NonNull TextView layoutFailDesc,
      @NonNull AppCompatImageView layoutFailIcon, @NonNull TextView layoutFailSubtitle,
      @NonNull ConstraintLayout parentRoot, @NonNull StatusBarView statusBar,
      @NonNull TextView tvBottomBtn, @NonNull TextView tvBottomTxt) {
    this.rootView = rootView;
    this.layoutFailBackBtn = layoutFailBackBtn;
    this.layoutFailDesc = layoutFailDesc;
    this.layoutFailIcon = layoutFailIcon;
    this.layoutFailSubtitle = layoutFailSubtitle;
    this.parentRoot = parentRoot;
    this.statusBar = statusBar;
    this.tvBottomBtn = tvBottomBtn;
    this.tvBottomTxt = tvBottomTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyCommResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place getRoot into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyCommResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout params apply while leaving attachment
    // to the check below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.family_comm_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyCommResultActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // For example, if tvBottomBtn is missing, id is R.id.tvBottomBtn when the block exits, the
    // exception message carries that ID's resource name, and tvBottomTxt is never checked.
    missingId: {
      id = R.id.layout_fail_back_btn;
      TextView layoutFailBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailBackBtn == null) {
        break missingId;
      }

      id = R.id.layout_fail_desc;
      TextView layoutFailDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailDesc == null) {
        break missingId;
      }

      id = R.id.layout_fail_icon;
      AppCompatImageView layoutFailIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailIcon == null) {
        break missingId;
      }

      id = R.id.layout_fail_subtitle;
      TextView layoutFailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailSubtitle == null) {
        break missingId;
      }

      // The cast comes before the status bar lookup. A root that is not a ConstraintLayout
      // therefore raises ClassCastException after the four failure views are found but before
      // statusBar, tvBottomBtn and tvBottomTxt are searched.
      ConstraintLayout parentRoot = (ConstraintLayout) rootView;

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvBottomBtn;
      TextView tvBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBtn == null) {
        break missingId;
      }

      id = R.id.tvBottomTxt;
      TextView tvBottomTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTxt == null) {
        break missingId;
      }

      return new FamilyCommResultActivityBinding((ConstraintLayout) rootView, layoutFailBackBtn,
          layoutFailDesc, layoutFailIcon, layoutFailSubtitle, parentRoot, statusBar, tvBottomBtn,
          tvBottomTxt);
    }
    // getResourceName expands the numeric ID into package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_fail view tree. inflate creates it from the layout resource and passes it to
 * bind, which looks up each required child by id and hands them to the private constructor, so
 * each public field refers to a view in the same inflated tree. The ConstraintLayout root is both
 * getRoot and parentLayout. A missing child stops binding with a NullPointerException naming that
 * child's resource.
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
import com.vallaren.cloud.view.compat.StatusBarView;

public final class LayoutFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout optExpandLayout;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final StatusBarView statusBarView;

  private LayoutFailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView layoutFailBackBtn,
      @NonNull TextView layoutFailDesc, @NonNull AppCompatImageView layoutFailIcon,
      @NonNull TextView layoutFailSubtitle, @NonNull LinearLayout layoutOptExpand,
      @NonNull ConstraintLayout parentRoot, @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.backButton = layoutFailBackBtn;
    this.descText = layoutFailDesc;
    this.iconImage = layoutFailIcon;
    this.subtitleText = layoutFailSubtitle;
    this.optExpandLayout = layoutOptExpand;
    this.parentLayout = parentRoot;
    this.statusBarView = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build the root's layout params; attaching waits
    // for addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after any break it names the child that was not
    // found.
    int id;
    // Each break leaves this labeled block and falls through to the error below; reaching the
    // return means all six lookups succeeded.
    missingId: {
      id = R.id.layout_fail_back_btn;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.layout_fail_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.layout_fail_icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.layout_fail_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.layout_opt_expand;
      LinearLayout optExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (optExpandLayout == null) {
        break missingId;
      }

      // The root is this field itself, so it is cast rather than searched for; a root that is not
      // a ConstraintLayout throws ClassCastException here.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.statusBar;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new LayoutFailBinding((ConstraintLayout) rootView, backButton, descText, iconImage,
          subtitleText, optExpandLayout, parentLayout, statusBarView);
    }
    // Example: if layout_fail_desc is absent, the back button lookup succeeds, the next one
    // returns null, id still holds R.id.layout_fail_desc, and the message ends with that id's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

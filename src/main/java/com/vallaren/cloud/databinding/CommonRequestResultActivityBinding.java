/*
 * Binds the common_request_result_activity layout: a ConstraintLayout root holding a back button
 * text, a description, an icon, a subtitle and a StatusBarView. bind finds these by id and exposes
 * the root both as getRoot() and as parentRoot. It throws NullPointerException naming the first
 * required id it cannot find.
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

public final class CommonRequestResultActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields map from layout_fail_* ids: backBtn is layout_fail_back_btn, desc is layout_fail_desc,
   * icon is layout_fail_icon and subtitle is layout_fail_subtitle.
   */
  @NonNull
  public final TextView backBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView subtitle;

  /**
   * The same object as rootView, obtained by a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout parentRoot;

  @NonNull
  public final StatusBarView statusBar;

  private CommonRequestResultActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView layoutFailBackBtn, @NonNull TextView layoutFailDesc,
      @NonNull AppCompatImageView layoutFailIcon, @NonNull TextView layoutFailSubtitle,
      @NonNull ConstraintLayout parentRoot, @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.backBtn = layoutFailBackBtn;
    this.desc = layoutFailDesc;
    this.icon = layoutFailIcon;
    this.subtitle = layoutFailSubtitle;
    this.parentRoot = parentRoot;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRequestResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRequestResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.common_request_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRequestResultActivityBinding bind(@NonNull View rootView) {
    // A missing child leaves its id in id and breaks out to the error below.
    int id;
    missingId: {
      // The checks run back button, desc, icon and subtitle, then statusBar after the root cast.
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

      // The child search never returns the root itself, hence the cast. It comes before the
      // statusBar check, so a non-ConstraintLayout root throws ClassCastException and the
      // statusBar check is never reached.
      ConstraintLayout parentRoot = (ConstraintLayout) rootView;

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // All five children were found; the root cast here repeats the one that made parentRoot.
      return new CommonRequestResultActivityBinding((ConstraintLayout) rootView, layoutFailBackBtn,
          layoutFailDesc, layoutFailIcon, layoutFailSubtitle, parentRoot, statusBar);
    }
    // Example: if only statusBar is absent, id holds R.id.statusBar and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

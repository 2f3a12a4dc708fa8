/*
 * Binds the common_pay_success_activity layout, whose root is a FrameLayout holding a close icon
 * and a product name text. bind finds the two children by id, then exposes the root twice, through
 * getRoot() and through rootLayout. A missing child ends in a NullPointerException that names its
 * id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CommonPaySuccessActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView productNameTv;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private CommonPaySuccessActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView productNameTv,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.productNameTv = productNameTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPaySuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPaySuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView below; otherwise the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.common_pay_success_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPaySuccessActivityBinding bind(@NonNull View rootView) {
    // A missing child leaves its id in id and breaks out to the error below.
    int id;
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      // Cast instead of looked up, since findChildViewById searches the root's descendants and not
      // the root itself; a non-FrameLayout root throws ClassCastException here.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new CommonPaySuccessActivityBinding((FrameLayout) rootView, closeIcon, productNameTv,
          rootLayout);
    }
    // Example: with closeIcon present but productNameTv absent, id holds R.id.productNameTv and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

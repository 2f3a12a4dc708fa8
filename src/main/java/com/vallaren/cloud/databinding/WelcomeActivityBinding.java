/*
 * Wraps the welcome_activity layout: a ConstraintLayout root holding an image view and two text
 * views, exposed as adsImgView, skipAdsBtn and versionNameTv. inflate creates the tree, and bind
 * resolves the three children, in the order they are declared, into a binding or into an exception
 * naming the first one missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class WelcomeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView adsImgView;

  @NonNull
  public final AppCompatTextView skipAdsBtn;

  @NonNull
  public final AppCompatTextView versionNameTv;

  private WelcomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView adsImgView, @NonNull AppCompatTextView skipAdsBtn,
      @NonNull AppCompatTextView versionNameTv) {
    this.rootView = rootView;
    this.adsImgView = adsImgView;
    this.skipAdsBtn = skipAdsBtn;
    this.versionNameTv = versionNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater reads its layout params for the root but leaves it unattached;
    // addView attaches it only when asked, so a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.welcome_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adsImgView;
      AppCompatImageView adsImgView = ViewBindings.findChildViewById(rootView, id);
      if (adsImgView == null) {
        break missingId;
      }

      id = R.id.skipAdsBtn;
      // findChildViewById is generic and the result is cast to the variable's type, so a view with
      // this id that is not an AppCompatTextView throws ClassCastException at this assignment.
      AppCompatTextView skipAdsBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipAdsBtn == null) {
        break missingId;
      }

      id = R.id.versionNameTv;
      AppCompatTextView versionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (versionNameTv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must itself be a ConstraintLayout
      // for this cast.
      return new WelcomeActivityBinding((ConstraintLayout) rootView, adsImgView, skipAdsBtn,
          versionNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

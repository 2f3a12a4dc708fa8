/*
 * Wraps welcome_guide_item, a FrameLayout root holding two ImageViews, ivGuide and ivGuideBg.
 * inflate builds the tree, and bind resolves both children or throws naming the first that is
 * absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class WelcomeGuideItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivGuideBg;

  private WelcomeGuideItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGuide,
      @NonNull ImageView ivGuideBg) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.ivGuideBg = ivGuideBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call inflates a fresh tree, so every binding owns its own pair of image views and no
    // views are shared between bindings.
    View root = inflater.inflate(R.layout.welcome_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeGuideItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block is left either by the return below or by a break; only the break path
    // falls through to the error code after it, with id holding the failed lookup's id.
    missingId: {
      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ivGuideBg;
      ImageView ivGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideBg == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new WelcomeGuideItemBinding((FrameLayout) rootView, ivGuide, ivGuideBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

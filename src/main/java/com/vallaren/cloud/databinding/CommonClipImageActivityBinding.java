/*
 * Binds the common_clip_image_activity layout, a LinearLayout root with two ClipViewLayout
 * children and four ImageViews. Callers either go through inflate, which inflates the layout
 * detached, adds it to a parent on request and passes the root to bind, or call bind on an already
 * inflated root. bind resolves the six ids in a fixed order and builds the binding only when all
 * are found, so both ClipViewLayout fields are always set together. An absent id ends in an
 * exception naming its resource.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.common.clipImg.ClipViewLayout;

public final class CommonClipImageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClipViewLayout clipViewLayout1;

  @NonNull
  public final ClipViewLayout clipViewLayout2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ImageView ivRotate;

  /**
   * Bound as an ImageView, so the view declared under tv_reducte must be an ImageView or a
   * subclass, or the lookup's type check throws ClassCastException.
   */
  @NonNull
  public final ImageView tvReducte;

  /**
   * Private, so it is reachable only from bind once every view has been found.
   */
  private CommonClipImageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ClipViewLayout clipViewLayout1, @NonNull ClipViewLayout clipViewLayout2,
      @NonNull ImageView ivBack, @NonNull ImageView ivOk, @NonNull ImageView ivRotate,
      @NonNull ImageView tvReducte) {
    this.rootView = rootView;
    this.clipViewLayout1 = clipViewLayout1;
    this.clipViewLayout2 = clipViewLayout2;
    this.ivBack = ivBack;
    this.ivOk = ivOk;
    this.ivRotate = ivRotate;
    this.tvReducte = tvReducte;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonClipImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonClipImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back. Attaching, if requested, is a
    // separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.common_clip_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonClipImageActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // Each lookup stores its id before searching, so the error path after the block knows which
    // one failed.
    missingId: {
      id = R.id.clipViewLayout1;
      ClipViewLayout clipViewLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (clipViewLayout1 == null) {
        break missingId;
      }

      id = R.id.clipViewLayout2;
      ClipViewLayout clipViewLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (clipViewLayout2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.tv_reducte;
      ImageView tvReducte = ViewBindings.findChildViewById(rootView, id);
      if (tvReducte == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so another root type throws ClassCastException
      // even when all six children exist.
      return new CommonClipImageActivityBinding((LinearLayout) rootView, clipViewLayout1,
          clipViewLayout2, ivBack, ivOk, ivRotate, tvReducte);
    }
    // For example, if clipViewLayout1 is found but clipViewLayout2 is not, the message names
    // clipViewLayout2's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

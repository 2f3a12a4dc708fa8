/*
 * Binds a ConstraintLayout-rooted layout holding a view pager, two image views, a page text view,
 * three background views and a ConstraintLayout Group. inflate produces the views and hands the
 * root to bind. bind looks up all eight children in a fixed order, stopping at the first absent
 * one and throwing with its resource name. The fields are final and set once, so the binding stays
 * tied to the views found at bind time.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.common.view.HackyViewPager;

public final class CommonlImgshowActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final View photoBg;

  /**
   * A ConstraintLayout Group is a child view found by id like the others; it is required, so a
   * layout without it fails bind.
   */
  @NonNull
  public final Group photoGroup;

  /**
   * The lookup's generic result is assigned to HackyViewPager, so a view of another type under
   * this id throws ClassCastException.
   */
  @NonNull
  public final HackyViewPager pictureBrowsedViewpager;

  @NonNull
  public final ImageView saveIv;

  @NonNull
  public final View topBg;

  @NonNull
  public final TextView tvPage;

  private CommonlImgshowActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBg, @NonNull ImageView closeImg, @NonNull View photoBg,
      @NonNull Group photoGroup, @NonNull HackyViewPager pictureBrowsedViewpager,
      @NonNull ImageView saveIv, @NonNull View topBg, @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.closeImg = closeImg;
    this.photoBg = photoBg;
    this.photoGroup = photoGroup;
    this.pictureBrowsedViewpager = pictureBrowsedViewpager;
    this.saveIv = saveIv;
    this.topBg = topBg;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonlImgshowActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonlImgshowActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true; parent only supplies layout params, and
    // addView attaches the root afterwards.
    View root = inflater.inflate(R.layout.commonl_imgshow_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonlImgshowActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups follow field order. Example: with bottomBg and closeImg present but photoBg absent,
    // the block breaks with id = R.id.photoBg, and the last five children are never searched.
    missingId: {
      id = R.id.bottomBg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.photoBg;
      View photoBg = ViewBindings.findChildViewById(rootView, id);
      if (photoBg == null) {
        break missingId;
      }

      id = R.id.photoGroup;
      Group photoGroup = ViewBindings.findChildViewById(rootView, id);
      if (photoGroup == null) {
        break missingId;
      }

      id = R.id.pictureBrowsedViewpager;
      HackyViewPager pictureBrowsedViewpager = ViewBindings.findChildViewById(rootView, id);
      if (pictureBrowsedViewpager == null) {
        break missingId;
      }

      id = R.id.saveIv;
      ImageView saveIv = ViewBindings.findChildViewById(rootView, id);
      if (saveIv == null) {
        break missingId;
      }

      id = R.id.topBg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      // Reached only once all eight lookups have succeeded; the root cast requires a
      // ConstraintLayout.
      return new CommonlImgshowActivityBinding((ConstraintLayout) rootView, bottomBg, closeImg,
          photoBg, photoGroup, pictureBrowsedViewpager, saveIv, topBg, tvPage);
    }
    // getResourceName turns the saved id into its resource name, so the message shows which child
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_common_img_show layout, whose FrameLayout root holds two
 * ImageViews, a HackyViewPager and four TextViews. inflate creates the tree and hands it to bind.
 * bind looks up the seven views by id in field order and calls the private constructor only when
 * all are present. If any lookup fails, bind throws an exception naming the first missing view, so
 * callers never see a binding with a null field.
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
import com.vallaren.cloud.common.view.HackyViewPager;

public final class ActivityCommonImgShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImg;

  /**
   * Typed as HackyViewPager. A view with this id but of another class fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final HackyViewPager pictureBrowsedViewpager;

  @NonNull
  public final ImageView saveIv;

  /**
   * The four TextViews share one type and differ only by id. Swapping any two of them in the
   * constructor call would still compile but bind the wrong text fields.
   */
  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentDate;

  @NonNull
  public final TextView tvCommentIndicator;

  @NonNull
  public final TextView tvCommentName;

  /**
   * Private, so instances come only from bind after every lookup has passed its null check.
   */
  private ActivityCommonImgShowBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImg,
      @NonNull HackyViewPager pictureBrowsedViewpager, @NonNull ImageView saveIv,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentDate,
      @NonNull TextView tvCommentIndicator, @NonNull TextView tvCommentName) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.pictureBrowsedViewpager = pictureBrowsedViewpager;
    this.saveIv = saveIv;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentDate = tvCommentDate;
    this.tvCommentIndicator = tvCommentIndicator;
    this.tvCommentName = tvCommentName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonImgShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonImgShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the inflated root, not the parent. When
    // attachToParent is true, the root is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_common_img_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonImgShowBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the closing brace, skipping the return. id then holds the view that
    // could not be found, such as R.id.saveIv if only that lookup failed.
    missingId: {
      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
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

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_date;
      TextView tvCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDate == null) {
        break missingId;
      }

      id = R.id.tv_comment_indicator;
      TextView tvCommentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentIndicator == null) {
        break missingId;
      }

      id = R.id.tv_comment_name;
      TextView tvCommentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentName == null) {
        break missingId;
      }

      // Reached only after all seven null checks pass. The root must be a FrameLayout, or this
      // cast throws ClassCastException.
      return new ActivityCommonImgShowBinding((FrameLayout) rootView, closeImg,
          pictureBrowsedViewpager, saveIv, tvCommentContent, tvCommentDate, tvCommentIndicator,
          tvCommentName);
    }
    // getResourceName maps the failed id to its package:type/entry name, so the exception
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

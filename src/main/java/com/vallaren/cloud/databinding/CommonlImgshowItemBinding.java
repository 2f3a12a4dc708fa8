/*
 * Binds a FrameLayout-rooted layout holding a PhotoView, a ProgressBar and an AppCompatImageView.
 * inflate builds the views and hands the root to bind. bind collects the three children and throws
 * with the name of the first one that is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.photoview.PhotoView;

public final class CommonlImgshowItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView errorImg;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final PhotoView photoView;

  private CommonlImgshowItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView errorImg, @NonNull ProgressBar loadingView,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.errorImg = errorImg;
    this.loadingView = loadingView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonlImgshowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonlImgshowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params. The root is attached by addView
    // only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.commonl_imgshow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonlImgshowItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The checks run in order: error image, progress bar, photo view. A null at any step breaks
    // out with id left on that step, so the message names only the first missing view.
    missingId: {
      id = R.id.errorImg;
      AppCompatImageView errorImg = ViewBindings.findChildViewById(rootView, id);
      if (errorImg == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.photoView;
      // PhotoView comes from com.vallaren.view.photoview; a view of a different class under this
      // id throws ClassCastException on assignment.
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new CommonlImgshowItemBinding((FrameLayout) rootView, errorImg, loadingView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_common_img_show layout: a FrameLayout root holding an
 * AppCompatImageView, a ProgressBar and a PhotoView. The inflate overloads create the view tree
 * and pass it to bind, which finds each child by id, so code holding the binding can reach all
 * three without further findViewById calls.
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

public final class ItemCommonImgShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView errorImg;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final PhotoView photoView;

  private ItemCommonImgShowBinding(@NonNull FrameLayout rootView,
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
  public static ItemCommonImgShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonImgShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout params matched to that
    // parent; the optional addView then follows, and fails with NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_common_img_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonImgShowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.errorImg;
      // findChildViewById searches the root's descendants but not the root itself, and a null
      // result sends control past the return to the error path.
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
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new ItemCommonImgShowBinding((FrameLayout) rootView, errorImg, loadingView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

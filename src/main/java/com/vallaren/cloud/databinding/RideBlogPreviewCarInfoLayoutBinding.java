/*
 * Holds typed references to an ImageView and a TextView under a FrameLayout root. The inflate
 * methods create that layout, optionally add it to a parent, and pass the new root to bind. bind
 * looks up both ids in turn and returns a binding, or throws a NullPointerException naming the
 * first id it cannot find.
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

@SuppressWarnings("all")
public final class RideBlogPreviewCarInfoLayoutBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the view it receives; binding any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView rideBlogCarImageView;

  @NonNull
  public final TextView rideBlogCarSkuTv;

  private RideBlogPreviewCarInfoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView rideBlogCarImageView, @NonNull TextView rideBlogCarSkuTv) {
    this.rootView = rootView;
    this.rideBlogCarImageView = rideBlogCarImageView;
    this.rideBlogCarSkuTv = rideBlogCarSkuTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideBlogPreviewCarInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the missing view's id for the
    // message below.
    missingId: {
      id = R.id.rideBlogCarImageView;
      ImageView rideBlogCarImageView = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogCarImageView == null) {
        break missingId;
      }

      id = R.id.rideBlogCarSkuTv;
      TextView rideBlogCarSkuTv = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogCarSkuTv == null) {
        break missingId;
      }

      // Both lookups have passed by this point. The root cast is the last step that can fail.
      return new RideBlogPreviewCarInfoLayoutBinding((FrameLayout) rootView, rideBlogCarImageView,
          rideBlogCarSkuTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RideBlogPreviewCarInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout attributes get no container to resolve against,
    // and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideBlogPreviewCarInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attaching waits for the attachToParent
    // check. When that flag is true, parent must not be null.
    View root = inflater.inflate(R.layout.ride_blog_preview_car_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

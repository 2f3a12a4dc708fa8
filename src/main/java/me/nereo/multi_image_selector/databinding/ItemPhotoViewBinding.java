/*
 * Binds the item_photo_view layout, a FrameLayout root with a play icon, an ImageFilterView and a
 * PhotoView, to typed fields. Both inflate overloads lead to bind. bind checks the three ids in
 * order and throws a NullPointerException naming the first missing one, so every field of a
 * returned binding is non-null.
 */
package me.nereo.multi_image_selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.view.photoview.PhotoView;

import me.nereo.multi_image_selector.R;

/**
 * The root is kept privately and exposed through getRoot as a FrameLayout.
 */
public final class ItemPhotoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageFilterView ivVideo;

  @NonNull
  public final PhotoView photoView;

  private ItemPhotoViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPlay,
      @NonNull ImageFilterView ivVideo, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivVideo = ivVideo;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached at inflation so bind receives the item's own root; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order is iv_play, then iv_video, then pv_photo; the earliest missing id is the one
      // reported.
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageFilterView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // The view with id pv_photo is stored in the photoView field.
      id = R.id.pv_photo;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout.
      return new ItemPhotoViewBinding((FrameLayout) rootView, ivPlay, ivVideo, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the blog_create_pic_layout view tree: a FrameLayout holding a SimpleDraweeViewExt picture,
 * clear and edit ImageViews, and a cover TextView. inflate creates the tree and may add it to a
 * parent before calling bind. bind fetches the four children by id in the order clearIv, coverTv,
 * editIv, picIv and throws a NullPointerException naming the first missing one.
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

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;

public final class BlogCreatePicLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final TextView coverTv;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final SimpleDraweeViewExt picIv;

  private BlogCreatePicLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView clearIv,
      @NonNull TextView coverTv, @NonNull ImageView editIv, @NonNull SimpleDraweeViewExt picIv) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.coverTv = coverTv;
    this.editIv = editIv;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogCreatePicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogCreatePicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent afterwards only if attachToParent is
    // set, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.blog_create_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogCreatePicLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it at the view that was not found.
    missingId: {
      id = R.id.clearIv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.coverTv;
      TextView coverTv = ViewBindings.findChildViewById(rootView, id);
      if (coverTv == null) {
        break missingId;
      }

      id = R.id.editIv;
      ImageView editIv = ViewBindings.findChildViewById(rootView, id);
      if (editIv == null) {
        break missingId;
      }

      id = R.id.picIv;
      SimpleDraweeViewExt picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check; any other root type throws
      // ClassCastException.
      return new BlogCreatePicLayoutBinding((FrameLayout) rootView, clearIv, coverTv, editIv,
          picIv);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

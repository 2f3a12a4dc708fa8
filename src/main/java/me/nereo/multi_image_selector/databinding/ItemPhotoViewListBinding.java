/*
 * Binds the item_photo_view_list layout, a ConstraintLayout root with an ImageFilterView and a
 * plain View, to typed fields. bind treats the root itself as csLayout and looks up the other two
 * by id. A missing child makes it throw a NullPointerException with that child's resource name.
 */
package me.nereo.multi_image_selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.nereo.multi_image_selector.R;

public final class ItemPhotoViewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout csLayout;

  @NonNull
  public final ImageFilterView ivVideo;

  /**
   * Typed only as View, so callers get no subclass methods through this field.
   */
  @NonNull
  public final View viewSelect;

  private ItemPhotoViewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csLayout, @NonNull ImageFilterView ivVideo,
      @NonNull View viewSelect) {
    this.rootView = rootView;
    this.csLayout = csLayout;
    this.ivVideo = ivVideo;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoViewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo_view_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoViewListBinding bind(@NonNull View rootView) {
    // The root layout doubles as csLayout; a missing child breaks out with its id.
    ConstraintLayout csLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // The root is cast before the block, so a non-ConstraintLayout root fails with
      // ClassCastException before any lookup. Here iv_item_photo_list is checked first.
      id = R.id.iv_item_photo_list;
      ImageFilterView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.view_item_photo_list;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as csLayout, so both fields point to
      // one view.
      return new ItemPhotoViewListBinding(csLayout, csLayout, ivVideo,
          viewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or binds the community_grid_imge_item layout: a ConstraintLayout root holding a delete
 * icon, an ImageFilterView and a text flag. Callers use either inflate overload or call bind on an
 * already inflated view. Every route ends in bind, which requires all three children and throws
 * with the first missing ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CommunityGridImgeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView delImageView;

  @NonNull
  public final ImageFilterView gridImageView;

  @NonNull
  public final TextView gifFlagText;

  private CommunityGridImgeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelImage, @NonNull ImageFilterView ivGrid, @NonNull TextView tvGifFlag) {
    this.rootView = rootView;
    this.delImageView = ivDelImage;
    this.gridImageView = ivGrid;
    this.gifFlagText = tvGifFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityGridImgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityGridImgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but not attached. The manual addView
    // below runs only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.community_grid_imge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityGridImgeItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order delete icon, grid image, flag text. When several are missing, this
    // order decides which ID the exception reports.
    missingId: {
      id = R.id.iv_del_image;
      ImageView delImageView = ViewBindings.findChildViewById(rootView, id);
      if (delImageView == null) {
        break missingId;
      }

      id = R.id.iv_grid;
      ImageFilterView gridImageView = ViewBindings.findChildViewById(rootView, id);
      if (gridImageView == null) {
        break missingId;
      }

      id = R.id.tv_gif_flag;
      TextView gifFlagText = ViewBindings.findChildViewById(rootView, id);
      if (gifFlagText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found, so a wrong
      // root type surfaces as ClassCastException.
      return new CommunityGridImgeItemBinding((ConstraintLayout) rootView, delImageView,
          gridImageView, gifFlagText);
    }
    // id still holds the ID whose lookup broke out of the block, and it is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

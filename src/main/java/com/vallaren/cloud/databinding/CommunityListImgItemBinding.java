/*
 * Binds the community_list_img_item layout, whose root is itself the only bound view, an
 * ImageFilterView. bind does no child lookup; it casts the given view, so listImage and getRoot
 * return the same object.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;

public final class CommunityListImgItemBinding implements ViewBinding {
  @NonNull
  private final ImageFilterView rootView;

  @NonNull
  public final ImageFilterView listImage;

  private CommunityListImgItemBinding(@NonNull ImageFilterView rootView,
      @NonNull ImageFilterView ivList) {
    this.rootView = rootView;
    this.listImage = ivList;
  }

  @Override
  @NonNull
  public ImageFilterView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityListImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityListImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params. It is added to parent only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.community_list_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityListImgItemBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the message "rootView". A non-null root of
    // any type other than ImageFilterView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageFilterView ivList = (ImageFilterView) rootView;

    return new CommunityListImgItemBinding((ImageFilterView) rootView, ivList);
  }
}

/*
 * Binds the item_zone_single_img_view layout, whose one looked-up child is a ZoneSingleCoverView
 * under the id item_single_img_view. inflate builds the tree without attaching, adds it to parent
 * if asked, and passes the root to bind. bind casts the root to ConstraintLayout and throws a
 * NullPointerException naming the id when the child is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.ZoneSingleCoverView;

public final class ItemZoneSingleImgViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name singleImgView maps to the layout id item_single_img_view.
   */
  @NonNull
  public final ZoneSingleCoverView singleImgView;

  private ItemZoneSingleImgViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoneSingleCoverView singleImgView) {
    this.rootView = rootView;
    this.singleImgView = singleImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZoneSingleImgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZoneSingleImgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, because parent.addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.item_zone_single_img_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZoneSingleImgViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_single_img_view;
      ZoneSingleCoverView singleImgView = ViewBindings.findChildViewById(rootView, id);
      if (singleImgView == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind is given a root of another
      // type.
      return new ItemZoneSingleImgViewBinding((ConstraintLayout) rootView, singleImgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_niucare_service_order_pic, whose LinearLayout root holds one SimpleDraweeViewExt.
 * inflate inflates the layout and passes the root to bind. bind looks up that one child and either
 * wraps both views in a holder or throws naming the missing ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;

public final class ItemNiucareServiceOrderPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID beneath the root; bind throws rather than leave this null.
   */
  @NonNull
  public final SimpleDraweeViewExt imgServiceOrderPic;

  private ItemNiucareServiceOrderPicBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeViewExt imgServiceOrderPic) {
    this.rootView = rootView;
    this.imgServiceOrderPic = imgServiceOrderPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNiucareServiceOrderPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ItemNiucareServiceOrderPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new root itself, which bind needs as its argument.
    View root = inflater.inflate(R.layout.item_niucare_service_order_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNiucareServiceOrderPicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // With a single lookup, id can only hold R.id.img_service_order_pic when the throw below runs.
    missingId: {
      id = R.id.img_service_order_pic;
      SimpleDraweeViewExt imgServiceOrderPic = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceOrderPic == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemNiucareServiceOrderPicBinding((LinearLayout) rootView, imgServiceOrderPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

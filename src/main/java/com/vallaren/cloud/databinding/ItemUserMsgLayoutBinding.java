/*
 * Binds the item_user_msg_layout layout: a LinearLayout root holding an ImageView and two
 * TextViews under the ids iv_dynamic, tv_dynamic_content and tv_dynamic_count. bind fetches each
 * child in that order, stops at the first one that is absent and throws with its resource name.
 * inflate only creates the layout and hands its root to bind. The fields are final, so a binding
 * keeps the views found when bind ran.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ItemUserMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDynamic;

  @NonNull
  public final TextView tvDynamicContent;

  @NonNull
  public final TextView tvDynamicCount;

  private ItemUserMsgLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDynamic,
      @NonNull TextView tvDynamicContent, @NonNull TextView tvDynamicCount) {
    this.rootView = rootView;
    this.ivDynamic = ivDynamic;
    this.tvDynamicContent = tvDynamicContent;
    this.tvDynamicCount = tvDynamicCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent, so no container supplies LayoutParams to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the root itself, so bind gets the layout's own top
    // view even when a parent is given.
    View root = inflater.inflate(R.layout.item_user_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMsgLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_dynamic;
      ImageView ivDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamic == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_content;
      // Runs only after iv_dynamic was found; a miss here reports tv_dynamic_content.
      TextView tvDynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicContent == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_count;
      TextView tvDynamicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemUserMsgLayoutBinding((LinearLayout) rootView, ivDynamic, tvDynamicContent,
          tvDynamicCount);
    }
    // id still holds the last id tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

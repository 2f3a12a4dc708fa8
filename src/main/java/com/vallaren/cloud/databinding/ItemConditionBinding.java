/*
 * Wraps the item_condition layout, a LinearLayout root with an ImageView and a TextView found by
 * the ids img_cdn and tv_cdn_title. Callers either inflate a fresh tree through one of the two
 * inflate methods or hand an existing view to bind; both paths end in bind, which checks both
 * children before building the binding.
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

public final class ItemConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCdn;

  @NonNull
  public final TextView tvCdnTitle;

  private ItemConditionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCdn,
      @NonNull TextView tvCdnTitle) {
    this.rootView = rootView;
    this.imgCdn = imgCdn;
    this.tvCdnTitle = tvCdnTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and carries no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img_cdn;
      ImageView imgCdn = ViewBindings.findChildViewById(rootView, id);
      if (imgCdn == null) {
        break missingId;
      }

      id = R.id.tv_cdn_title;
      TextView tvCdnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCdnTitle == null) {
        break missingId;
      }

      return new ItemConditionBinding((LinearLayout) rootView, imgCdn, tvCdnTitle);
    }
    // id still holds whichever lookup failed, so the exception text carries that id's resource
    // name, for example one ending in tv_cdn_title when only the image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

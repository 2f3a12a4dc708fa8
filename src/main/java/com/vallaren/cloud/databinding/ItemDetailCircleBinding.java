/*
 * Wraps the item_detail_circle layout, whose whole tree is held through a single
 * CircleDetailsBottomView returned by getRoot(). Both inflate overloads end in bind, which needs
 * no id lookups because the root is the only view the binding holds.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.CircleDetailsBottomView;

public final class ItemDetailCircleBinding implements ViewBinding {
  @NonNull
  private final CircleDetailsBottomView rootView;

  private ItemDetailCircleBinding(@NonNull CircleDetailsBottomView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CircleDetailsBottomView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailCircleBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView even though
    // @NonNull is not enforced at runtime; after it, the cast fails with ClassCastException for
    // any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDetailCircleBinding((CircleDetailsBottomView) rootView);
  }
}

/*
 * Binds the shop-number row layout. inflate builds the tree from
 * R.layout.layout_item_store_shop_no, and bind checks that the one required child, shopNoTitle,
 * exists before wrapping it. shopNoLl is not a separate child: it is the root LinearLayout itself.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class LayoutItemStoreShopNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shopNoLl;

  @NonNull
  public final TextView shopNoTitle;

  private LayoutItemStoreShopNoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shopNoLl, @NonNull TextView shopNoTitle) {
    this.rootView = rootView;
    this.shopNoLl = shopNoLl;
    this.shopNoTitle = shopNoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemStoreShopNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemStoreShopNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done in the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_store_shop_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemStoreShopNoBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before the title
      // is looked up.
      LinearLayout shopNoLl = (LinearLayout) rootView;

      id = R.id.shopNoTitle;
      TextView shopNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopNoTitle == null) {
        break missingId;
      }

      return new LayoutItemStoreShopNoBinding((LinearLayout) rootView, shopNoLl, shopNoTitle);
    }
    // There is only one break, so this message always names shopNoTitle's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the comment-order popup layout: a LinearLayout root that is also exposed as layoutTop, and
 * three TextViews for the newest, quality and worst choices. inflate loads the resource and passes
 * the tree to bind. bind either returns a binding with every field set or throws a
 * NullPointerException naming the missing id.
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

public final class LayoutStoreCommentOrdersPopWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it for both fields.
   */
  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView tvOrderNewest;

  @NonNull
  public final TextView tvOrderQuality;

  @NonNull
  public final TextView tvOrderWorst;

  private LayoutStoreCommentOrdersPopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTop, @NonNull TextView tvOrderNewest,
      @NonNull TextView tvOrderQuality, @NonNull TextView tvOrderWorst) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.tvOrderNewest = tvOrderNewest;
    this.tvOrderQuality = tvOrderQuality;
    this.tvOrderWorst = tvOrderWorst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreCommentOrdersPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreCommentOrdersPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root. A true attachToParent requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_store_comment_orders_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreCommentOrdersPopWindowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    LinearLayout layoutTop = (LinearLayout) rootView;
    // Because the cast above comes first, a root that is not a LinearLayout throws
    // ClassCastException before any child lookup. If only tv_order_worst is absent, id holds
    // R.id.tv_order_worst at the break.
    int id;
    missingId: {
      id = R.id.tv_order_newest;
      TextView tvOrderNewest = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNewest == null) {
        break missingId;
      }

      id = R.id.tv_order_quality;
      TextView tvOrderQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderQuality == null) {
        break missingId;
      }

      id = R.id.tv_order_worst;
      TextView tvOrderWorst = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderWorst == null) {
        break missingId;
      }

      return new LayoutStoreCommentOrdersPopWindowBinding((LinearLayout) rootView, layoutTop,
          tvOrderNewest, tvOrderQuality, tvOrderWorst);
    }
    // The name comes from getResourceName in package:type/entry form, so the message names the
    // absent view, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

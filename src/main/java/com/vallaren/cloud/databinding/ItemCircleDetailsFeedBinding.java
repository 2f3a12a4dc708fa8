/*
 * Binds the item_circle_details_feed layout: a FrameLayout root wrapping one
 * CircleDetailsFeedView, exposed under the field name atvItemBbs. The inflate overloads delegate
 * to bind, which can also be used on an already inflated root.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.CircleDetailsFeedView;

public final class ItemCircleDetailsFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same id, atv_item_bbs, as in the moment item, but here bind expects the view behind it to be a
   * CircleDetailsFeedView.
   */
  @NonNull
  public final CircleDetailsFeedView atvItemBbs;

  private ItemCircleDetailsFeedBinding(@NonNull FrameLayout rootView,
      @NonNull CircleDetailsFeedView atvItemBbs) {
    this.rootView = rootView;
    this.atvItemBbs = atvItemBbs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleDetailsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleDetailsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the root's layout attributes are resolved against it even though the
    // view is not yet added.
    View root = inflater.inflate(R.layout.item_circle_details_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleDetailsFeedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // findChildViewById casts to the declared type, so a view of another class under this id
      // fails with ClassCastException rather than the missing-view error.
      id = R.id.atv_item_bbs;
      CircleDetailsFeedView atvItemBbs = ViewBindings.findChildViewById(rootView, id);
      if (atvItemBbs == null) {
        break missingId;
      }

      return new ItemCircleDetailsFeedBinding((FrameLayout) rootView, atvItemBbs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

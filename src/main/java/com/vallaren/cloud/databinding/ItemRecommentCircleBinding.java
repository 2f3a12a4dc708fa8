/*
 * Binds item_recomment_circle, a LinearLayout root with one CircleItemView child. inflate inflates
 * the layout and hands the root to bind. bind looks up the child by ID and either builds a holder
 * or throws naming the missing ID.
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

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.CircleItemView;

public final class ItemRecommentCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.CircleItemView, an ID written with capitals, while the field name starts
   * lower-case.
   */
  @NonNull
  public final CircleItemView circleItemView;

  private ItemRecommentCircleBinding(@NonNull LinearLayout rootView,
      @NonNull CircleItemView circleItemView) {
    this.rootView = rootView;
    this.circleItemView = circleItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommentCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView runs on it.
   */
  @NonNull
  public static ItemRecommentCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the new root, not parent, comes back for bind.
    View root = inflater.inflate(R.layout.item_recomment_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommentCircleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // There is only one lookup, so any failure reports the CircleItemView ID.
    missingId: {
      id = R.id.CircleItemView;
      CircleItemView circleItemView = ViewBindings.findChildViewById(rootView, id);
      if (circleItemView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemRecommentCircleBinding((LinearLayout) rootView, circleItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

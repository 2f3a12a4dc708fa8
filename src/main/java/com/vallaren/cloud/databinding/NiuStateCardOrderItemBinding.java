/*
 * Holds typed views for the niu_state_card_order_item layout: a background RelativeLayout, an
 * add/remove image, a card icon, and name and reason text. Both inflate overloads inflate without
 * attaching, attach separately if asked, and pass the root to bind. bind finds each id beneath the
 * root in order and throws NullPointerException naming the first missing one. The root must be a
 * RelativeLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class NiuStateCardOrderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Distinct from rootView: it is found by id beneath the root, so it is a descendant even though
   * both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final ImageView ivAddRemove;

  @NonNull
  public final ImageView ivCardIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReason;

  /**
   * Called only by bind after all five lookups succeed, so every field is non-null.
   */
  private NiuStateCardOrderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgView, @NonNull ImageView ivAddRemove,
      @NonNull ImageView ivCardIcon, @NonNull TextView tvName, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivAddRemove = ivAddRemove;
    this.ivCardIcon = ivCardIcon;
    this.tvName = tvName;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are ignored and the item is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiuStateCardOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The addView below attaches, and a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.niu_state_card_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiuStateCardOrderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search. Breaking out leaves it on the first view not found, and that
    // id alone is reported.
    missingId: {
      id = R.id.bgView;
      RelativeLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.ivAddRemove;
      ImageView ivAddRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivAddRemove == null) {
        break missingId;
      }

      id = R.id.ivCardIcon;
      ImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The root is cast, not looked up; ClassCastException follows if it is not a RelativeLayout.
      return new NiuStateCardOrderItemBinding((RelativeLayout) rootView, bgView, ivAddRemove,
          ivCardIcon, tvName, tvReason);
    }
    // Only reached by break; the resource name replaces the raw integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

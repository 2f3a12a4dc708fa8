/*
 * Binds the item_comd_user layout, whose root is a ConstraintLayout, to typed fields for a
 * CircleImageView, a nested ConstraintLayout and a TextView. Inflation goes through the
 * three-argument inflate, which hands the new root to bind; bind resolves the three ids in order
 * and either returns a filled binding or throws naming the first id it could not find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.CircleImageView;

public final class ItemComdUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imagePhoto;

  @NonNull
  public final ConstraintLayout itemComdLayout;

  @NonNull
  public final TextView userName;

  private ItemComdUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imagePhoto, @NonNull ConstraintLayout itemComdLayout,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.imagePhoto = imagePhoto;
    this.itemComdLayout = itemComdLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComdUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is left detached, for
    // callers that add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComdUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comd_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComdUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order: if both image_photo and user_name are absent, the error
      // names image_photo, because the first failed check ends the block.
      id = R.id.image_photo;
      CircleImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.item_comd_layout;
      ConstraintLayout itemComdLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemComdLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemComdUserBinding((ConstraintLayout) rootView, imagePhoto, itemComdLayout,
          userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

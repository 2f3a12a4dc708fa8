/*
 * Binds the five views of the car_link_setting_sound_view layout: three images, a name text and a
 * ConstraintLayout, under a RelativeLayout root. The inflate overloads produce the root and pass
 * it to bind. bind resolves each child by ID in a fixed order and builds the binding through the
 * private constructor. The first missing ID ends the lookups with a NullPointerException naming
 * that ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarLinkSettingSoundViewBinding implements ViewBinding {
  /**
   * Backing field for getRoot. It is set only by the private constructor from the root that bind
   * received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemSoundBgIv;

  @NonNull
  public final ImageView itemSoundCheckIv;

  @NonNull
  public final ConstraintLayout itemSoundCl;

  @NonNull
  public final TextView itemSoundNameTv;

  @NonNull
  public final ImageView itemSoundOptIv;

  private CarLinkSettingSoundViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemSoundBgIv, @NonNull ImageView itemSoundCheckIv,
      @NonNull ConstraintLayout itemSoundCl, @NonNull TextView itemSoundNameTv,
      @NonNull ImageView itemSoundOptIv) {
    this.rootView = rootView;
    this.itemSoundBgIv = itemSoundBgIv;
    this.itemSoundCheckIv = itemSoundCheckIv;
    this.itemSoundCl = itemSoundCl;
    this.itemSoundNameTv = itemSoundNameTv;
    this.itemSoundOptIv = itemSoundOptIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLinkSettingSoundViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the caller to add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkSettingSoundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true, addView below attaches instead
    // and needs a non-null parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.car_link_setting_sound_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLinkSettingSoundViewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the exception path can report which view was absent.
    int id;
    // Only a failed lookup breaks out of this labeled block. A full pass returns from within it
    // and never reaches the throw.
    missingId: {
      id = R.id.itemSoundBgIv;
      // findChildViewById looks below the root only; null means this layout variant has no such
      // view.
      ImageView itemSoundBgIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSoundBgIv == null) {
        break missingId;
      }

      id = R.id.itemSoundCheckIv;
      ImageView itemSoundCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSoundCheckIv == null) {
        break missingId;
      }

      id = R.id.itemSoundCl;
      ConstraintLayout itemSoundCl = ViewBindings.findChildViewById(rootView, id);
      if (itemSoundCl == null) {
        break missingId;
      }

      id = R.id.itemSoundNameTv;
      TextView itemSoundNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSoundNameTv == null) {
        break missingId;
      }

      id = R.id.itemSoundOptIv;
      ImageView itemSoundOptIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSoundOptIv == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups succeed, so a root of another type
      // throws ClassCastException here rather than during the lookups.
      return new CarLinkSettingSoundViewBinding((RelativeLayout) rootView, itemSoundBgIv,
          itemSoundCheckIv, itemSoundCl, itemSoundNameTv, itemSoundOptIv);
    }
    // Resolves the failing ID to its resource name. For example, a missing itemSoundCheckIv gives
    // a message ending in ":id/itemSoundCheckIv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the car_link_setting_appearance_view layout: a RelativeLayout with two images, a
 * ConstraintLayout and a name label, and no title bar. inflate creates the tree, and bind finds
 * the four children by id in field order. If a child cannot be found, bind throws a
 * NullPointerException naming the first absent id; otherwise the private constructor stores the
 * children. Unlike the activity bindings, the root is kept only in the private field and is
 * reached through getRoot().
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

public final class CarLinkSettingAppearanceViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemAppearanceBgIv;

  @NonNull
  public final ImageView itemAppearanceCheckIv;

  @NonNull
  public final ConstraintLayout itemAppearanceCl;

  @NonNull
  public final TextView itemAppearanceNameTv;

  /**
   * Performs no checks; bind has already ensured that every argument was found.
   */
  private CarLinkSettingAppearanceViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemAppearanceBgIv, @NonNull ImageView itemAppearanceCheckIv,
      @NonNull ConstraintLayout itemAppearanceCl, @NonNull TextView itemAppearanceNameTv) {
    this.rootView = rootView;
    this.itemAppearanceBgIv = itemAppearanceBgIv;
    this.itemAppearanceCheckIv = itemAppearanceCheckIv;
    this.itemAppearanceCl = itemAppearanceCl;
    this.itemAppearanceNameTv = itemAppearanceNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLinkSettingAppearanceViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed; falling through to the return means all
    // four lookups succeeded.
    missingId: {
      id = R.id.itemAppearanceBgIv;
      // Null when no descendant has this id; a view of a different class with the id fails the
      // cast with ClassCastException instead.
      ImageView itemAppearanceBgIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAppearanceBgIv == null) {
        break missingId;
      }

      id = R.id.itemAppearanceCheckIv;
      ImageView itemAppearanceCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAppearanceCheckIv == null) {
        break missingId;
      }

      id = R.id.itemAppearanceCl;
      ConstraintLayout itemAppearanceCl = ViewBindings.findChildViewById(rootView, id);
      if (itemAppearanceCl == null) {
        break missingId;
      }

      id = R.id.itemAppearanceNameTv;
      TextView itemAppearanceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAppearanceNameTv == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here, after all four children were found.
      return new CarLinkSettingAppearanceViewBinding((RelativeLayout) rootView, itemAppearanceBgIv,
          itemAppearanceCheckIv, itemAppearanceCl, itemAppearanceNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CarLinkSettingAppearanceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkSettingAppearanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. If attachToParent is true, parent must not be null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.car_link_setting_appearance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

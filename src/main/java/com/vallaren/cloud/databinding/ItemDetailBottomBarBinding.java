/*
 * Wraps the item_detail_bottom_bar layout, whose root is itself an ArticleBottomView, so the
 * binding exposes no child fields and getRoot() is the only way to reach the view. inflate builds
 * the tree and passes it to bind, which only checks for null and casts.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.ArticleBottomView;

public final class ItemDetailBottomBarBinding implements ViewBinding {
  @NonNull
  private final ArticleBottomView rootView;

  private ItemDetailBottomBarBinding(@NonNull ArticleBottomView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ArticleBottomView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailBottomBarBinding bind(@NonNull View rootView) {
    // bind does no id lookups, so a null root is its only checked failure; a root of another type
    // throws ClassCastException at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDetailBottomBarBinding((ArticleBottomView) rootView);
  }
}

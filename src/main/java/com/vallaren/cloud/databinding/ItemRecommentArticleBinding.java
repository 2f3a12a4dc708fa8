/*
 * Binds item_recomment_article, a FrameLayout root holding an EventDetailActive and an
 * ArticleView. inflate inflates the layout and passes its root to bind. bind looks up the two
 * children in order and builds a holder of final references, or throws naming the first missing
 * ID.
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
import com.vallaren.cloud.modules.community.bbs.circle.view.EventDetailActive;
import com.vallaren.cloud.modules.community.view.ArticleView;

public final class ItemRecommentArticleBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot hands callers the root with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EventDetailActive activeItem;

  @NonNull
  public final ArticleView atcView;

  /**
   * Private; only bind calls it, and only after both lookups have succeeded.
   */
  private ItemRecommentArticleBinding(@NonNull FrameLayout rootView,
      @NonNull EventDetailActive activeItem, @NonNull ArticleView atcView) {
    this.rootView = rootView;
    this.activeItem = activeItem;
    this.atcView = atcView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ItemRecommentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return the new root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_recomment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommentArticleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // active_item is checked before atc_view, so if both are missing the message names
    // active_item.
    missingId: {
      id = R.id.active_item;
      EventDetailActive activeItem = ViewBindings.findChildViewById(rootView, id);
      if (activeItem == null) {
        break missingId;
      }

      id = R.id.atc_view;
      ArticleView atcView = ViewBindings.findChildViewById(rootView, id);
      if (atcView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here, after both
      // lookups.
      return new ItemRecommentArticleBinding((FrameLayout) rootView, activeItem, atcView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the item_collect_article layout and holds typed references to its FrameLayout
 * root and two child views, an EventDetailActive and an ArticleView. Both inflate overloads funnel
 * into bind, which looks the children up by id and builds the instance, so every binding is
 * created through bind and its fields are final after that.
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

public final class ItemCollectArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EventDetailActive activeItem;

  @NonNull
  public final ArticleView articleView;

  /**
   * Private so instances come only from bind, which has already checked that neither child is
   * null.
   */
  private ItemCollectArticleBinding(@NonNull FrameLayout rootView,
      @NonNull EventDetailActive activeItem, @NonNull ArticleView atcView) {
    this.rootView = rootView;
    this.activeItem = activeItem;
    this.articleView = atcView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it; attaching is left to the next
    // step, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_collect_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectArticleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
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

      return new ItemCollectArticleBinding((FrameLayout) rootView, activeItem, atcView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

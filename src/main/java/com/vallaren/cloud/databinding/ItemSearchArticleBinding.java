/*
 * Wraps the item_search_article layout, whose root view is itself a SearchArticleItemView, so the
 * binding holds only that root and exposes no child views. Both inflate overloads end in bind,
 * which callers can also use on a view they already have.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.search.view.SearchArticleItemView;

public final class ItemSearchArticleBinding implements ViewBinding {
  @NonNull
  private final SearchArticleItemView rootView;

  private ItemSearchArticleBinding(@NonNull SearchArticleItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchArticleItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view; attaching is done below, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_search_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchArticleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSearchArticleBinding((SearchArticleItemView) rootView);
  }
}

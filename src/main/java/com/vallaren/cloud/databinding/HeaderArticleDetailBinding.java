/*
 * Binds the header_article_detail layout, collecting an ArticleBottomView, a
 * CircleDetailsBottomView and a SimpleWebView beneath a LinearLayout root. The inflate overloads
 * delegate to bind, which looks up the ids in the order abv_bottom, cbv_bottom, wv_content and
 * stops at the first one not found. The holder keeps no other state, and its fields are fixed once
 * it is constructed.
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
import com.vallaren.cloud.common.browser.SimpleWebView;
import com.vallaren.cloud.modules.community.view.ArticleBottomView;
import com.vallaren.cloud.modules.community.view.CircleDetailsBottomView;

public final class HeaderArticleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArticleBottomView abvBottom;

  @NonNull
  public final CircleDetailsBottomView cbvBottom;

  @NonNull
  public final SimpleWebView wvContent;

  private HeaderArticleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ArticleBottomView abvBottom, @NonNull CircleDetailsBottomView cbvBottom,
      @NonNull SimpleWebView wvContent) {
    this.rootView = rootView;
    this.abvBottom = abvBottom;
    this.cbvBottom = cbvBottom;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater size the root from the
    // parent's layout params without adding it. The manual addView after it then requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.header_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderArticleDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.abv_bottom;
      // findChildViewById searches the root's children and their subtrees, not the root view
      // itself.
      ArticleBottomView abvBottom = ViewBindings.findChildViewById(rootView, id);
      if (abvBottom == null) {
        break missingId;
      }

      id = R.id.cbv_bottom;
      CircleDetailsBottomView cbvBottom = ViewBindings.findChildViewById(rootView, id);
      if (cbvBottom == null) {
        break missingId;
      }

      id = R.id.wv_content;
      SimpleWebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      return new HeaderArticleDetailBinding((LinearLayout) rootView, abvBottom, cbvBottom,
          wvContent);
    }
    // If abv_bottom and wv_content are both absent, only abv_bottom is reported, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

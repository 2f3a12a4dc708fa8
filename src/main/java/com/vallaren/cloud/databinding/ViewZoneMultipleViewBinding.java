/*
 * Gives typed access to the five children of the zone multiple-view layout: a bottom bar, a title
 * view, a middle FrameLayout, a content text and a title text. bind finds each child by id under a
 * root and throws a NullPointerException naming the first one it cannot find. inflate inflates the
 * layout directly into a required parent and binds that parent, so the parent serves as the root.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.ArticleBottomView;
import com.vallaren.cloud.modules.community.view.ArticleTitleView;

import java.util.Objects;

public final class ViewZoneMultipleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArticleBottomView articleBottom;

  @NonNull
  public final TextView articleContent;

  @NonNull
  public final FrameLayout articleMiddle;

  @NonNull
  public final ArticleTitleView articleTitle;

  @NonNull
  public final TextView articleTitleText;

  /**
   * The parameter order (articleTitle before articleMiddle) differs from the field declaration
   * order, and articleContent and articleTitleText are both TextView, so swapping them in bind's
   * call would still compile but would bind the wrong text views.
   */
  private ViewZoneMultipleViewBinding(@NonNull View rootView,
      @NonNull ArticleBottomView articleBottom, @NonNull ArticleTitleView articleTitle,
      @NonNull FrameLayout articleMiddle, @NonNull TextView articleContent,
      @NonNull TextView articleTitleText) {
    this.rootView = rootView;
    this.articleBottom = articleBottom;
    this.articleTitle = articleTitle;
    this.articleMiddle = articleMiddle;
    this.articleContent = articleContent;
    this.articleTitleText = articleTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZoneMultipleViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go atv_bottom, atv_title, fl_article_middle, tv_article_content, tv_article_title;
    // id tracks the current one, so the first missing view in this order is the one reported, and
    // later ids go unchecked.
    missingId: {
      id = R.id.atv_bottom;
      ArticleBottomView articleBottom = ViewBindings.findChildViewById(rootView, id);
      if (articleBottom == null) {
        break missingId;
      }

      id = R.id.atv_title;
      ArticleTitleView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.fl_article_middle;
      FrameLayout articleMiddle = ViewBindings.findChildViewById(rootView, id);
      if (articleMiddle == null) {
        break missingId;
      }

      id = R.id.tv_article_content;
      TextView articleContent = ViewBindings.findChildViewById(rootView, id);
      if (articleContent == null) {
        break missingId;
      }

      id = R.id.tv_article_title;
      TextView articleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleText == null) {
        break missingId;
      }

      return new ViewZoneMultipleViewBinding(rootView, articleBottom, articleTitle, articleMiddle,
          articleContent, articleTitleText);
    }
    // The exception is thrown instead of returning null, so a caller gets either every field set
    // or no binding at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewZoneMultipleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with message "parent"; a non-null parent makes the two-argument
    // inflate attach the views, and the parent then becomes the root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_zone_multiple_view, parent);
    return bind(parent);
  }
}

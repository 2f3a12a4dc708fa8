/*
 * Gives typed access to the four children of the zone article layout: a bottom bar view, a
 * single-image view, a title view and a plain bottom line. bind looks up each child by id under a
 * root and either returns a fully populated binding or throws, so callers never hold a binding
 * with a null field. inflate requires a non-null parent, inflates the layout into it and binds the
 * parent itself, so getRoot returns the container the caller passed in.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.ArticleBottomView;
import com.vallaren.cloud.modules.community.view.ArticleSingleImageView;
import com.vallaren.cloud.modules.community.view.ArticleTitleView;

import java.util.Objects;

public final class ViewZoneArticleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArticleBottomView articleBottom;

  @NonNull
  public final ArticleSingleImageView articleSingleImage;

  @NonNull
  public final ArticleTitleView articleTitle;

  @NonNull
  public final View bottomLine;

  private ViewZoneArticleViewBinding(@NonNull View rootView,
      @NonNull ArticleBottomView articleBottom,
      @NonNull ArticleSingleImageView articleSingleImage, @NonNull ArticleTitleView articleTitle,
      @NonNull View bottomLine) {
    this.rootView = rootView;
    this.articleBottom = articleBottom;
    this.articleSingleImage = articleSingleImage;
    this.articleTitle = articleTitle;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZoneArticleViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order atv_bottom, atv_singleImg, atv_title, bottom_line, and id is
    // reassigned before each one; the first null breaks out with id still holding that view's id,
    // and the remaining ids are not searched.
    missingId: {
      id = R.id.atv_bottom;
      // findChildViewById searches only beneath rootView and returns null when rootView is not a
      // ViewGroup, so a childless root fails on atv_bottom.
      ArticleBottomView articleBottom = ViewBindings.findChildViewById(rootView, id);
      if (articleBottom == null) {
        break missingId;
      }

      id = R.id.atv_singleImg;
      ArticleSingleImageView articleSingleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleSingleImage == null) {
        break missingId;
      }

      id = R.id.atv_title;
      ArticleTitleView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      return new ViewZoneArticleViewBinding(rootView, articleBottom, articleSingleImage,
          articleTitle, bottomLine);
    }
    // getResourceName returns a name of the form package:type/entry, so the message ends with, for
    // example, id/atv_title when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewZoneArticleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent" before any inflation, because the
    // method binds against the parent itself.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_zone_article_view, parent);
    return bind(parent);
  }
}

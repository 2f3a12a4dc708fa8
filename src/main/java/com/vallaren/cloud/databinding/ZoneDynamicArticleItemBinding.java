/*
 * Binds the dynamic article item layout, a ConstraintLayout root with a description text, an image
 * and a title text. inflate builds the tree and passes the root to bind, which finds
 * articleDescTv, articleIv and articleTitleTv in that order below the root and returns an
 * immutable holder. The fields drop the id suffixes and become articleDesc, articleImage and
 * articleTitle. The first missing id stops binding with a NullPointerException that names it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ZoneDynamicArticleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView articleDesc;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final TextView articleTitle;

  private ZoneDynamicArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleDesc, @NonNull ImageView articleImage,
      @NonNull TextView articleTitle) {
    this.rootView = rootView;
    this.articleDesc = articleDesc;
    this.articleImage = articleImage;
    this.articleTitle = articleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneDynamicArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneDynamicArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate arrives here with a null parent, so the root gets no layout params
    // from a parent and is not attached.
    View root = inflater.inflate(R.layout.zone_dynamic_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneDynamicArticleItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.articleDescTv;
      TextView articleDescTv = ViewBindings.findChildViewById(rootView, id);
      if (articleDescTv == null) {
        break missingId;
      }

      id = R.id.articleIv;
      ImageView articleIv = ViewBindings.findChildViewById(rootView, id);
      if (articleIv == null) {
        break missingId;
      }

      id = R.id.articleTitleTv;
      TextView articleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleTv == null) {
        break missingId;
      }

      // The two TextView arguments share a type, so only their order here keeps the description
      // and the title from being swapped.
      return new ZoneDynamicArticleItemBinding((ConstraintLayout) rootView, articleDescTv,
          articleIv, articleTitleTv);
    }
    // getResourceName turns the numeric id back into a readable name; for example, the name ends
    // in id/articleIv when the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

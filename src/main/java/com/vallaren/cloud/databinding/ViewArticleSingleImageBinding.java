/*
 * Binds the views of the view_article_single_image layout, which are a cover image plus content
 * and title text views. inflate puts the layout's views into a parent the caller supplies and then
 * passes that same parent to bind, so the parent becomes the binding's root. bind looks up each
 * child by ID and builds a binding only when all three are found. If any is missing, it throws and
 * names the first missing ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class ViewArticleSingleImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageFilterView coverImage;

  @NonNull
  public final TextView tvArticleContent;

  @NonNull
  public final TextView tvArticleTitle;

  private ViewArticleSingleImageBinding(@NonNull View rootView, @NonNull ImageFilterView coverImage,
      @NonNull TextView tvArticleContent, @NonNull TextView tvArticleTitle) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.tvArticleContent = tvArticleContent;
    this.tvArticleTitle = tvArticleTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArticleSingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at once, because the inflated views must be attached to it for bind to
    // find them.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent attaches the new views to parent; its return
    // value is not needed because bind works from parent.
    inflater.inflate(R.layout.view_article_single_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewArticleSingleImageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID looked up last, so after a break it names the first view that was not
    // found.
    missingId: {
      id = R.id.cover_image;
      ImageFilterView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_article_content;
      TextView tvArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleContent == null) {
        break missingId;
      }

      id = R.id.tv_article_title;
      TextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, which keeps the @NonNull fields
      // true.
      return new ViewArticleSingleImageBinding(rootView, coverImage, tvArticleContent,
          tvArticleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to four TextViews and an ImageView that sit under one root view. inflate
 * adds the layout's views straight into a required parent, then binds that parent, so the parent
 * becomes the binding's root. bind looks up the five ids in order and builds the binding only when
 * all are found. Otherwise it throws a NullPointerException carrying the resource name of the
 * first id that returned null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

@SuppressWarnings("all")
public final class RideBlogRecommendTextLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever bind receives. After inflate that is the
   * caller's parent, so getRoot returns the parent and not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final ImageView recommendCloseIv;

  @NonNull
  public final TextView recommendContentTv;

  @NonNull
  public final TextView recommendStrTitleTv;

  @NonNull
  public final TextView useTv;

  private RideBlogRecommendTextLayoutBinding(@NonNull View rootView, @NonNull TextView changeTv,
      @NonNull ImageView recommendCloseIv, @NonNull TextView recommendContentTv,
      @NonNull TextView recommendStrTitleTv, @NonNull TextView useTv) {
    this.rootView = rootView;
    this.changeTv = changeTv;
    this.recommendCloseIv = recommendCloseIv;
    this.recommendContentTv = recommendContentTv;
    this.recommendStrTitleTv = recommendStrTitleTv;
    this.useTv = useTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RideBlogRecommendTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one shared error path: each failed lookup breaks out with id still
    // set. For example, if useTv alone is missing, the message names R.id.useTv after the four
    // earlier lookups have succeeded.
    missingId: {
      id = R.id.changeTv;
      TextView changeTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.recommendCloseIv;
      ImageView recommendCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (recommendCloseIv == null) {
        break missingId;
      }

      id = R.id.recommendContentTv;
      TextView recommendContentTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendContentTv == null) {
        break missingId;
      }

      id = R.id.recommendStrTitleTv;
      TextView recommendStrTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendStrTitleTv == null) {
        break missingId;
      }

      id = R.id.useTv;
      TextView useTv = ViewBindings.findChildViewById(rootView, id);
      if (useTv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views, so none of the constructor's @NonNull
      // arguments is null.
      return new RideBlogRecommendTextLayoutBinding(rootView, changeTv, recommendCloseIv,
          recommendContentTv, recommendStrTitleTv, useTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RideBlogRecommendTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop a null at runtime. This check throws before inflating, so a null
    // parent never reaches the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout's views into it. This
    // is why bind receives parent instead of a returned view.
    inflater.inflate(R.layout.ride_blog_recommend_text_layout, parent);
    // Searching parent means any other views already in parent are searched too. Calling inflate
    // again on the same parent adds a second set of views with the same ids.
    return bind(parent);
  }
}

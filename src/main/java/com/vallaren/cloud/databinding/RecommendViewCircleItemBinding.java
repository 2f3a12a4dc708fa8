/*
 * Gives typed access to the three views of the recommend_view_circle_item layout, whose root must
 * be a RelativeLayout. The inflate overloads create the tree detached, attach it only on request,
 * and pass the root to bind. bind resolves img_recommend, tv_recommend_content and
 * tv_recommend_title in that order, and either builds the binding or throws.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.RadiuImageView;

public final class RecommendViewCircleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadiuImageView imgRecommend;

  @NonNull
  public final TextView tvRecommendContent;

  @NonNull
  public final TextView tvRecommendTitle;

  private RecommendViewCircleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiuImageView imgRecommend, @NonNull TextView tvRecommendContent,
      @NonNull TextView tvRecommendTitle) {
    this.rootView = rootView;
    this.imgRecommend = imgRecommend;
    this.tvRecommendContent = tvRecommendContent;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendViewCircleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller then places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendViewCircleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommend_view_circle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendViewCircleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_recommend;
      RadiuImageView imgRecommend = ViewBindings.findChildViewById(rootView, id);
      if (imgRecommend == null) {
        break missingId;
      }

      id = R.id.tv_recommend_content;
      TextView tvRecommendContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendContent == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a root of the wrong type gives
      // ClassCastException only when every id was found.
      return new RecommendViewCircleItemBinding((RelativeLayout) rootView, imgRecommend,
          tvRecommendContent, tvRecommendTitle);
    }
    // Example: if img_recommend and tv_recommend_content are found but tv_recommend_title is not,
    // id still holds R.id.tv_recommend_title. getResourceName then turns it into a name of the
    // form package:id/tv_recommend_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

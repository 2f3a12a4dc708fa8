/*
 * Binds the bbs_recommend_topic_view layout, which is inflated straight into a caller's container:
 * the container becomes the binding's root, and a title view, an image view and two text views are
 * looked up beneath it. There is no overload without a parent and no attachToParent flag, because
 * the content always goes into parent.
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
import com.vallaren.cloud.modules.community.view.ArticleTitleView;

import java.util.Objects;

/**
 * 推荐话题
 */
public final class BbsRecommendTopicViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the caller supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ArticleTitleView atvTitle;

  @NonNull
  public final ImageFilterView ivTopicItem;

  @NonNull
  public final TextView tvTopicContent;

  @NonNull
  public final TextView tvTopicItem;

  private BbsRecommendTopicViewBinding(@NonNull View rootView,
      @NonNull ArticleTitleView atvTitle, @NonNull ImageFilterView ivTopicItem,
      @NonNull TextView tvTopicContent, @NonNull TextView tvTopicItem) {
    this.rootView = rootView;
    this.atvTitle = atvTitle;
    this.ivTopicItem = ivTopicItem;
    this.tvTopicContent = tvTopicContent;
    this.tvTopicItem = tvTopicItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsRecommendTopicViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message "parent" before the inflater is used.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent; the return value is ignored and parent itself is bound.
    inflater.inflate(R.layout.bbs_recommend_topic_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BbsRecommendTopicViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.atv_title;
      ArticleTitleView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.iv_topic_item;
      ImageFilterView ivTopicItem = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicItem == null) {
        break missingId;
      }

      id = R.id.tv_topic_content;
      TextView tvTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicContent == null) {
        break missingId;
      }

      id = R.id.tv_topic_item;
      TextView tvTopicItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicItem == null) {
        break missingId;
      }

      // There is no cast, so any View root works as long as all four ids are found below it.
      return new BbsRecommendTopicViewBinding(rootView, atvTitle, ivTopicItem, tvTopicContent,
          tvTopicItem);
    }
    // id names the first of atv_title, iv_topic_item, tv_topic_content and tv_topic_item whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a RelativeLayout-rooted item with eleven required children: two ImageViews, an
 * ImageFilterView, two LinearLayouts, a nested RelativeLayout and five TextViews. inflate builds
 * the views, attaching the root through addView only on request. bind looks up each child in a
 * fixed order and stores it in a final field. The first child not found stops the lookups, and its
 * resource name is thrown in a NullPointerException. A root that is not a RelativeLayout fails the
 * final cast.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CommunityDraftBoxItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseItem;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageFilterView coverImage;

  /**
   * coverImage and coverImageVideo are found by searching the whole tree under the root, not under
   * this view, so the lookups do not depend on how they are nested.
   */
  @NonNull
  public final RelativeLayout coverImageRl;

  @NonNull
  public final ImageView coverImageVideo;

  /**
   * Typed as a LinearLayout, so the view under del_draft must be a LinearLayout or a subclass, or
   * its assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout delDraft;

  @NonNull
  public final TextView tvArticleContent;

  @NonNull
  public final TextView tvArticlePublishTime;

  @NonNull
  public final TextView tvArticleSharesNum;

  @NonNull
  public final TextView tvArticleTitle;

  @NonNull
  public final TextView tvDraftType;

  private CommunityDraftBoxItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chooseItem, @NonNull LinearLayout contentView,
      @NonNull ImageFilterView coverImage, @NonNull RelativeLayout coverImageRl,
      @NonNull ImageView coverImageVideo, @NonNull LinearLayout delDraft,
      @NonNull TextView tvArticleContent, @NonNull TextView tvArticlePublishTime,
      @NonNull TextView tvArticleSharesNum, @NonNull TextView tvArticleTitle,
      @NonNull TextView tvDraftType) {
    this.rootView = rootView;
    this.chooseItem = chooseItem;
    this.contentView = contentView;
    this.coverImage = coverImage;
    this.coverImageRl = coverImageRl;
    this.coverImageVideo = coverImageVideo;
    this.delDraft = delDraft;
    this.tvArticleContent = tvArticleContent;
    this.tvArticlePublishTime = tvArticlePublishTime;
    this.tvArticleSharesNum = tvArticleSharesNum;
    this.tvArticleTitle = tvArticleTitle;
    this.tvDraftType = tvDraftType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityDraftBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout params are not set from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityDraftBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the value handed to bind is
    // always the item root; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.community_draft_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityDraftBoxItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Eleven lookups run in field order. Example: if cover_image_rl is absent, the first three
    // succeed, id is left at R.id.cover_image_rl, and the remaining seven are skipped.
    missingId: {
      id = R.id.choose_item;
      ImageView chooseItem = ViewBindings.findChildViewById(rootView, id);
      if (chooseItem == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageFilterView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_image_rl;
      RelativeLayout coverImageRl = ViewBindings.findChildViewById(rootView, id);
      if (coverImageRl == null) {
        break missingId;
      }

      id = R.id.cover_image_video;
      ImageView coverImageVideo = ViewBindings.findChildViewById(rootView, id);
      if (coverImageVideo == null) {
        break missingId;
      }

      id = R.id.del_draft;
      LinearLayout delDraft = ViewBindings.findChildViewById(rootView, id);
      if (delDraft == null) {
        break missingId;
      }

      id = R.id.tv_article_content;
      TextView tvArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleContent == null) {
        break missingId;
      }

      id = R.id.tv_article_publish_time;
      TextView tvArticlePublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArticlePublishTime == null) {
        break missingId;
      }

      id = R.id.tv_article_shares_num;
      TextView tvArticleSharesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleSharesNum == null) {
        break missingId;
      }

      id = R.id.tv_article_title;
      TextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      // This is the last lookup; passing it means every required child exists and the constructor
      // runs.
      id = R.id.tv_draft_type;
      TextView tvDraftType = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftType == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all lookups succeed, so a wrongly typed root is
      // detected last, as a ClassCastException rather than a missing-view message.
      return new CommunityDraftBoxItemBinding((RelativeLayout) rootView, chooseItem, contentView,
          coverImage, coverImageRl, coverImageVideo, delDraft, tvArticleContent, tvArticlePublishTime,
          tvArticleSharesNum, tvArticleTitle, tvDraftType);
    }
    // Runs only after a break; the message holds the resource name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

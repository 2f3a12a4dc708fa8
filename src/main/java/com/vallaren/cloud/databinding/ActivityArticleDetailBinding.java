/*
 * Holds typed references to the views of the activity_article_detail layout, rooted at a
 * LinearLayout. inflate inflates that layout and hands its root to bind, which can also be used
 * alone on an already inflated view. bind fetches each required id in turn. The first id without a
 * view ends the lookups and raises an exception naming it; otherwise every view goes to the
 * private constructor.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.ArticleDetailBottomView;
import com.vallaren.cloud.modules.community.view.ArticleTitleView;
import com.vallaren.cloud.utils.FloatLayout;
import com.vallaren.cloud.view.RadiuImageView;
import com.view.NiuTitleBar;
import com.view.smart_refresh.PullRefreshLayout;

/**
 * Fields are final and filled once by the private constructor, so the binding is tied to one
 * inflated view tree.
 */
public final class ActivityArticleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * atvTitle is an ArticleTitleView; bind requires the view with id atv_title to be that class or
   * a subclass.
   */
  @NonNull
  public final ArticleTitleView atvTitle;

  @NonNull
  public final ArticleDetailBottomView bottomView;

  @NonNull
  public final FloatLayout floatLayout;

  @NonNull
  public final RadiuImageView ivCover;

  /**
   * The binding only fetches this PullRefreshLayout and the comment RecyclerView; listeners and
   * adapters are attached by whoever holds it.
   */
  @NonNull
  public final PullRefreshLayout loadMore;

  @NonNull
  public final RecyclerView rvArticleComments;

  @NonNull
  public final NiuTitleBar titleBar;

  @NonNull
  public final CollapsingToolbarLayout toolBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityArticleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ArticleTitleView atvTitle,
      @NonNull ArticleDetailBottomView bottomView, @NonNull FloatLayout floatLayout,
      @NonNull RadiuImageView ivCover, @NonNull PullRefreshLayout loadMore,
      @NonNull RecyclerView rvArticleComments, @NonNull NiuTitleBar titleBar,
      @NonNull CollapsingToolbarLayout toolBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.atvTitle = atvTitle;
    this.bottomView = bottomView;
    this.floatLayout = floatLayout;
    this.ivCover = ivCover;
    this.loadMore = loadMore;
    this.rvArticleComments = rvArticleComments;
    this.titleBar = titleBar;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes LayoutInflater return the inflated root itself, which bind needs,
    // instead of parent.
    View root = inflater.inflate(R.layout.activity_article_detail, parent, false);
    // Calling this with a null parent and true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the lookup with an exception.
    int id;
    // Each null result breaks to the shared throw after this block; id is set before each lookup,
    // so it names the view that was missing.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The generic lookup casts to ArticleTitleView here, so a wrong view class gives
      // ClassCastException, not the missing-view message.
      id = R.id.atv_title;
      ArticleTitleView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ArticleDetailBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.floatLayout;
      FloatLayout floatLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RadiuImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.load_more;
      PullRefreshLayout loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.rv_article_comments;
      RecyclerView rvArticleComments = ViewBindings.findChildViewById(rootView, id);
      if (rvArticleComments == null) {
        break missingId;
      }

      id = R.id.title_bar;
      NiuTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CollapsingToolbarLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached once all ten lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityArticleDetailBinding((LinearLayout) rootView, appBar, atvTitle, bottomView,
          floatLayout, ivCover, loadMore, rvArticleComments, titleBar, toolBar, tvTitle);
    }
    // Example: if load_more is absent, the five lookups before it pass and the message ends with a
    // name of the form package:id/load_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

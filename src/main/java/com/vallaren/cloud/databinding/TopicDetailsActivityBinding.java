/*
 * Binds the topic details screen: a LinearLayout root holding an AppBarLayout, a
 * CoordinatorLayout, a PullRefreshLayout, a RecyclerView, a title bar and several text, image and
 * line views. inflate builds the tree and hands the root to bind, which looks up twelve children
 * in a fixed order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.vallaren.cloud.R;
import com.vallaren.cloud.view.RadiuImageView;
import com.view.NiuTitleBar;
import com.view.smart_refresh.PullRefreshLayout;

public final class TopicDetailsActivityBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A TextView despite the btn_ prefix of its id. The layout's view under btn_success_mine must be
   * a TextView or subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnSuccessMine;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final PullRefreshLayout pullToRefreshLayout;

  @NonNull
  public final TextView readContent;

  @NonNull
  public final RecyclerView rvTopicFeedBase;

  /**
   * NiuTitleBar and PullRefreshLayout come from the com.view packages, so the layout must declare
   * those exact classes, or subclasses, under their ids for the assignments in bind to succeed.
   */
  @NonNull
  public final NiuTitleBar titleBar;

  @NonNull
  public final TextView topicContent;

  @NonNull
  public final TextView topicDesc;

  @NonNull
  public final RadiuImageView topicImg;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private: every instance comes from bind, after all twelve lookups returned views.
   */
  private TopicDetailsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView btnSuccessMine,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull PullRefreshLayout pullToRefreshLayout,
      @NonNull TextView readContent, @NonNull RecyclerView rvTopicFeedBase,
      @NonNull NiuTitleBar titleBar, @NonNull TextView topicContent, @NonNull TextView topicDesc,
      @NonNull RadiuImageView topicImg, @NonNull TextView tvTopicTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSuccessMine = btnSuccessMine;
    this.coordinatorLayout = coordinatorLayout;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.readContent = readContent;
    this.rvTopicFeedBase = rvTopicFeedBase;
    this.titleBar = titleBar;
    this.topicContent = topicContent;
    this.topicDesc = topicDesc;
    this.topicImg = topicImg;
    this.tvTopicTitle = tvTopicTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout's LinearLayout root
    // even when parent is given. The optional addView below does the attaching.
    View root = inflater.inflate(R.layout.topic_details_activity, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Field names are camelCase forms of the ids, but the error message uses the resource entry
      // name. A missing btn_success_mine view is reported as ...:id/btn_success_mine, not as
      // btnSuccessMine.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_success_mine;
      TextView btnSuccessMine = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccessMine == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      PullRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.read_content;
      TextView readContent = ViewBindings.findChildViewById(rootView, id);
      if (readContent == null) {
        break missingId;
      }

      id = R.id.rv_topic_feed_base;
      RecyclerView rvTopicFeedBase = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicFeedBase == null) {
        break missingId;
      }

      // Lookups stop at the first null, so title_bar is only checked once the six ids before it
      // were all found.
      id = R.id.title_bar;
      NiuTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topic_content;
      TextView topicContent = ViewBindings.findChildViewById(rootView, id);
      if (topicContent == null) {
        break missingId;
      }

      id = R.id.topic_desc;
      TextView topicDesc = ViewBindings.findChildViewById(rootView, id);
      if (topicDesc == null) {
        break missingId;
      }

      id = R.id.topic_img;
      RadiuImageView topicImg = ViewBindings.findChildViewById(rootView, id);
      if (topicImg == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step, so a root of another type still passes every
      // lookup first and then fails with ClassCastException.
      return new TopicDetailsActivityBinding((LinearLayout) rootView, appBarLayout, btnSuccessMine,
          coordinatorLayout, pullToRefreshLayout, readContent, rvTopicFeedBase, titleBar,
          topicContent, topicDesc, topicImg, tvTopicTitle, viewLine);
    }
    // Reached only through a break, with id still holding the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

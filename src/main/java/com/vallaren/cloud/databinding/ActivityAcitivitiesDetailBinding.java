/*
 * Keeps direct, typed references to the views of the activity_acitivities_detail layout so a
 * screen can reach them without repeated lookups. Instances come from inflate, which inflates that
 * layout and passes its root to bind, or from bind alone on a view inflated elsewhere. bind
 * searches below the root for each required id in turn. It stops at the first id not found and
 * throws with that id's resource name; otherwise it hands all found views to the private
 * constructor. After that the binding only serves references: it sets no listeners, adapters or
 * text.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.ActivitiesMoreView;
import com.vallaren.cloud.modules.community.view.ArticleDetailBottomView;
import com.vallaren.cloud.utils.FloatLayout;
import com.vallaren.cloud.view.MTextView;
import com.vallaren.cloud.view.RadiuImageView;
import com.view.NiuTitleBar;
import com.view.smart_refresh.PullRefreshLayout;

/**
 * All fields are final and set once in the private constructor, so each inflation of the layout
 * needs its own binding; a binding never follows views inflated later.
 */
public final class ActivityAcitivitiesDetailBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it receives to LinearLayout, so the layout's top
   * element must be that class or binding ends in ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held only as a plain View, so callers can change its visibility or layout but reach no
   * widget-specific methods without casting.
   */
  @NonNull
  public final View activitedMoveBottomLine;

  @NonNull
  public final View activitedMoveTopLine;

  @NonNull
  public final RelativeLayout activitedTo;

  @NonNull
  public final ActivitiesMoreView activitiesMove;

  @NonNull
  public final TextView activityStatus;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button bottomBtn;

  @NonNull
  public final ArticleDetailBottomView bottomView;

  @NonNull
  public final FloatLayout floatLayout;

  @NonNull
  public final ImageView imgSign;

  @NonNull
  public final RadiuImageView ivCover;

  @NonNull
  public final LinearLayout llActivitiesAddress;

  @NonNull
  public final LinearLayout llActivitiesCity;

  @NonNull
  public final LinearLayout llActivitiesLimit;

  @NonNull
  public final LinearLayout llActivitiesTime;

  @NonNull
  public final TextView llActivititesCityTv;

  @NonNull
  public final LinearLayout llSignup;

  /**
   * The binding only looks this PullRefreshLayout up; refresh or load-more handling has to be
   * wired by whoever holds the binding.
   */
  @NonNull
  public final PullRefreshLayout loadMore;

  /**
   * Comes back with whatever adapter and layout manager the layout itself gives it; nothing here
   * attaches one.
   */
  @NonNull
  public final RecyclerView rvArticleComments;

  @NonNull
  public final NiuTitleBar titleBar;

  @NonNull
  public final CollapsingToolbarLayout toolBar;

  @NonNull
  public final TextView tvActivititesAddress;

  /**
   * Unlike the other text fields this is an MTextView, so the view carrying id
   * tv_activitites_limit must be that class or a subclass.
   */
  @NonNull
  public final MTextView tvActivititesLimit;

  @NonNull
  public final TextView tvActivititesTime;

  @NonNull
  public final TextView tvNoSignup;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private so instances only come from bind, which has already checked each argument for null;
   * the constructor itself checks nothing.
   */
  private ActivityAcitivitiesDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View activitedMoveBottomLine, @NonNull View activitedMoveTopLine,
      @NonNull RelativeLayout activitedTo, @NonNull ActivitiesMoreView activitiesMove,
      @NonNull TextView activityStatus, @NonNull AppBarLayout appBar, @NonNull Button bottomBtn,
      @NonNull ArticleDetailBottomView bottomView, @NonNull FloatLayout floatLayout,
      @NonNull ImageView imgSign, @NonNull RadiuImageView ivCover,
      @NonNull LinearLayout llActivitiesAddress, @NonNull LinearLayout llActivitiesCity,
      @NonNull LinearLayout llActivitiesLimit, @NonNull LinearLayout llActivitiesTime,
      @NonNull TextView llActivititesCityTv, @NonNull LinearLayout llSignup,
      @NonNull PullRefreshLayout loadMore, @NonNull RecyclerView rvArticleComments,
      @NonNull NiuTitleBar titleBar, @NonNull CollapsingToolbarLayout toolBar,
      @NonNull TextView tvActivititesAddress, @NonNull MTextView tvActivititesLimit,
      @NonNull TextView tvActivititesTime, @NonNull TextView tvNoSignup, @NonNull TextView tvSign,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.activitedMoveBottomLine = activitedMoveBottomLine;
    this.activitedMoveTopLine = activitedMoveTopLine;
    this.activitedTo = activitedTo;
    this.activitiesMove = activitiesMove;
    this.activityStatus = activityStatus;
    this.appBar = appBar;
    this.bottomBtn = bottomBtn;
    this.bottomView = bottomView;
    this.floatLayout = floatLayout;
    this.imgSign = imgSign;
    this.ivCover = ivCover;
    this.llActivitiesAddress = llActivitiesAddress;
    this.llActivitiesCity = llActivitiesCity;
    this.llActivitiesLimit = llActivitiesLimit;
    this.llActivitiesTime = llActivitiesTime;
    this.llActivititesCityTv = llActivititesCityTv;
    this.llSignup = llSignup;
    this.loadMore = loadMore;
    this.rvArticleComments = rvArticleComments;
    this.titleBar = titleBar;
    this.toolBar = toolBar;
    this.tvActivititesAddress = tvActivititesAddress;
    this.tvActivititesLimit = tvActivititesLimit;
    this.tvActivititesTime = tvActivititesTime;
    this.tvNoSignup = tvNoSignup;
    this.tvSign = tvSign;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  /**
   * Hands back the same view bind received, typed as LinearLayout; this is the view to put on
   * screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root's layout params
   * are not generated from any container.
   */
  @NonNull
  public static ActivityAcitivitiesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcitivitiesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view and makes it return the inflated
    // root instead of parent, which is what bind needs. A non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_acitivities_detail, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so if a required view is missing, the root has already
    // been added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Never returns null: it either returns a binding holding every view or throws.
   */
  @NonNull
  public static ActivityAcitivitiesDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the lookup with an exception.
    int id;
    // Every failed lookup breaks out of this labelled block to the single error path below.
    // Because id is assigned before each lookup, it still names the failing view there.
    missingId: {
      id = R.id.activited_move_bottom_line;
      View activitedMoveBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (activitedMoveBottomLine == null) {
        break missingId;
      }

      id = R.id.activited_move_top_line;
      View activitedMoveTopLine = ViewBindings.findChildViewById(rootView, id);
      if (activitedMoveTopLine == null) {
        break missingId;
      }

      id = R.id.activited_to;
      // findChildViewById is generic and its result is cast to the declared type here, so a view
      // with this id but a different class raises ClassCastException instead of the missing-view
      // message.
      RelativeLayout activitedTo = ViewBindings.findChildViewById(rootView, id);
      if (activitedTo == null) {
        break missingId;
      }

      id = R.id.activities_move;
      ActivitiesMoreView activitiesMove = ViewBindings.findChildViewById(rootView, id);
      if (activitiesMove == null) {
        break missingId;
      }

      id = R.id.activity_status;
      TextView activityStatus = ViewBindings.findChildViewById(rootView, id);
      if (activityStatus == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_btn;
      Button bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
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

      id = R.id.img_sign;
      ImageView imgSign = ViewBindings.findChildViewById(rootView, id);
      if (imgSign == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RadiuImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_activities_address;
      LinearLayout llActivitiesAddress = ViewBindings.findChildViewById(rootView, id);
      if (llActivitiesAddress == null) {
        break missingId;
      }

      id = R.id.ll_activities_city;
      LinearLayout llActivitiesCity = ViewBindings.findChildViewById(rootView, id);
      if (llActivitiesCity == null) {
        break missingId;
      }

      id = R.id.ll_activities_limit;
      LinearLayout llActivitiesLimit = ViewBindings.findChildViewById(rootView, id);
      if (llActivitiesLimit == null) {
        break missingId;
      }

      id = R.id.ll_activities_time;
      LinearLayout llActivitiesTime = ViewBindings.findChildViewById(rootView, id);
      if (llActivitiesTime == null) {
        break missingId;
      }

      id = R.id.ll_activitites_city_tv;
      TextView llActivititesCityTv = ViewBindings.findChildViewById(rootView, id);
      if (llActivititesCityTv == null) {
        break missingId;
      }

      id = R.id.ll_signup;
      LinearLayout llSignup = ViewBindings.findChildViewById(rootView, id);
      if (llSignup == null) {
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

      id = R.id.tv_activitites_address;
      TextView tvActivititesAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvActivititesAddress == null) {
        break missingId;
      }

      id = R.id.tv_activitites_limit;
      MTextView tvActivititesLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvActivititesLimit == null) {
        break missingId;
      }

      id = R.id.tv_activitites_time;
      TextView tvActivititesTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivititesTime == null) {
        break missingId;
      }

      id = R.id.tv_no_signup;
      TextView tvNoSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSignup == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null, which is what lets each
      // constructor argument be marked NonNull.
      return new ActivityAcitivitiesDetailBinding((LinearLayout) rootView, activitedMoveBottomLine,
          activitedMoveTopLine, activitedTo, activitiesMove, activityStatus, appBar, bottomBtn,
          bottomView, floatLayout, imgSign, ivCover, llActivitiesAddress, llActivitiesCity,
          llActivitiesLimit, llActivitiesTime, llActivititesCityTv, llSignup, loadMore,
          rvArticleComments, titleBar, toolBar, tvActivititesAddress, tvActivititesLimit,
          tvActivititesTime, tvNoSignup, tvSign, tvTitle, viewLine);
    }
    // Example: if activited_to is absent, the first two lookups succeed, id stays
    // R.id.activited_to, and getResourceName yields a name of the form package:id/activited_to for
    // the message. The local variable may reuse the label's name because Java keeps labels in
    // their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Every view is treated as required, so an id removed from the layout or made conditional
    // there must also be dropped from this lookup chain, or every bind fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the zone_activity_browse_activity layout to typed final fields, so callers
 * can reach them without their own findViewById calls. A caller either inflates the layout through
 * one of the inflate overloads, which both end in bind, or passes an already inflated root to bind
 * directly. bind looks up each required child by ID in a fixed order. It builds the object only
 * when every child is present, and otherwise throws an exception naming the first ID it could not
 * find. The fields are set once in the private constructor and never reassigned.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;
import com.vallaren.cloud.common.browser.X5WebView;
import com.vallaren.view.TopicTextView;

/**
 * Holds one reference per view with an ID in the layout. An instance can only come from bind,
 * since the constructor is private, so every field is non-null by the time a caller sees it.
 */
public final class ZoneActivityBrowseActivityBinding implements ViewBinding {
  /**
   * This is the layout's outermost view, returned by getRoot. bind casts it to FrameLayout and
   * also stores it as contentRootView, so both fields refer to the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView activityAddressTv;

  @NonNull
  public final TextView activityCityTv;

  @NonNull
  public final NestedScrollView activityContentScrollView;

  @NonNull
  public final TextView activityDateTv;

  @NonNull
  public final TextView activityIntroduceTv;

  @NonNull
  public final X5WebView activityIntroduceWebView;

  @NonNull
  public final TextView activityNoticeTv;

  @NonNull
  public final X5WebView activityNoticeWebView;

  @NonNull
  public final TextView activityProgressStateTv;

  @NonNull
  public final ImageButton articleBrowseCloseBtn;

  @NonNull
  public final EditText articleCommentEditText;

  /**
   * This is a stub for the empty-comments view. Once a ViewStub is inflated it removes itself from
   * the hierarchy, so this field keeps pointing at the stub rather than at the view the stub
   * produced.
   */
  @NonNull
  public final ViewStub articleCommentEmptyStubView;

  /**
   * Like the empty stub, this field keeps referring to the ViewStub after inflation, not to the
   * list view that replaces it.
   */
  @NonNull
  public final ViewStub articleCommentListStubView;

  @NonNull
  public final TextView articleDateTv;

  @NonNull
  public final ImageView articleMoreBtn;

  @NonNull
  public final TextView articlePraiseCountTv;

  @NonNull
  public final TextView articleSendCommentBtn;

  @NonNull
  public final TopicTextView articleTitleTv;

  @NonNull
  public final TextView articleToInputCommentTv;

  @NonNull
  public final TextView articleViewsCountTv;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * This field is not looked up by ID. bind assigns the root view itself here, so it is always the
   * same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout contentRootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView followBtn;

  @NonNull
  public final ConstraintLayout inputCommentContainer;

  @NonNull
  public final ConstraintLayout inputCommentLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView2;

  @NonNull
  public final TextView rideBlogCommentCountTv;

  @NonNull
  public final FrameLayout rideBlogImageLayout;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final LinearLayout userNameAndIdLayout;

  @NonNull
  public final SimpleDraweeViewExt userTopHeadImgView;

  @NonNull
  public final TextView userTopNameTv;

  @NonNull
  public final TextView userTopSignatureTv;

  /**
   * Only stores the references it receives. All presence and type checks happen in bind, which is
   * the only caller.
   */
  private ZoneActivityBrowseActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView activityAddressTv, @NonNull TextView activityCityTv,
      @NonNull NestedScrollView activityContentScrollView, @NonNull TextView activityDateTv,
      @NonNull TextView activityIntroduceTv, @NonNull X5WebView activityIntroduceWebView,
      @NonNull TextView activityNoticeTv, @NonNull X5WebView activityNoticeWebView,
      @NonNull TextView activityProgressStateTv, @NonNull ImageButton articleBrowseCloseBtn,
      @NonNull EditText articleCommentEditText, @NonNull ViewStub articleCommentEmptyStubView,
      @NonNull ViewStub articleCommentListStubView, @NonNull TextView articleDateTv,
      @NonNull ImageView articleMoreBtn, @NonNull TextView articlePraiseCountTv,
      @NonNull TextView articleSendCommentBtn, @NonNull TopicTextView articleTitleTv,
      @NonNull TextView articleToInputCommentTv, @NonNull TextView articleViewsCountTv,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout contentRootView,
      @NonNull ImageView coverImage, @NonNull ImageView followBtn,
      @NonNull ConstraintLayout inputCommentContainer, @NonNull ConstraintLayout inputCommentLayout,
      @NonNull View lineView, @NonNull View lineView2, @NonNull TextView rideBlogCommentCountTv,
      @NonNull FrameLayout rideBlogImageLayout, @NonNull ConstraintLayout titleBarLayout,
      @NonNull LinearLayout userNameAndIdLayout,
      @NonNull SimpleDraweeViewExt userTopHeadImgView, @NonNull TextView userTopNameTv,
      @NonNull TextView userTopSignatureTv) {
    this.rootView = rootView;
    this.activityAddressTv = activityAddressTv;
    this.activityCityTv = activityCityTv;
    this.activityContentScrollView = activityContentScrollView;
    this.activityDateTv = activityDateTv;
    this.activityIntroduceTv = activityIntroduceTv;
    this.activityIntroduceWebView = activityIntroduceWebView;
    this.activityNoticeTv = activityNoticeTv;
    this.activityNoticeWebView = activityNoticeWebView;
    this.activityProgressStateTv = activityProgressStateTv;
    this.articleBrowseCloseBtn = articleBrowseCloseBtn;
    this.articleCommentEditText = articleCommentEditText;
    this.articleCommentEmptyStubView = articleCommentEmptyStubView;
    this.articleCommentListStubView = articleCommentListStubView;
    this.articleDateTv = articleDateTv;
    this.articleMoreBtn = articleMoreBtn;
    this.articlePraiseCountTv = articlePraiseCountTv;
    this.articleSendCommentBtn = articleSendCommentBtn;
    this.articleTitleTv = articleTitleTv;
    this.articleToInputCommentTv = articleToInputCommentTv;
    this.articleViewsCountTv = articleViewsCountTv;
    this.bottomLayout = bottomLayout;
    this.contentRootView = contentRootView;
    this.coverImage = coverImage;
    this.followBtn = followBtn;
    this.inputCommentContainer = inputCommentContainer;
    this.inputCommentLayout = inputCommentLayout;
    this.lineView = lineView;
    this.lineView2 = lineView2;
    this.rideBlogCommentCountTv = rideBlogCommentCountTv;
    this.rideBlogImageLayout = rideBlogImageLayout;
    this.titleBarLayout = titleBarLayout;
    this.userNameAndIdLayout = userNameAndIdLayout;
    this.userTopHeadImgView = userTopHeadImgView;
    this.userTopNameTv = userTopNameTv;
    this.userTopSignatureTv = userTopSignatureTv;
  }

  /**
   * Returns the outermost view typed as FrameLayout. This is the view a caller places on screen;
   * every field refers to it or to one of its descendants.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container and is attached
   * nowhere. The caller must place it.
   */
  @NonNull
  public static ZoneActivityBrowseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneActivityBrowseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams that suit
    // that parent while leaving the root unattached. Attaching is done afterwards by hand, only
    // when asked.
    View root = inflater.inflate(R.layout.zone_activity_browse_activity, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the given view for every required child before creating the binding. A layout variant
   * that lacks any of them therefore fails here, not later when a field is used.
   */
  @NonNull
  public static ZoneActivityBrowseActivityBinding bind(@NonNull View rootView) {
    // id is assigned just before each lookup. When a lookup fails and control leaves the labeled
    // block, id still holds the ID that was not found.
    int id;
    // Each break missingId skips the rest of the block, including the return, and lands on the
    // error path below. Reaching the return means all lookups succeeded.
    missingId: {
      id = R.id.activityAddressTv;
      // findChildViewById searches inside rootView and returns null when nothing matches. A match
      // of a different view type would instead fail at this assignment with a ClassCastException.
      TextView activityAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (activityAddressTv == null) {
        break missingId;
      }

      id = R.id.activityCityTv;
      TextView activityCityTv = ViewBindings.findChildViewById(rootView, id);
      if (activityCityTv == null) {
        break missingId;
      }

      id = R.id.activityContentScrollView;
      NestedScrollView activityContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (activityContentScrollView == null) {
        break missingId;
      }

      id = R.id.activityDateTv;
      TextView activityDateTv = ViewBindings.findChildViewById(rootView, id);
      if (activityDateTv == null) {
        break missingId;
      }

      id = R.id.activityIntroduceTv;
      TextView activityIntroduceTv = ViewBindings.findChildViewById(rootView, id);
      if (activityIntroduceTv == null) {
        break missingId;
      }

      id = R.id.activityIntroduceWebView;
      X5WebView activityIntroduceWebView = ViewBindings.findChildViewById(rootView, id);
      if (activityIntroduceWebView == null) {
        break missingId;
      }

      id = R.id.activityNoticeTv;
      TextView activityNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (activityNoticeTv == null) {
        break missingId;
      }

      id = R.id.activityNoticeWebView;
      X5WebView activityNoticeWebView = ViewBindings.findChildViewById(rootView, id);
      if (activityNoticeWebView == null) {
        break missingId;
      }

      id = R.id.activityProgressStateTv;
      TextView activityProgressStateTv = ViewBindings.findChildViewById(rootView, id);
      if (activityProgressStateTv == null) {
        break missingId;
      }

      id = R.id.articleBrowseCloseBtn;
      ImageButton articleBrowseCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (articleBrowseCloseBtn == null) {
        break missingId;
      }

      id = R.id.articleCommentEditText;
      EditText articleCommentEditText = ViewBindings.findChildViewById(rootView, id);
      if (articleCommentEditText == null) {
        break missingId;
      }

      id = R.id.articleCommentEmptyStubView;
      ViewStub articleCommentEmptyStubView = ViewBindings.findChildViewById(rootView, id);
      if (articleCommentEmptyStubView == null) {
        break missingId;
      }

      id = R.id.articleCommentListStubView;
      ViewStub articleCommentListStubView = ViewBindings.findChildViewById(rootView, id);
      if (articleCommentListStubView == null) {
        break missingId;
      }

      id = R.id.articleDateTv;
      TextView articleDateTv = ViewBindings.findChildViewById(rootView, id);
      if (articleDateTv == null) {
        break missingId;
      }

      id = R.id.articleMoreBtn;
      ImageView articleMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (articleMoreBtn == null) {
        break missingId;
      }

      id = R.id.articlePraiseCountTv;
      TextView articlePraiseCountTv = ViewBindings.findChildViewById(rootView, id);
      if (articlePraiseCountTv == null) {
        break missingId;
      }

      id = R.id.articleSendCommentBtn;
      TextView articleSendCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (articleSendCommentBtn == null) {
        break missingId;
      }

      id = R.id.articleTitleTv;
      TopicTextView articleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleTv == null) {
        break missingId;
      }

      id = R.id.articleToInputCommentTv;
      TextView articleToInputCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (articleToInputCommentTv == null) {
        break missingId;
      }

      id = R.id.articleViewsCountTv;
      TextView articleViewsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (articleViewsCountTv == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root itself serves as contentRootView, so there is no lookup and no null check. The
      // cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout contentRootView = (FrameLayout) rootView;

      // Lookup order decides which ID gets reported. For example, if both coverImage and followBtn
      // are absent, the break happens at coverImage, so only coverImage is named.
      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.followBtn;
      ImageView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.inputCommentContainer;
      ConstraintLayout inputCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputCommentContainer == null) {
        break missingId;
      }

      id = R.id.inputCommentLayout;
      ConstraintLayout inputCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCommentLayout == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.lineView2;
      View lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.rideBlogCommentCountTv;
      TextView rideBlogCommentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogCommentCountTv == null) {
        break missingId;
      }

      id = R.id.rideBlogImageLayout;
      FrameLayout rideBlogImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogImageLayout == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.userNameAndIdLayout;
      LinearLayout userNameAndIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameAndIdLayout == null) {
        break missingId;
      }

      id = R.id.userTopHeadImgView;
      SimpleDraweeViewExt userTopHeadImgView = ViewBindings.findChildViewById(rootView, id);
      if (userTopHeadImgView == null) {
        break missingId;
      }

      id = R.id.userTopNameTv;
      TextView userTopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userTopNameTv == null) {
        break missingId;
      }

      id = R.id.userTopSignatureTv;
      TextView userTopSignatureTv = ViewBindings.findChildViewById(rootView, id);
      if (userTopSignatureTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. The first argument and
      // contentRootView are the same cast root view.
      return new ZoneActivityBrowseActivityBinding((FrameLayout) rootView, activityAddressTv,
          activityCityTv, activityContentScrollView, activityDateTv, activityIntroduceTv,
          activityIntroduceWebView, activityNoticeTv, activityNoticeWebView,
          activityProgressStateTv, articleBrowseCloseBtn, articleCommentEditText,
          articleCommentEmptyStubView, articleCommentListStubView, articleDateTv, articleMoreBtn,
          articlePraiseCountTv, articleSendCommentBtn, articleTitleTv, articleToInputCommentTv,
          articleViewsCountTv, bottomLayout, contentRootView, coverImage, followBtn,
          inputCommentContainer, inputCommentLayout, lineView, lineView2, rideBlogCommentCountTv,
          rideBlogImageLayout, titleBarLayout, userNameAndIdLayout, userTopHeadImgView,
          userTopNameTv, userTopSignatureTv);
    }
    // getResourceName turns the numeric ID into its full resource name. A missing followBtn, for
    // example, yields a name of the form package:id/followBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message carries that resource name.
    // Only the first absent view in lookup order is named, even if later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

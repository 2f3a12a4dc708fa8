/*
 * Wraps a view tree whose root is a FrameLayout and holds a typed, non-null reference to each
 * named view inside it, so callers use fields instead of repeated id lookups. Both inflate
 * overloads inflate R.layout.zone_moment_browse_activity and pass the new root to bind. bind looks
 * up every required id in a fixed order. It either builds the instance or throws an exception
 * naming the first id it could not find. The constructor is private, so bind is the only way an
 * instance is created, and every field is final and set once.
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
import com.vallaren.view.TopicTextView;

/**
 * Implementing ViewBinding lets getRoot be called through that interface; the override below
 * narrows its return type to FrameLayout.
 */
public final class ZoneMomentBrowseActivityBinding implements ViewBinding {
  /**
   * This is the top of the tree passed to bind, and contentRootView points at this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton articleBrowseCloseBtn;

  @NonNull
  public final EditText articleCommentEditText;

  /**
   * Holds the ViewStub itself; the field is final, so after the stub is inflated it still refers
   * to the stub, not to the view the stub produced.
   */
  @NonNull
  public final ViewStub articleCommentEmptyStubView;

  /**
   * Like the empty stub, this one must exist when bind runs, even though its content is not
   * inflated yet.
   */
  @NonNull
  public final ViewStub articleCommentListStubView;

  @NonNull
  public final TextView articleDateTv;

  @NonNull
  public final ImageView articleMoreBtn;

  @NonNull
  public final TextView articlePoiTv;

  @NonNull
  public final TextView articlePraiseCountTv;

  @NonNull
  public final TextView articleSendCommentBtn;

  @NonNull
  public final TextView articleToInputCommentTv;

  @NonNull
  public final TextView articleViewsCountTv;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Not found by id: bind casts the root itself into this field, so it is the same object as
   * rootView and the result of getRoot.
   */
  @NonNull
  public final FrameLayout contentRootView;

  @NonNull
  public final ImageView followBtn;

  @NonNull
  public final ConstraintLayout inputCommentContainer;

  @NonNull
  public final ConstraintLayout inputCommentLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final NestedScrollView momentContentScrollView;

  @NonNull
  public final TopicTextView momentContentTv;

  @NonNull
  public final LinearLayout momentImageLayout;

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
   * Only stores views that bind has already found and type-checked; it checks nothing itself,
   * which is why only bind may call it.
   */
  private ZoneMomentBrowseActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton articleBrowseCloseBtn, @NonNull EditText articleCommentEditText,
      @NonNull ViewStub articleCommentEmptyStubView, @NonNull ViewStub articleCommentListStubView,
      @NonNull TextView articleDateTv, @NonNull ImageView articleMoreBtn,
      @NonNull TextView articlePoiTv, @NonNull TextView articlePraiseCountTv,
      @NonNull TextView articleSendCommentBtn, @NonNull TextView articleToInputCommentTv,
      @NonNull TextView articleViewsCountTv, @NonNull ConstraintLayout bottomLayout,
      @NonNull FrameLayout contentRootView, @NonNull ImageView followBtn,
      @NonNull ConstraintLayout inputCommentContainer, @NonNull ConstraintLayout inputCommentLayout,
      @NonNull View lineView, @NonNull NestedScrollView momentContentScrollView,
      @NonNull TopicTextView momentContentTv, @NonNull LinearLayout momentImageLayout,
      @NonNull TextView rideBlogCommentCountTv, @NonNull FrameLayout rideBlogImageLayout,
      @NonNull ConstraintLayout titleBarLayout, @NonNull LinearLayout userNameAndIdLayout,
      @NonNull SimpleDraweeViewExt userTopHeadImgView, @NonNull TextView userTopNameTv,
      @NonNull TextView userTopSignatureTv) {
    this.rootView = rootView;
    this.articleBrowseCloseBtn = articleBrowseCloseBtn;
    this.articleCommentEditText = articleCommentEditText;
    this.articleCommentEmptyStubView = articleCommentEmptyStubView;
    this.articleCommentListStubView = articleCommentListStubView;
    this.articleDateTv = articleDateTv;
    this.articleMoreBtn = articleMoreBtn;
    this.articlePoiTv = articlePoiTv;
    this.articlePraiseCountTv = articlePraiseCountTv;
    this.articleSendCommentBtn = articleSendCommentBtn;
    this.articleToInputCommentTv = articleToInputCommentTv;
    this.articleViewsCountTv = articleViewsCountTv;
    this.bottomLayout = bottomLayout;
    this.contentRootView = contentRootView;
    this.followBtn = followBtn;
    this.inputCommentContainer = inputCommentContainer;
    this.inputCommentLayout = inputCommentLayout;
    this.lineView = lineView;
    this.momentContentScrollView = momentContentScrollView;
    this.momentContentTv = momentContentTv;
    this.momentImageLayout = momentImageLayout;
    this.rideBlogCommentCountTv = rideBlogCommentCountTv;
    this.rideBlogImageLayout = rideBlogImageLayout;
    this.titleBarLayout = titleBarLayout;
    this.userNameAndIdLayout = userNameAndIdLayout;
    this.userTopHeadImgView = userTopHeadImgView;
    this.userTopNameTv = userTopNameTv;
    this.userTopSignatureTv = userTopSignatureTv;
  }

  /**
   * Returns the root typed as FrameLayout, so callers need no cast from the View that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must place the returned root itself.
   */
  @NonNull
  public static ZoneMomentBrowseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static ZoneMomentBrowseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params from it, but never attaches there,
    // because with attaching the inflater would return the parent instead of the layout root that
    // bind needs.
    View root = inflater.inflate(R.layout.zone_moment_browse_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree already inflated from this layout. rootView must be a FrameLayout and must
   * contain every id looked up below, or the call throws.
   */
  @NonNull
  public static ZoneMomentBrowseActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id still
    // holds the failing id; the code after the block runs only on that path, because a full pass
    // returns inside it.
    missingId: {
      id = R.id.articleBrowseCloseBtn;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself. The
      // result is cast to the declared type on assignment, so a view with the right id but the
      // wrong class fails with ClassCastException instead of the missing-view error.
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

      id = R.id.articlePoiTv;
      TextView articlePoiTv = ViewBindings.findChildViewById(rootView, id);
      if (articlePoiTv == null) {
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

      // Reached only after the first twelve lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException here instead of the missing-view exception.
      FrameLayout contentRootView = (FrameLayout) rootView;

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

      id = R.id.momentContentScrollView;
      NestedScrollView momentContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (momentContentScrollView == null) {
        break missingId;
      }

      id = R.id.momentContentTv;
      TopicTextView momentContentTv = ViewBindings.findChildViewById(rootView, id);
      if (momentContentTv == null) {
        break missingId;
      }

      id = R.id.momentImageLayout;
      LinearLayout momentImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentImageLayout == null) {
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

      // Every lookup has succeeded at this point, so each argument is non-null as the fields
      // require, and rootView and contentRootView are passed as the same object.
      return new ZoneMomentBrowseActivityBinding((FrameLayout) rootView, articleBrowseCloseBtn,
          articleCommentEditText, articleCommentEmptyStubView, articleCommentListStubView,
          articleDateTv, articleMoreBtn, articlePoiTv, articlePraiseCountTv, articleSendCommentBtn,
          articleToInputCommentTv, articleViewsCountTv, bottomLayout, contentRootView, followBtn,
          inputCommentContainer, inputCommentLayout, lineView, momentContentScrollView,
          momentContentTv, momentImageLayout, rideBlogCommentCountTv, rideBlogImageLayout,
          titleBarLayout, userNameAndIdLayout, userTopHeadImgView, userTopNameTv,
          userTopSignatureTv);
    }
    // Turns the numeric id into its full resource name, a package prefix followed by a form such
    // as id/lineView, so the message names the view the tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException even though nothing was dereferenced,
    // so callers that want to handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

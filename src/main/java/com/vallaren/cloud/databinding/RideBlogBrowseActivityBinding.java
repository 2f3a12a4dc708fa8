/*
 * Wraps the view tree of the ride_blog_browse_activity layout in one object whose public final
 * fields hold each required child view, so callers reach them without repeated findViewById calls.
 * Either inflate overload inflates the layout and hands its root to bind, which looks up every
 * view by id in a fixed order and only then calls the private constructor. If any id is absent
 * from the layout, bind throws a NullPointerException naming the first missing one, so an instance
 * always holds all of its views. The views belong to the hierarchy under the root; this object
 * only keeps references to them.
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
import com.vallaren.cloud.modules.rideblog.view.RideBlogBrowseImageView;

public final class RideBlogBrowseActivityBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot(); it is the same object as contentRootView.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This and the other ViewStub fields (articleCommentListStubView, treasureBoxViewStub) keep
   * pointing at the stubs; once a stub is inflated it removes itself from its parent, so the
   * content it produces must be reached through the view its inflate() returns, not through these
   * fields.
   */
  @NonNull
  public final ViewStub articleCommentEmptyStubView;

  @NonNull
  public final ViewStub articleCommentListStubView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return one
   * FrameLayout.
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
  public final ImageButton rideBlogBrowseCloseBtn;

  @NonNull
  public final TextView rideBlogCommentCountTv;

  @NonNull
  public final EditText rideBlogCommentEditText;

  @NonNull
  public final FrameLayout rideBlogImageLayout;

  @NonNull
  public final NestedScrollView rideBlogImgScrollView;

  /**
   * Typed with RideBlogBrowseImageView, so the layout must declare that class for this id; a
   * different view class under the same id makes the assignment in bind throw a
   * ClassCastException.
   */
  @NonNull
  public final RideBlogBrowseImageView rideBlogImgView;

  @NonNull
  public final ImageView rideBlogMoreBtn;

  @NonNull
  public final TextView rideBlogPraiseCountTv;

  @NonNull
  public final TextView rideBlogSendCommentBtn;

  @NonNull
  public final ImageView rideBlogShareBtn;

  @NonNull
  public final TextView rideBlogToInputCommentTv;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final ViewStub treasureBoxViewStub;

  @NonNull
  public final LinearLayout userNameAndIdLayout;

  @NonNull
  public final SimpleDraweeViewExt userTopHeadImgView;

  @NonNull
  public final TextView userTopNameTv;

  @NonNull
  public final TextView userTopSignatureTv;

  /**
   * Private so that only bind can build an instance, after every lookup has succeeded; it stores
   * the references as given and checks nothing itself.
   */
  private RideBlogBrowseActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub articleCommentEmptyStubView, @NonNull ViewStub articleCommentListStubView,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout contentRootView,
      @NonNull ImageView followBtn, @NonNull ConstraintLayout inputCommentContainer,
      @NonNull ConstraintLayout inputCommentLayout, @NonNull View lineView,
      @NonNull ImageButton rideBlogBrowseCloseBtn, @NonNull TextView rideBlogCommentCountTv,
      @NonNull EditText rideBlogCommentEditText, @NonNull FrameLayout rideBlogImageLayout,
      @NonNull NestedScrollView rideBlogImgScrollView, @NonNull RideBlogBrowseImageView rideBlogImgView,
      @NonNull ImageView rideBlogMoreBtn, @NonNull TextView rideBlogPraiseCountTv,
      @NonNull TextView rideBlogSendCommentBtn, @NonNull ImageView rideBlogShareBtn,
      @NonNull TextView rideBlogToInputCommentTv, @NonNull ConstraintLayout titleBarLayout,
      @NonNull ViewStub treasureBoxViewStub, @NonNull LinearLayout userNameAndIdLayout,
      @NonNull SimpleDraweeViewExt userTopHeadImgView, @NonNull TextView userTopNameTv,
      @NonNull TextView userTopSignatureTv) {
    this.rootView = rootView;
    this.articleCommentEmptyStubView = articleCommentEmptyStubView;
    this.articleCommentListStubView = articleCommentListStubView;
    this.bottomLayout = bottomLayout;
    this.contentRootView = contentRootView;
    this.followBtn = followBtn;
    this.inputCommentContainer = inputCommentContainer;
    this.inputCommentLayout = inputCommentLayout;
    this.lineView = lineView;
    this.rideBlogBrowseCloseBtn = rideBlogBrowseCloseBtn;
    this.rideBlogCommentCountTv = rideBlogCommentCountTv;
    this.rideBlogCommentEditText = rideBlogCommentEditText;
    this.rideBlogImageLayout = rideBlogImageLayout;
    this.rideBlogImgScrollView = rideBlogImgScrollView;
    this.rideBlogImgView = rideBlogImgView;
    this.rideBlogMoreBtn = rideBlogMoreBtn;
    this.rideBlogPraiseCountTv = rideBlogPraiseCountTv;
    this.rideBlogSendCommentBtn = rideBlogSendCommentBtn;
    this.rideBlogShareBtn = rideBlogShareBtn;
    this.rideBlogToInputCommentTv = rideBlogToInputCommentTv;
    this.titleBarLayout = titleBarLayout;
    this.treasureBoxViewStub = treasureBoxViewStub;
    this.userNameAndIdLayout = userNameAndIdLayout;
    this.userTopHeadImgView = userTopHeadImgView;
    this.userTopNameTv = userTopNameTv;
    this.userTopSignatureTv = userTopSignatureTv;
  }

  /**
   * Returns the outer FrameLayout, the view a caller attaches to a parent or passes to
   * setContentView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are ignored for lack of a parent to
   * build LayoutParams from, and the result is not attached anywhere.
   */
  @NonNull
  public static RideBlogBrowseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideBlogBrowseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach, because with
    // true LayoutInflater returns the parent instead of the layout root, and bind needs the root;
    // parent is still passed so the root gets LayoutParams suited to it.
    View root = inflater.inflate(R.layout.ride_blog_browse_activity, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; adding happens before bind, so a missing id still leaves the root
    // added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideBlogBrowseActivityBinding bind(@NonNull View rootView) {
    // id is set before each lookup and left unchanged after a success, so when the code breaks out
    // of the labeled block it names exactly the view that was not found.
    int id;
    // Labeled block used as a forward jump: every failed lookup breaks to the throw after the
    // block, and only the path where all lookups succeed reaches the return inside it.
    missingId: {
      // Lookups run in field-name order and stop at the first miss, so if both followBtn and
      // lineView were absent, only followBtn would be reported; findChildViewById searches the
      // root's descendants, not the root itself.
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

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, and needs no null check; if the layout's root were not a
      // FrameLayout this cast would throw a ClassCastException instead of the missing-view error.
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

      id = R.id.rideBlogBrowseCloseBtn;
      ImageButton rideBlogBrowseCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogBrowseCloseBtn == null) {
        break missingId;
      }

      id = R.id.rideBlogCommentCountTv;
      TextView rideBlogCommentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogCommentCountTv == null) {
        break missingId;
      }

      id = R.id.rideBlogCommentEditText;
      EditText rideBlogCommentEditText = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogCommentEditText == null) {
        break missingId;
      }

      id = R.id.rideBlogImageLayout;
      FrameLayout rideBlogImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogImageLayout == null) {
        break missingId;
      }

      id = R.id.rideBlogImgScrollView;
      NestedScrollView rideBlogImgScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogImgScrollView == null) {
        break missingId;
      }

      id = R.id.rideBlogImgView;
      RideBlogBrowseImageView rideBlogImgView = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogImgView == null) {
        break missingId;
      }

      id = R.id.rideBlogMoreBtn;
      ImageView rideBlogMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogMoreBtn == null) {
        break missingId;
      }

      id = R.id.rideBlogPraiseCountTv;
      TextView rideBlogPraiseCountTv = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogPraiseCountTv == null) {
        break missingId;
      }

      id = R.id.rideBlogSendCommentBtn;
      TextView rideBlogSendCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogSendCommentBtn == null) {
        break missingId;
      }

      id = R.id.rideBlogShareBtn;
      ImageView rideBlogShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogShareBtn == null) {
        break missingId;
      }

      id = R.id.rideBlogToInputCommentTv;
      TextView rideBlogToInputCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogToInputCommentTv == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.treasureBoxViewStub;
      ViewStub treasureBoxViewStub = ViewBindings.findChildViewById(rootView, id);
      if (treasureBoxViewStub == null) {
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

      // All required views were found; the root is cast again for the constructor's rootView
      // argument, giving the same object as contentRootView.
      return new RideBlogBrowseActivityBinding((FrameLayout) rootView,
          articleCommentEmptyStubView, articleCommentListStubView, bottomLayout, contentRootView,
          followBtn, inputCommentContainer, inputCommentLayout, lineView, rideBlogBrowseCloseBtn,
          rideBlogCommentCountTv, rideBlogCommentEditText, rideBlogImageLayout, rideBlogImgScrollView,
          rideBlogImgView, rideBlogMoreBtn, rideBlogPraiseCountTv, rideBlogSendCommentBtn,
          rideBlogShareBtn, rideBlogToInputCommentTv, titleBarLayout, treasureBoxViewStub,
          userNameAndIdLayout, userTopHeadImgView, userTopNameTv, userTopSignatureTv);
    }
    // Looks up the resource name of the failing id, for example "com.vallaren.cloud:id/followBtn", so
    // the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a layout that lacks one of these ids fails at once in
    // bind rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

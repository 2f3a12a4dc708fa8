/*
 * Binds the smart_examine_result_activity layout to sixteen typed child views: the title bar, the
 * score area, a shine image with its mask, the result list and the bottom buttons. Callers either
 * inflate the layout or pass an existing root to bind. bind resolves every id in a fixed order and
 * returns a binding only when all are found; the first absent id aborts with a
 * NullPointerException naming that resource. The root must be a RelativeLayout because bind casts
 * it, and getRoot returns that same instance.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.examination.view.SmartExamineResultShineImageView;
import com.vallaren.cloud.view.SubTextView;

/**
 * Every field is final and set once in the private constructor, so an instance always refers to
 * the views found by the bind call that created it.
 */
public final class SmartExamineResultActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backIcon;

  /**
   * Its declared type is a custom view class, so the element with id bgImgShineView must be that
   * class or a subclass. Otherwise bind fails with a ClassCastException rather than the missing-id
   * error.
   */
  @NonNull
  public final SmartExamineResultShineImageView bgImgShineView;

  @NonNull
  public final View bgImgShineViewMask;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final ImageView carImg;

  @NonNull
  public final FrameLayout examineContentLayout;

  @NonNull
  public final RelativeLayout examineScoreLayout;

  /**
   * Like bgImgShineView, this requires the examineScoreTv element to be a SubTextView instance.
   */
  @NonNull
  public final SubTextView examineScoreTv;

  @NonNull
  public final TextView examineTime;

  @NonNull
  public final TextView goDetailsBtn;

  @NonNull
  public final TextView problemCountTv;

  @NonNull
  public final TextView reExamineBtn;

  @NonNull
  public final FrameLayout resultBgLayout;

  @NonNull
  public final ListView resultListView;

  @NonNull
  public final TextView resultTitleTv;

  @NonNull
  public final FrameLayout titleBarLayout;

  /**
   * Private: instances come only from bind, which has already checked that no argument is null.
   */
  private SmartExamineResultActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backIcon, @NonNull SmartExamineResultShineImageView bgImgShineView,
      @NonNull View bgImgShineViewMask, @NonNull LinearLayout bottomBtnLayout,
      @NonNull ImageView carImg, @NonNull FrameLayout examineContentLayout,
      @NonNull RelativeLayout examineScoreLayout, @NonNull SubTextView examineScoreTv,
      @NonNull TextView examineTime, @NonNull TextView goDetailsBtn,
      @NonNull TextView problemCountTv, @NonNull TextView reExamineBtn,
      @NonNull FrameLayout resultBgLayout, @NonNull ListView resultListView,
      @NonNull TextView resultTitleTv, @NonNull FrameLayout titleBarLayout) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.bgImgShineView = bgImgShineView;
    this.bgImgShineViewMask = bgImgShineViewMask;
    this.bottomBtnLayout = bottomBtnLayout;
    this.carImg = carImg;
    this.examineContentLayout = examineContentLayout;
    this.examineScoreLayout = examineScoreLayout;
    this.examineScoreTv = examineScoreTv;
    this.examineTime = examineTime;
    this.goDetailsBtn = goDetailsBtn;
    this.problemCountTv = problemCountTv;
    this.reExamineBtn = reExamineBtn;
    this.resultBgLayout = resultBgLayout;
    this.resultListView = resultListView;
    this.resultTitleTv = resultTitleTv;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartExamineResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for the root, so
    // layout attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartExamineResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_examine_result_activity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartExamineResultActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit: each failed lookup breaks out with id left at the
    // missing view. If backIcon through examineTime are all found but goDetailsBtn is not, id
    // equals R.id.goDetailsBtn, and the later ids are never looked up.
    missingId: {
      id = R.id.backIcon;
      ImageButton backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bgImgShineView;
      // findChildViewById is generic, so the conversion to the declared type is checked at this
      // assignment; a view of the wrong class under this id throws here.
      SmartExamineResultShineImageView bgImgShineView = ViewBindings.findChildViewById(rootView, id);
      if (bgImgShineView == null) {
        break missingId;
      }

      id = R.id.bgImgShineViewMask;
      View bgImgShineViewMask = ViewBindings.findChildViewById(rootView, id);
      if (bgImgShineViewMask == null) {
        break missingId;
      }

      id = R.id.bottomBtnLayout;
      LinearLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.carImg;
      ImageView carImg = ViewBindings.findChildViewById(rootView, id);
      if (carImg == null) {
        break missingId;
      }

      id = R.id.examineContentLayout;
      FrameLayout examineContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (examineContentLayout == null) {
        break missingId;
      }

      id = R.id.examineScoreLayout;
      RelativeLayout examineScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (examineScoreLayout == null) {
        break missingId;
      }

      id = R.id.examineScoreTv;
      SubTextView examineScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (examineScoreTv == null) {
        break missingId;
      }

      id = R.id.examineTime;
      TextView examineTime = ViewBindings.findChildViewById(rootView, id);
      if (examineTime == null) {
        break missingId;
      }

      id = R.id.goDetailsBtn;
      TextView goDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (goDetailsBtn == null) {
        break missingId;
      }

      id = R.id.problemCountTv;
      TextView problemCountTv = ViewBindings.findChildViewById(rootView, id);
      if (problemCountTv == null) {
        break missingId;
      }

      id = R.id.reExamineBtn;
      TextView reExamineBtn = ViewBindings.findChildViewById(rootView, id);
      if (reExamineBtn == null) {
        break missingId;
      }

      id = R.id.resultBgLayout;
      FrameLayout resultBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultBgLayout == null) {
        break missingId;
      }

      id = R.id.resultListView;
      ListView resultListView = ViewBindings.findChildViewById(rootView, id);
      if (resultListView == null) {
        break missingId;
      }

      id = R.id.resultTitleTv;
      TextView resultTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTitleTv == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      FrameLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // All sixteen lookups succeeded. The cast to RelativeLayout still fails with a
      // ClassCastException if a different root type is bound.
      return new SmartExamineResultActivityBinding((RelativeLayout) rootView, backIcon,
          bgImgShineView, bgImgShineViewMask, bottomBtnLayout, carImg, examineContentLayout,
          examineScoreLayout, examineScoreTv, examineTime, goDetailsBtn, problemCountTv,
          reExamineBtn, resultBgLayout, resultListView, resultTitleTv, titleBarLayout);
    }
    // Reached only through a break, so id is the first view not found; getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the smart_examine_activity layout to a FrameLayout root and fourteen required children,
 * among them the custom SmartExamineCarLayout, SmartExamineCarProgressLayout and
 * SmartExamineListView types. inflate creates the tree without letting the inflater attach it,
 * then passes the root to bind. bind finds every child by id before the private constructor stores
 * them. If any one child is missing, bind throws a NullPointerException naming it, so a returned
 * binding has every field set.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.examination.view.SmartExamineCarLayout;
import com.vallaren.cloud.modules.examination.view.SmartExamineCarProgressLayout;
import com.vallaren.cloud.modules.examination.view.SmartExamineListView;

public final class SmartExamineActivityBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to FrameLayout; getRoot exposes it with that narrower type.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView abortExamineBtn;

  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final ImageView carExamineCoverImg;

  @NonNull
  public final ImageView carImg;

  @NonNull
  public final TextView currentExamineSystem;

  @NonNull
  public final ImageView examineCarAlphaImage;

  @NonNull
  public final ImageView examineCarImage;

  @NonNull
  public final SmartExamineCarLayout examineCarImgLayout;

  @NonNull
  public final FrameLayout examineContentLayout;

  @NonNull
  public final SmartExamineListView examineListView;

  @NonNull
  public final SmartExamineCarProgressLayout examineProgressLayout;

  @NonNull
  public final LinearLayout failLayout;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final FrameLayout titleBarLayout;

  private SmartExamineActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView abortExamineBtn, @NonNull ImageButton backIcon,
      @NonNull ImageView carExamineCoverImg, @NonNull ImageView carImg,
      @NonNull TextView currentExamineSystem, @NonNull ImageView examineCarAlphaImage,
      @NonNull ImageView examineCarImage, @NonNull SmartExamineCarLayout examineCarImgLayout,
      @NonNull FrameLayout examineContentLayout, @NonNull SmartExamineListView examineListView,
      @NonNull SmartExamineCarProgressLayout examineProgressLayout,
      @NonNull LinearLayout failLayout, @NonNull TextView retryBtn,
      @NonNull FrameLayout titleBarLayout) {
    this.root = rootView;
    this.abortExamineBtn = abortExamineBtn;
    this.backIcon = backIcon;
    this.carExamineCoverImg = carExamineCoverImg;
    this.carImg = carImg;
    this.currentExamineSystem = currentExamineSystem;
    this.examineCarAlphaImage = examineCarAlphaImage;
    this.examineCarImage = examineCarImage;
    this.examineCarImgLayout = examineCarImgLayout;
    this.examineContentLayout = examineContentLayout;
    this.examineListView = examineListView;
    this.examineProgressLayout = examineProgressLayout;
    this.failLayout = failLayout;
    this.retryBtn = retryBtn;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root is created detached and gets no layout params from a container.
   */
  @NonNull
  public static SmartExamineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartExamineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent, so bind receives the layout root,
    // while parent still shapes the root's layout params. When attachToParent is true the root is
    // added afterwards, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.smart_examine_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only looks up and checks views; it does not inflate, so it can bind any tree whose descendants
   * carry these ids.
   */
  @NonNull
  public static SmartExamineActivityBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id set for the error message.
    int id;
    // Lookups follow field order and stop at the first miss. With abortExamineBtn and backIcon
    // present but carImg and retryBtn missing, id is left at R.id.carImg and that is the only name
    // reported.
    missingId: {
      id = R.id.abortExamineBtn;
      TextView abortExamineBtn = ViewBindings.findChildViewById(rootView, id);
      if (abortExamineBtn == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageButton backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.carExamineCoverImg;
      ImageView carExamineCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (carExamineCoverImg == null) {
        break missingId;
      }

      id = R.id.carImg;
      ImageView carImg = ViewBindings.findChildViewById(rootView, id);
      if (carImg == null) {
        break missingId;
      }

      id = R.id.currentExamineSystem;
      TextView currentExamineSystem = ViewBindings.findChildViewById(rootView, id);
      if (currentExamineSystem == null) {
        break missingId;
      }

      id = R.id.examineCarAlphaImage;
      ImageView examineCarAlphaImage = ViewBindings.findChildViewById(rootView, id);
      if (examineCarAlphaImage == null) {
        break missingId;
      }

      id = R.id.examineCarImage;
      ImageView examineCarImage = ViewBindings.findChildViewById(rootView, id);
      if (examineCarImage == null) {
        break missingId;
      }

      id = R.id.examineCarImgLayout;
      SmartExamineCarLayout examineCarImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (examineCarImgLayout == null) {
        break missingId;
      }

      id = R.id.examineContentLayout;
      FrameLayout examineContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (examineContentLayout == null) {
        break missingId;
      }

      id = R.id.examineListView;
      SmartExamineListView examineListView = ViewBindings.findChildViewById(rootView, id);
      if (examineListView == null) {
        break missingId;
      }

      id = R.id.examineProgressLayout;
      // The generic findChildViewById takes its type from the target variable, so a view of
      // another class under this id fails with ClassCastException rather than giving a null
      // result.
      SmartExamineCarProgressLayout examineProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (examineProgressLayout == null) {
        break missingId;
      }

      id = R.id.failLayout;
      LinearLayout failLayout = ViewBindings.findChildViewById(rootView, id);
      if (failLayout == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      FrameLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after every child check; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new SmartExamineActivityBinding((FrameLayout) rootView, abortExamineBtn, backIcon,
          carExamineCoverImg, carImg, currentExamineSystem, examineCarAlphaImage, examineCarImage,
          examineCarImgLayout, examineContentLayout, examineListView, examineProgressLayout,
          failLayout, retryBtn, titleBarLayout);
    }
    // Reached only by a break, so id names exactly the failed lookup; getResourceName gives its
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

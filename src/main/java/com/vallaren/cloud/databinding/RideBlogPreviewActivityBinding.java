/*
 * Holds typed references to every named view of a LinearLayout-rooted screen layout, including
 * custom text and image views, a ViewStub, a scroll view and a title bar. The inflate methods
 * create that layout, optionally add it to a parent, and pass the new root to bind. bind takes
 * each id in turn, stores it in a shared local, and searches under the root. The first lookup that
 * returns null ends the labelled block, and that id's resource name goes into a
 * NullPointerException. Only when every lookup succeeds is the private constructor called, so a
 * returned binding never has a null field.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.rideblog.view.RideBlogPreviewImagesView;
import com.vallaren.cloud.view.AutoSplitFillTextView;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;

@SuppressWarnings("all")
public final class RideBlogPreviewActivityBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return that type. bind casts the view it receives, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other custom view types here, the field type must match the class declared for that
   * id in the layout, or the assignment in bind fails.
   */
  @NonNull
  public final AutoSplitFillTextView blogContentTv;

  @NonNull
  public final TextView blogDateTv;

  @NonNull
  public final TextView blogEndLocationTv;

  /**
   * Typed as a custom view from the rideblog module. The lookup returns it only if the layout
   * declares that class for this id.
   */
  @NonNull
  public final RideBlogPreviewImagesView blogImagesView;

  @NonNull
  public final TextView blogRidingTimeTv;

  @NonNull
  public final TextView blogStartLocationTv;

  @NonNull
  public final TextView blogTotalMileageTv;

  @NonNull
  public final TextView blogTrackCountTv;

  /**
   * Holds the stub itself, not whatever it inflates. After the stub is inflated, Android removes
   * it from the hierarchy, so this reference no longer points at a view on screen.
   */
  @NonNull
  public final ViewStub carInfoLayoutViewStub;

  /**
   * Not looked up by id. bind sets it to the root view itself, so it and getRoot() refer to one
   * object.
   */
  @NonNull
  public final LinearLayout contentRootView;

  /**
   * Same pattern as the other custom types: a TextView subclass from the app's own view package,
   * found by id and cast to this type on assignment.
   */
  @NonNull
  public final SingleLineAutoFitTextView currentSaveEmissionTextView;

  /**
   * endPoint and startPoint are typed only as View, so the binding exposes nothing beyond the View
   * API for them. Any specific subclass in the layout stays hidden.
   */
  @NonNull
  public final View endPoint;

  @NonNull
  public final FrameLayout mapLayout;

  /**
   * An ImageView found by id like the others. Nothing in this class loads or sets its content.
   */
  @NonNull
  public final ImageView mapScreenShotIv;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final TextView recommendationText;

  @NonNull
  public final FrameLayout rideBlogContentLayout;

  /**
   * The back control is an ImageButton, while the save control below is an AppCompatImageView.
   * Each field's type has to match its own layout element.
   */
  @NonNull
  public final ImageButton rideBlogPreviewBackBtn;

  @NonNull
  public final AppCompatImageView rideBlogPreviewSaveThumbBtn;

  @NonNull
  public final TextView rideBlogPublishBtn;

  @NonNull
  public final AutoSplitFillTextView rideBlogTitleTv;

  /**
   * The three numbered placeholders and their three numbered labels are looked up separately. A
   * layout missing only one of them still fails, and the error names that exact id.
   */
  @NonNull
  public final TextView rideDataPlaceHolder1;

  @NonNull
  public final TextView rideDataPlaceHolder2;

  @NonNull
  public final TextView rideDataPlaceHolder3;

  @NonNull
  public final TextView rideDataPlaceHolderLabelTv1;

  @NonNull
  public final TextView rideDataPlaceHolderLabelTv2;

  @NonNull
  public final TextView rideDataPlaceHolderLabelTv3;

  @NonNull
  public final FrameLayout saveEmissionLayout;

  /**
   * A NestedScrollView from AndroidX core. The field type requires that exact class, or a subclass
   * of it, at this id.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View startPoint;

  /**
   * Typed as the AndroidX ConstraintLayout, so a layout using a different container for this id
   * would fail the cast in bind.
   */
  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final TextView totalSaveEmissionTextView;

  @NonNull
  public final AppCompatImageView userBackgroundIv;

  @NonNull
  public final ImageView userHeadPortraitIv;

  /**
   * A second head-portrait ImageView with its own id. Both portrait ids must be present for bind
   * to succeed.
   */
  @NonNull
  public final ImageView userHeadPortraitIv2;

  @NonNull
  public final TextView userNameTv;

  private RideBlogPreviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AutoSplitFillTextView blogContentTv, @NonNull TextView blogDateTv,
      @NonNull TextView blogEndLocationTv, @NonNull RideBlogPreviewImagesView blogImagesView,
      @NonNull TextView blogRidingTimeTv, @NonNull TextView blogStartLocationTv,
      @NonNull TextView blogTotalMileageTv, @NonNull TextView blogTrackCountTv,
      @NonNull ViewStub carInfoLayoutViewStub, @NonNull LinearLayout contentRootView,
      @NonNull SingleLineAutoFitTextView currentSaveEmissionTextView, @NonNull View endPoint,
      @NonNull FrameLayout mapLayout, @NonNull ImageView mapScreenShotIv,
      @NonNull ImageView qrCodeIv, @NonNull TextView recommendationText,
      @NonNull FrameLayout rideBlogContentLayout, @NonNull ImageButton rideBlogPreviewBackBtn,
      @NonNull AppCompatImageView rideBlogPreviewSaveThumbBtn,
      @NonNull TextView rideBlogPublishBtn, @NonNull AutoSplitFillTextView rideBlogTitleTv,
      @NonNull TextView rideDataPlaceHolder1, @NonNull TextView rideDataPlaceHolder2,
      @NonNull TextView rideDataPlaceHolder3, @NonNull TextView rideDataPlaceHolderLabelTv1,
      @NonNull TextView rideDataPlaceHolderLabelTv2, @NonNull TextView rideDataPlaceHolderLabelTv3,
      @NonNull FrameLayout saveEmissionLayout, @NonNull NestedScrollView scrollView,
      @NonNull View startPoint, @NonNull ConstraintLayout titleBarLayout,
      @NonNull TextView totalSaveEmissionTextView, @NonNull AppCompatImageView userBackgroundIv,
      @NonNull ImageView userHeadPortraitIv, @NonNull ImageView userHeadPortraitIv2,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.blogContentTv = blogContentTv;
    this.blogDateTv = blogDateTv;
    this.blogEndLocationTv = blogEndLocationTv;
    this.blogImagesView = blogImagesView;
    this.blogRidingTimeTv = blogRidingTimeTv;
    this.blogStartLocationTv = blogStartLocationTv;
    this.blogTotalMileageTv = blogTotalMileageTv;
    this.blogTrackCountTv = blogTrackCountTv;
    this.carInfoLayoutViewStub = carInfoLayoutViewStub;
    this.contentRootView = contentRootView;
    this.currentSaveEmissionTextView = currentSaveEmissionTextView;
    this.endPoint = endPoint;
    this.mapLayout = mapLayout;
    this.mapScreenShotIv = mapScreenShotIv;
    this.qrCodeIv = qrCodeIv;
    this.recommendationText = recommendationText;
    this.rideBlogContentLayout = rideBlogContentLayout;
    this.rideBlogPreviewBackBtn = rideBlogPreviewBackBtn;
    this.rideBlogPreviewSaveThumbBtn = rideBlogPreviewSaveThumbBtn;
    this.rideBlogPublishBtn = rideBlogPublishBtn;
    this.rideBlogTitleTv = rideBlogTitleTv;
    this.rideDataPlaceHolder1 = rideDataPlaceHolder1;
    this.rideDataPlaceHolder2 = rideDataPlaceHolder2;
    this.rideDataPlaceHolder3 = rideDataPlaceHolder3;
    this.rideDataPlaceHolderLabelTv1 = rideDataPlaceHolderLabelTv1;
    this.rideDataPlaceHolderLabelTv2 = rideDataPlaceHolderLabelTv2;
    this.rideDataPlaceHolderLabelTv3 = rideDataPlaceHolderLabelTv3;
    this.saveEmissionLayout = saveEmissionLayout;
    this.scrollView = scrollView;
    this.startPoint = startPoint;
    this.titleBarLayout = titleBarLayout;
    this.totalSaveEmissionTextView = totalSaveEmissionTextView;
    this.userBackgroundIv = userBackgroundIv;
    this.userHeadPortraitIv = userHeadPortraitIv;
    this.userHeadPortraitIv2 = userHeadPortraitIv2;
    this.userNameTv = userNameTv;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout. Callers get the root with its concrete
   * type and need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works on any view, not only one made by inflate here. Ids are searched under rootView, and the
   * method either returns a binding with every field set or throws.
   */
  @NonNull
  public static RideBlogPreviewActivityBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id just searched. For example, if blogDateTv is missing, id
    // is R.id.blogDateTv, and the message after the block carries that id's resource name.
    missingId: {
      id = R.id.blogContentTv;
      // findChildViewById is generic, so the result is cast to the declared local type at this
      // assignment. A view with this id but of another class raises ClassCastException here, not
      // the missing-view exception.
      AutoSplitFillTextView blogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (blogContentTv == null) {
        break missingId;
      }

      id = R.id.blogDateTv;
      TextView blogDateTv = ViewBindings.findChildViewById(rootView, id);
      if (blogDateTv == null) {
        break missingId;
      }

      id = R.id.blogEndLocationTv;
      TextView blogEndLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (blogEndLocationTv == null) {
        break missingId;
      }

      id = R.id.blogImagesView;
      RideBlogPreviewImagesView blogImagesView = ViewBindings.findChildViewById(rootView, id);
      if (blogImagesView == null) {
        break missingId;
      }

      id = R.id.blogRidingTimeTv;
      TextView blogRidingTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (blogRidingTimeTv == null) {
        break missingId;
      }

      id = R.id.blogStartLocationTv;
      TextView blogStartLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (blogStartLocationTv == null) {
        break missingId;
      }

      id = R.id.blogTotalMileageTv;
      TextView blogTotalMileageTv = ViewBindings.findChildViewById(rootView, id);
      if (blogTotalMileageTv == null) {
        break missingId;
      }

      id = R.id.blogTrackCountTv;
      TextView blogTrackCountTv = ViewBindings.findChildViewById(rootView, id);
      if (blogTrackCountTv == null) {
        break missingId;
      }

      // This lookup succeeds only while the stub is still in the hierarchy. Binding a root after
      // the stub has been inflated finds no view for this id and throws.
      id = R.id.carInfoLayoutViewStub;
      ViewStub carInfoLayoutViewStub = ViewBindings.findChildViewById(rootView, id);
      if (carInfoLayoutViewStub == null) {
        break missingId;
      }

      // Needs no null check, because rootView was passed in as non-null. The cast is the step that
      // fails when the root is not a LinearLayout.
      LinearLayout contentRootView = (LinearLayout) rootView;

      // From here on, the lookups follow the same order as the constructor parameters. When
      // several views are missing, only the first one in this order is reported.
      id = R.id.currentSaveEmissionTextView;
      SingleLineAutoFitTextView currentSaveEmissionTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentSaveEmissionTextView == null) {
        break missingId;
      }

      id = R.id.endPoint;
      View endPoint = ViewBindings.findChildViewById(rootView, id);
      if (endPoint == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.mapScreenShotIv;
      ImageView mapScreenShotIv = ViewBindings.findChildViewById(rootView, id);
      if (mapScreenShotIv == null) {
        break missingId;
      }

      id = R.id.qrCodeIv;
      ImageView qrCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIv == null) {
        break missingId;
      }

      id = R.id.recommendationText;
      TextView recommendationText = ViewBindings.findChildViewById(rootView, id);
      if (recommendationText == null) {
        break missingId;
      }

      id = R.id.rideBlogContentLayout;
      FrameLayout rideBlogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogContentLayout == null) {
        break missingId;
      }

      id = R.id.rideBlogPreviewBackBtn;
      ImageButton rideBlogPreviewBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogPreviewBackBtn == null) {
        break missingId;
      }

      id = R.id.rideBlogPreviewSaveThumbBtn;
      AppCompatImageView rideBlogPreviewSaveThumbBtn = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogPreviewSaveThumbBtn == null) {
        break missingId;
      }

      id = R.id.rideBlogPublishBtn;
      TextView rideBlogPublishBtn = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogPublishBtn == null) {
        break missingId;
      }

      id = R.id.rideBlogTitleTv;
      AutoSplitFillTextView rideBlogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogTitleTv == null) {
        break missingId;
      }

      // Each numbered placeholder is checked on its own rather than in a loop over ids. That keeps
      // each one's type and its error message exact.
      id = R.id.rideDataPlaceHolder1;
      TextView rideDataPlaceHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (rideDataPlaceHolder1 == null) {
        break missingId;
      }

      id = R.id.rideDataPlaceHolder2;
      TextView rideDataPlaceHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (rideDataPlaceHolder2 == null) {
        break missingId;
      }

      id = R.id.rideDataPlaceHolder3;
      TextView rideDataPlaceHolder3 = ViewBindings.findChildViewById(rootView, id);
      if (rideDataPlaceHolder3 == null) {
        break missingId;
      }

      id = R.id.rideDataPlaceHolderLabelTv1;
      TextView rideDataPlaceHolderLabelTv1 = ViewBindings.findChildViewById(rootView, id);
      if (rideDataPlaceHolderLabelTv1 == null) {
        break missingId;
      }

      id = R.id.rideDataPlaceHolderLabelTv2;
      TextView rideDataPlaceHolderLabelTv2 = ViewBindings.findChildViewById(rootView, id);
      if (rideDataPlaceHolderLabelTv2 == null) {
        break missingId;
      }

      id = R.id.rideDataPlaceHolderLabelTv3;
      TextView rideDataPlaceHolderLabelTv3 = ViewBindings.findChildViewById(rootView, id);
      if (rideDataPlaceHolderLabelTv3 == null) {
        break missingId;
      }

      id = R.id.saveEmissionLayout;
      FrameLayout saveEmissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveEmissionLayout == null) {
        break missingId;
      }

      // The scroll view is looked up by id like any other child, so it must sit under the root and
      // not be the root itself.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.startPoint;
      View startPoint = ViewBindings.findChildViewById(rootView, id);
      if (startPoint == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.totalSaveEmissionTextView;
      TextView totalSaveEmissionTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalSaveEmissionTextView == null) {
        break missingId;
      }

      id = R.id.userBackgroundIv;
      AppCompatImageView userBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (userBackgroundIv == null) {
        break missingId;
      }

      id = R.id.userHeadPortraitIv;
      ImageView userHeadPortraitIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeadPortraitIv == null) {
        break missingId;
      }

      id = R.id.userHeadPortraitIv2;
      ImageView userHeadPortraitIv2 = ViewBindings.findChildViewById(rootView, id);
      if (userHeadPortraitIv2 == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Casts rootView a second time for the root field. The result is the same object already
      // stored as contentRootView.
      return new RideBlogPreviewActivityBinding((LinearLayout) rootView, blogContentTv, blogDateTv,
          blogEndLocationTv, blogImagesView, blogRidingTimeTv, blogStartLocationTv,
          blogTotalMileageTv, blogTrackCountTv, carInfoLayoutViewStub, contentRootView,
          currentSaveEmissionTextView, endPoint, mapLayout, mapScreenShotIv, qrCodeIv,
          recommendationText, rideBlogContentLayout, rideBlogPreviewBackBtn,
          rideBlogPreviewSaveThumbBtn, rideBlogPublishBtn, rideBlogTitleTv, rideDataPlaceHolder1,
          rideDataPlaceHolder2, rideDataPlaceHolder3, rideDataPlaceHolderLabelTv1,
          rideDataPlaceHolderLabelTv2, rideDataPlaceHolderLabelTv3, saveEmissionLayout, scrollView,
          startPoint, titleBarLayout, totalSaveEmissionTextView, userBackgroundIv,
          userHeadPortraitIv, userHeadPortraitIv2, userNameTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package, type
    // and entry name, so the message is readable without looking the id up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent. The layout's root therefore gets no layout parameters from a
   * container, and nothing is attached.
   */
  @NonNull
  public static RideBlogPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideBlogPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout parameters for the root's
    // layout attributes. Adding the view happens only in the next step.
    View root = inflater.inflate(R.layout.ride_blog_preview_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind gets the inflated root, not parent, so getRoot returns the layout's own LinearLayout
    // even when it was added to parent.
    return bind(root);
  }
}

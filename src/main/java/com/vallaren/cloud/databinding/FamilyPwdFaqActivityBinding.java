/*
 * Binds the family_pwd_faq_activity layout: three step images, three step titles, a heading, a
 * hint container and an included title bar. inflate builds the view tree and delegates to bind.
 * bind resolves every required view by ID in a fixed order and fails on the first one absent. The
 * resulting fields are final references into that single tree.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class FamilyPwdFaqActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat hintLayout;

  @NonNull
  public final AppCompatImageView step1Image;

  @NonNull
  public final AppCompatImageView step2Image;

  @NonNull
  public final AppCompatImageView step3Image;

  /**
   * This is the root view itself, cast in bind, and not a separate child; it is identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView step1TitleText;

  @NonNull
  public final TextView step2TitleText;

  @NonNull
  public final TextView step3TitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Wraps the view with ID titleLayout in its own binding, so title bar children are reached
   * through this object.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleBar;

  private FamilyPwdFaqActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat hintLayout, @NonNull AppCompatImageView step1Image,
      @NonNull AppCompatImageView step2Image, @NonNull AppCompatImageView step3Image,
      @NonNull ConstraintLayout contentLayout, @NonNull BaseTitlebarNewBinding titleBar,
      @NonNull TextView step1TitleText, @NonNull TextView step2TitleText,
      @NonNull TextView step3TitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.hintLayout = hintLayout;
    this.step1Image = step1Image;
    this.step2Image = step2Image;
    this.step3Image = step3Image;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.step1TitleText = step1TitleText;
    this.step2TitleText = step2TitleText;
    this.step3TitleText = step3TitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyPwdFaqActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the layout is inflated with no parent and left detached for the caller
    // to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyPwdFaqActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only shapes layout params. The explicit
    // addView then attaches the root, and bind receives that root.
    View root = inflater.inflate(R.layout.family_pwd_faq_activity, parent, false);
    // attachToParent set to true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyPwdFaqActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks here with id set to the view just searched. For example, a missing
    // ivStep2 stops the lookups before ivStep3 and names ivStep2.
    missingId: {
      id = R.id.clHint;
      LinearLayoutCompat hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.ivStep1;
      AppCompatImageView step1Image = ViewBindings.findChildViewById(rootView, id);
      if (step1Image == null) {
        break missingId;
      }

      id = R.id.ivStep2;
      AppCompatImageView step2Image = ViewBindings.findChildViewById(rootView, id);
      if (step2Image == null) {
        break missingId;
      }

      id = R.id.ivStep3;
      AppCompatImageView step3Image = ViewBindings.findChildViewById(rootView, id);
      if (step3Image == null) {
        break missingId;
      }

      // A ClassCastException is thrown if the root is not a ConstraintLayout. It only happens
      // after clHint and the three step images were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.tvStepTitle1;
      TextView step1TitleText = ViewBindings.findChildViewById(rootView, id);
      if (step1TitleText == null) {
        break missingId;
      }

      id = R.id.tvStepTitle2;
      TextView step2TitleText = ViewBindings.findChildViewById(rootView, id);
      if (step2TitleText == null) {
        break missingId;
      }

      id = R.id.tvStepTitle3;
      TextView step3TitleText = ViewBindings.findChildViewById(rootView, id);
      if (step3TitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter list, where titleBar comes before the step
      // title texts, unlike the field order; keep both in step when adding a view.
      return new FamilyPwdFaqActivityBinding((ConstraintLayout) rootView, hintLayout, step1Image,
          step2Image, step3Image, contentLayout, binding_titleLayout, step1TitleText, step2TitleText,
          step3TitleText, titleText);
    }
    // Only a break reaches this point. The message carries the full resource name of the first
    // missing view, such as one ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

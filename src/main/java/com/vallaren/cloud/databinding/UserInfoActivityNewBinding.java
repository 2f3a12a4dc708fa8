/*
 * Binds the user_info_activity_new layout to typed fields. The layout has a ConstraintLayout root
 * with a NestedScrollView, eleven ButtonLayout rows, three TextViews, two ImageViews, a
 * StatusBarView, ten plain Views and a nested title bar binding. The inflate overloads inflate the
 * layout and pass the root to bind, which looks up all twenty-eight views plus the title bar root
 * in one fixed order. Only when every lookup succeeds does bind call the private constructor.
 * Otherwise it throws a NullPointerException that names the first id it failed to find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.compat.StatusBarView;

/**
 * All thirty fields are final and set once, so the references never change after bind returns.
 */
public final class UserInfoActivityNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.content_layout. Several ids in this layout are snake_case while their fields
   * are camelCase, so renaming an id in the layout also changes the R.id name that bind must use.
   */
  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final TextView extraInfoTipsTv;

  /**
   * The eleven ButtonLayout fields share one type, which matters for argument order in the
   * constructor call.
   */
  @NonNull
  public final ButtonLayout goPurposeLayout;

  @NonNull
  public final ButtonLayout hasCarLayout;

  @NonNull
  public final TextView headImgTv;

  @NonNull
  public final ButtonLayout incomeLayout;

  @NonNull
  public final ButtonLayout professionLayout;

  @NonNull
  public final ButtonLayout signatureLayout;

  /**
   * Bound from R.id.status_bar, not from an id spelled like the field.
   */
  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ButtonLayout updateBirthdayLayout;

  @NonNull
  public final ButtonLayout updateEmailLayout;

  @NonNull
  public final ButtonLayout updateGenderLayout;

  @NonNull
  public final ButtonLayout updateNickNameLayout;

  @NonNull
  public final ButtonLayout updatePhoneLayout;

  @NonNull
  public final ButtonLayout updateRealNameLayout;

  /**
   * Holds the binding that BaseTitlebarNewBinding.bind builds from the view under
   * R.id.update_user_title, not the view itself.
   */
  @NonNull
  public final BaseTitlebarNewBinding updateUserTitle;

  @NonNull
  public final TextView userInfoPublicTipsTv;

  /**
   * userLine1 through userLine10 are plain Views bound from user_line1 to user_line10, so a view
   * of any class under those ids matches.
   */
  @NonNull
  public final View userLine1;

  @NonNull
  public final View userLine10;

  @NonNull
  public final View userLine2;

  @NonNull
  public final View userLine3;

  @NonNull
  public final View userLine4;

  @NonNull
  public final View userLine5;

  @NonNull
  public final View userLine6;

  @NonNull
  public final View userLine7;

  @NonNull
  public final View userLine8;

  @NonNull
  public final View userLine9;

  /**
   * Bound from R.id.user_photo; userPhotoArrow below comes from R.id.user_photo_arrow.
   */
  @NonNull
  public final ImageView userPhoto;

  @NonNull
  public final ImageView userPhotoArrow;

  /**
   * Takes twenty-nine arguments after the root. Since many share a type, such as the ButtonLayouts
   * and the ten line Views, swapping two arguments in the call from bind still compiles and
   * silently binds the wrong view.
   */
  private UserInfoActivityNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView contentLayout, @NonNull TextView extraInfoTipsTv,
      @NonNull ButtonLayout goPurposeLayout, @NonNull ButtonLayout hasCarLayout,
      @NonNull TextView headImgTv, @NonNull ButtonLayout incomeLayout,
      @NonNull ButtonLayout professionLayout, @NonNull ButtonLayout signatureLayout,
      @NonNull StatusBarView statusBar, @NonNull ButtonLayout updateBirthdayLayout,
      @NonNull ButtonLayout updateEmailLayout, @NonNull ButtonLayout updateGenderLayout,
      @NonNull ButtonLayout updateNickNameLayout, @NonNull ButtonLayout updatePhoneLayout,
      @NonNull ButtonLayout updateRealNameLayout, @NonNull BaseTitlebarNewBinding updateUserTitle,
      @NonNull TextView userInfoPublicTipsTv, @NonNull View userLine1, @NonNull View userLine10,
      @NonNull View userLine2, @NonNull View userLine3, @NonNull View userLine4,
      @NonNull View userLine5, @NonNull View userLine6, @NonNull View userLine7,
      @NonNull View userLine8, @NonNull View userLine9, @NonNull ImageView userPhoto,
      @NonNull ImageView userPhotoArrow) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.extraInfoTipsTv = extraInfoTipsTv;
    this.goPurposeLayout = goPurposeLayout;
    this.hasCarLayout = hasCarLayout;
    this.headImgTv = headImgTv;
    this.incomeLayout = incomeLayout;
    this.professionLayout = professionLayout;
    this.signatureLayout = signatureLayout;
    this.statusBar = statusBar;
    this.updateBirthdayLayout = updateBirthdayLayout;
    this.updateEmailLayout = updateEmailLayout;
    this.updateGenderLayout = updateGenderLayout;
    this.updateNickNameLayout = updateNickNameLayout;
    this.updatePhoneLayout = updatePhoneLayout;
    this.updateRealNameLayout = updateRealNameLayout;
    this.updateUserTitle = updateUserTitle;
    this.userInfoPublicTipsTv = userInfoPublicTipsTv;
    this.userLine1 = userLine1;
    this.userLine10 = userLine10;
    this.userLine2 = userLine2;
    this.userLine3 = userLine3;
    this.userLine4 = userLine4;
    this.userLine5 = userLine5;
    this.userLine6 = userLine6;
    this.userLine7 = userLine7;
    this.userLine8 = userLine8;
    this.userLine9 = userLine9;
    this.userPhoto = userPhoto;
    this.userPhotoArrow = userPhotoArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. Attaching happens separately below, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_info_activity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed bind leaves the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static UserInfoActivityNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, and id holds the one last
      // tried when a break leaves the block.
      id = R.id.content_layout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.extraInfoTipsTv;
      TextView extraInfoTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoTipsTv == null) {
        break missingId;
      }

      id = R.id.goPurposeLayout;
      ButtonLayout goPurposeLayout = ViewBindings.findChildViewById(rootView, id);
      if (goPurposeLayout == null) {
        break missingId;
      }

      id = R.id.hasCarLayout;
      ButtonLayout hasCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasCarLayout == null) {
        break missingId;
      }

      // The TextView field headImgTv is bound from R.id.head_img_tv.
      id = R.id.head_img_tv;
      TextView headImgTv = ViewBindings.findChildViewById(rootView, id);
      if (headImgTv == null) {
        break missingId;
      }

      id = R.id.incomeLayout;
      ButtonLayout incomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeLayout == null) {
        break missingId;
      }

      id = R.id.professionLayout;
      ButtonLayout professionLayout = ViewBindings.findChildViewById(rootView, id);
      if (professionLayout == null) {
        break missingId;
      }

      id = R.id.signatureLayout;
      ButtonLayout signatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (signatureLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.updateBirthdayLayout;
      ButtonLayout updateBirthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateBirthdayLayout == null) {
        break missingId;
      }

      id = R.id.updateEmailLayout;
      ButtonLayout updateEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateEmailLayout == null) {
        break missingId;
      }

      id = R.id.updateGenderLayout;
      ButtonLayout updateGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateGenderLayout == null) {
        break missingId;
      }

      id = R.id.updateNickNameLayout;
      ButtonLayout updateNickNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateNickNameLayout == null) {
        break missingId;
      }

      id = R.id.updatePhoneLayout;
      ButtonLayout updatePhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (updatePhoneLayout == null) {
        break missingId;
      }

      id = R.id.updateRealNameLayout;
      ButtonLayout updateRealNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateRealNameLayout == null) {
        break missingId;
      }

      id = R.id.update_user_title;
      // Looked up as a plain View because it is passed on to BaseTitlebarNewBinding.bind rather
      // than stored.
      View updateUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateUserTitle == null) {
        break missingId;
      }
      // The nested binding is built here, mid-sequence. If a later lookup fails, it is discarded
      // with everything else, and any exception it throws stops binding before the remaining
      // lookups.
      BaseTitlebarNewBinding binding_updateUserTitle = BaseTitlebarNewBinding.bind(updateUserTitle);

      id = R.id.user_info_public_tips_tv;
      TextView userInfoPublicTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (userInfoPublicTipsTv == null) {
        break missingId;
      }

      // Order follows the field names, so user_line10 is tried before user_line2. If both are
      // missing, the message names user_line10.
      id = R.id.user_line1;
      View userLine1 = ViewBindings.findChildViewById(rootView, id);
      if (userLine1 == null) {
        break missingId;
      }

      id = R.id.user_line10;
      View userLine10 = ViewBindings.findChildViewById(rootView, id);
      if (userLine10 == null) {
        break missingId;
      }

      id = R.id.user_line2;
      View userLine2 = ViewBindings.findChildViewById(rootView, id);
      if (userLine2 == null) {
        break missingId;
      }

      id = R.id.user_line3;
      View userLine3 = ViewBindings.findChildViewById(rootView, id);
      if (userLine3 == null) {
        break missingId;
      }

      id = R.id.user_line4;
      View userLine4 = ViewBindings.findChildViewById(rootView, id);
      if (userLine4 == null) {
        break missingId;
      }

      id = R.id.user_line5;
      View userLine5 = ViewBindings.findChildViewById(rootView, id);
      if (userLine5 == null) {
        break missingId;
      }

      id = R.id.user_line6;
      View userLine6 = ViewBindings.findChildViewById(rootView, id);
      if (userLine6 == null) {
        break missingId;
      }

      id = R.id.user_line7;
      View userLine7 = ViewBindings.findChildViewById(rootView, id);
      if (userLine7 == null) {
        break missingId;
      }

      id = R.id.user_line8;
      View userLine8 = ViewBindings.findChildViewById(rootView, id);
      if (userLine8 == null) {
        break missingId;
      }

      id = R.id.user_line9;
      View userLine9 = ViewBindings.findChildViewById(rootView, id);
      if (userLine9 == null) {
        break missingId;
      }

      id = R.id.user_photo;
      ImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      id = R.id.user_photo_arrow;
      ImageView userPhotoArrow = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoArrow == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups succeed, so a root of another class
      // fails with ClassCastException rather than with the missing-view error.
      return new UserInfoActivityNewBinding((ConstraintLayout) rootView, contentLayout,
          extraInfoTipsTv, goPurposeLayout, hasCarLayout, headImgTv, incomeLayout, professionLayout,
          signatureLayout, statusBar, updateBirthdayLayout, updateEmailLayout, updateGenderLayout,
          updateNickNameLayout, updatePhoneLayout, updateRealNameLayout, binding_updateUserTitle,
          userInfoPublicTipsTv, userLine1, userLine10, userLine2, userLine3, userLine4, userLine5,
          userLine6, userLine7, userLine8, userLine9, userPhoto, userPhotoArrow);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name for the
    // failed id, or throws Resources.NotFoundException if these resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

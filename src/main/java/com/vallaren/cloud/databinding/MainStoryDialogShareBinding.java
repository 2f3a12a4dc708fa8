/*
 * Binds the main_story_dialog_share layout by finding thirteen child views under a
 * ConstraintLayout root and keeping each in a final public field, typed as the layout declares it,
 * including the app's CircleImageView and a ConstraintLayout Group. inflate builds the tree from
 * the resource and hands it to bind; bind can also be called directly on a tree inflated
 * elsewhere. All thirteen lookups must succeed before the private constructor is called, so a
 * returned binding has every field set, and the first absent child stops binding with a
 * NullPointerException carrying its resource name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.CircleImageView;

public final class MainStoryDialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bgCarList;

  @NonNull
  public final Group groupMandC;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final LinearLayout llCarList;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTotalCarbon;

  @NonNull
  public final TextView tvTotalCarbonValue;

  @NonNull
  public final TextView tvTotalMileage;

  @NonNull
  public final TextView tvTotalMileageValue;

  private MainStoryDialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull View bgCarList,
      @NonNull Group groupMandC, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivHint,
      @NonNull LinearLayout llCarList, @NonNull RelativeLayout rlAvatar,
      @NonNull RelativeLayout rlCode, @NonNull ImageView shareImage, @NonNull TextView tvNickName,
      @NonNull TextView tvTotalCarbon, @NonNull TextView tvTotalCarbonValue,
      @NonNull TextView tvTotalMileage, @NonNull TextView tvTotalMileageValue) {
    this.root = rootView;
    this.bgCarList = bgCarList;
    this.groupMandC = groupMandC;
    this.ivAvatar = ivAvatar;
    this.ivHint = ivHint;
    this.llCarList = llCarList;
    this.rlAvatar = rlAvatar;
    this.rlCode = rlCode;
    this.shareImage = shareImage;
    this.tvNickName = tvNickName;
    this.tvTotalCarbon = tvTotalCarbon;
    this.tvTotalCarbonValue = tvTotalCarbonValue;
    this.tvTotalMileage = tvTotalMileage;
    this.tvTotalMileageValue = tvTotalMileageValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainStoryDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no layout parameters, so the caller
    // must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStoryDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done by the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_story_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStoryDialogShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order and id is overwritten before each, so with bgCarList present
      // but groupMandC absent the message names groupMandC.
      id = R.id.bgCarList;
      View bgCarList = ViewBindings.findChildViewById(rootView, id);
      if (bgCarList == null) {
        break missingId;
      }

      id = R.id.groupMandC;
      // findChildViewById infers its return type from this variable, so a child whose real class
      // differs fails with a ClassCastException at this assignment rather than being reported as
      // missing.
      Group groupMandC = ViewBindings.findChildViewById(rootView, id);
      if (groupMandC == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivHint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.llCarList;
      LinearLayout llCarList = ViewBindings.findChildViewById(rootView, id);
      if (llCarList == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rlCode;
      RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.shareImage;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTotalCarbon;
      TextView tvTotalCarbon = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCarbon == null) {
        break missingId;
      }

      id = R.id.tvTotalCarbonValue;
      TextView tvTotalCarbonValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCarbonValue == null) {
        break missingId;
      }

      id = R.id.tvTotalMileage;
      TextView tvTotalMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMileage == null) {
        break missingId;
      }

      id = R.id.tvTotalMileageValue;
      TextView tvTotalMileageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMileageValue == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException.
      return new MainStoryDialogShareBinding((ConstraintLayout) rootView, bgCarList, groupMandC,
          ivAvatar, ivHint, llCarList, rlAvatar, rlCode, shareImage, tvNickName, tvTotalCarbon,
          tvTotalCarbonValue, tvTotalMileage, tvTotalMileageValue);
    }
    // Only a break reaches here, so id is always the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

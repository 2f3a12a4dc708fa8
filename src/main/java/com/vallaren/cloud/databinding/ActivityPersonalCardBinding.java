/*
 * Gives typed access to the twelve named views of the activity_personal_card layout under its
 * ConstraintLayout root, several of them custom widget types from this app and other packages.
 * Callers get an instance from inflate, which builds the layout and delegates to bind, or from
 * bind on a view inflated elsewhere. bind requires every id to be present. The first absent one
 * aborts with a NullPointerException naming it, and no partial binding is ever returned.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.CircleImageView;
import com.view.BGAFlowLayout;
import com.view.NiuTitleBar;

public final class ActivityPersonalCardBinding implements ViewBinding {
  /**
   * The layout's root; unlike the public fields, it is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLogo;

  /**
   * Typed as CircleImageView, so the generic lookup assigns that type directly, and a view of
   * another class under image_photo fails at that assignment with a ClassCastException.
   */
  @NonNull
  public final CircleImageView imagePhoto;

  @NonNull
  public final RelativeLayout imagePhotoLayout;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutHead;

  @NonNull
  public final RelativeLayout radioHeadLayout;

  @NonNull
  public final NiuTitleBar titleBar;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final BGAFlowLayout userTagLayout;

  private ActivityPersonalCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageLogo, @NonNull CircleImageView imagePhoto,
      @NonNull RelativeLayout imagePhotoLayout, @NonNull ImageView ivQr,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutHead,
      @NonNull RelativeLayout radioHeadLayout, @NonNull NiuTitleBar titleBar,
      @NonNull TextView tvBottom, @NonNull TextView tvName, @NonNull TextView tvTag,
      @NonNull BGAFlowLayout userTagLayout) {
    this.rootView = rootView;
    this.imageLogo = imageLogo;
    this.imagePhoto = imagePhoto;
    this.imagePhotoLayout = imagePhotoLayout;
    this.ivQr = ivQr;
    this.layoutContent = layoutContent;
    this.layoutHead = layoutHead;
    this.radioHeadLayout = radioHeadLayout;
    this.titleBar = titleBar;
    this.tvBottom = tvBottom;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.userTagLayout = userTagLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that inflate returns the layout root itself, which bind must
    // receive. Passing attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_personal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    // Lookups run in field order and id is reassigned before each, so a break leaves id at the
    // failing view. With image_logo and image_photo present but image_photo_layout absent, the
    // exception names image_photo_layout.
    missingId: {
      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.image_photo;
      CircleImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.image_photo_layout;
      RelativeLayout imagePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagePhotoLayout == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_head;
      ConstraintLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.radio_head_layout;
      RelativeLayout radioHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioHeadLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Like imagePhoto, a view of another class under title_bar throws ClassCastException here
      // rather than yielding null.
      NiuTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.userTagLayout;
      BGAFlowLayout userTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (userTagLayout == null) {
        break missingId;
      }

      // All twelve views were found; the root is cast to ConstraintLayout, matching the declared
      // type of rootView and getRoot.
      return new ActivityPersonalCardBinding((ConstraintLayout) rootView, imageLogo, imagePhoto,
          imagePhotoLayout, ivQr, layoutContent, layoutHead, radioHeadLayout, titleBar, tvBottom,
          tvName, tvTag, userTagLayout);
    }
    // Reached only by a break; id is the first id that was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the cycling_share_activity layout, a ConstraintLayout screen that holds map and track
 * thumbnail views, avatar and nickname texts, ride and tree data blocks with their Groups, share
 * images, a status bar view and an included title bar. inflate builds the tree and passes it to
 * bind. bind walks the required ids in a fixed order, wraps the included title bar in
 * BaseTitlebarNewBinding, and either returns a binding with every field set or throws, naming the
 * first id it could not find. The private constructor is the only place the fields are set, and
 * only bind calls it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.vallaren.cloud.modules.cycling.view.TrackCoreInfoLayout;
import com.vallaren.cloud.modules.cycling.view.TrackThumbnailView;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.vallaren.cloud.view.CircleImageView;

public final class CyclingShareActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carImageIv;

  /**
   * clBg is not a child of the root but the root itself, so it shares its object with rootView.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clShareView;

  /**
   * These are ConstraintLayout Group helpers, so setting visibility on one applies it to each view
   * the layout lists as a member of that group.
   */
  @NonNull
  public final Group groupRide;

  @NonNull
  public final Group groupTree;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivShareLogo;

  @NonNull
  public final ImageView ivShareMap;

  @NonNull
  public final ImageView ivShareMode;

  @NonNull
  public final ImageView ivSharePhoto;

  @NonNull
  public final ImageView ivShareQrCode;

  @NonNull
  public final ImageView ivTreeImg;

  @NonNull
  public final LinearLayout llShareCoreInfo;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final RelativeLayout rlRideData;

  @NonNull
  public final RelativeLayout rlTreeData;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TrackCoreInfoLayout tiLayout;

  /**
   * This field is the typed binding of the included title bar rather than its root view, so the
   * title bar's children are reached through its own fields.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  @NonNull
  public final TrackThumbnailView ttvView;

  @NonNull
  public final TextView tvAccSpeedTitle;

  @NonNull
  public final TextView tvAccSpeedValue;

  @NonNull
  public final TextView tvCarNick;

  @NonNull
  public final TextView tvRideData;

  @NonNull
  public final TextView tvShareHint;

  @NonNull
  public final TextView tvTreeData;

  @NonNull
  public final TextView tvUserNick;

  /**
   * Each reference is stored exactly as given, with no checks here, because bind has already
   * rejected every null lookup before calling this constructor.
   */
  private CyclingShareActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carImageIv, @NonNull ConstraintLayout clBg,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clShareView,
      @NonNull Group groupRide, @NonNull Group groupTree, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivShareLogo, @NonNull ImageView ivShareMap, @NonNull ImageView ivShareMode,
      @NonNull ImageView ivSharePhoto, @NonNull ImageView ivShareQrCode,
      @NonNull ImageView ivTreeImg, @NonNull LinearLayout llShareCoreInfo,
      @NonNull FrameLayout mapLayout, @NonNull RelativeLayout rlRideData,
      @NonNull RelativeLayout rlTreeData, @NonNull StatusBarView statusBar,
      @NonNull TrackCoreInfoLayout tiLayout, @NonNull BaseTitlebarNewBinding titleLayout,
      @NonNull TrackThumbnailView ttvView, @NonNull TextView tvAccSpeedTitle,
      @NonNull TextView tvAccSpeedValue, @NonNull TextView tvCarNick, @NonNull TextView tvRideData,
      @NonNull TextView tvShareHint, @NonNull TextView tvTreeData, @NonNull TextView tvUserNick) {
    this.rootView = rootView;
    this.carImageIv = carImageIv;
    this.clBg = clBg;
    this.clMain = clMain;
    this.clShareView = clShareView;
    this.groupRide = groupRide;
    this.groupTree = groupTree;
    this.ivAvatar = ivAvatar;
    this.ivShareLogo = ivShareLogo;
    this.ivShareMap = ivShareMap;
    this.ivShareMode = ivShareMode;
    this.ivSharePhoto = ivSharePhoto;
    this.ivShareQrCode = ivShareQrCode;
    this.ivTreeImg = ivTreeImg;
    this.llShareCoreInfo = llShareCoreInfo;
    this.mapLayout = mapLayout;
    this.rlRideData = rlRideData;
    this.rlTreeData = rlTreeData;
    this.statusBar = statusBar;
    this.tiLayout = tiLayout;
    this.titleLayout = titleLayout;
    this.ttvView = ttvView;
    this.tvAccSpeedTitle = tvAccSpeedTitle;
    this.tvAccSpeedValue = tvAccSpeedValue;
    this.tvCarNick = tvCarNick;
    this.tvRideData = tvRideData;
    this.tvShareHint = tvShareHint;
    this.tvTreeData = tvTreeData;
    this.tvUserNick = tvUserNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyclingShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the ConstraintLayout root for bind
    // rather than the parent; the parent, if any, only supplies layout params. If attachToParent
    // is true, parent must be non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.cycling_share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root, because it is cast twice and every id is
   * searched for beneath it.
   */
  @NonNull
  public static CyclingShareActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each lookup sets id before it searches, so a break from anywhere in this block leaves id
    // naming the view that was not found. Views are checked in this order, so only the first
    // missing one is ever reported.
    missingId: {
      id = R.id.carImageIv;
      ImageView carImageIv = ViewBindings.findChildViewById(rootView, id);
      if (carImageIv == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the carImageIv check but before any later lookups run.
      ConstraintLayout clBg = (ConstraintLayout) rootView;

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clShareView;
      ConstraintLayout clShareView = ViewBindings.findChildViewById(rootView, id);
      if (clShareView == null) {
        break missingId;
      }

      id = R.id.groupRide;
      // Group helpers are found by id like any other child, so a layout without the groupRide
      // helper fails bind just as a missing visible view would.
      Group groupRide = ViewBindings.findChildViewById(rootView, id);
      if (groupRide == null) {
        break missingId;
      }

      id = R.id.groupTree;
      Group groupTree = ViewBindings.findChildViewById(rootView, id);
      if (groupTree == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivShareLogo;
      ImageView ivShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLogo == null) {
        break missingId;
      }

      id = R.id.ivShareMap;
      ImageView ivShareMap = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMap == null) {
        break missingId;
      }

      id = R.id.ivShareMode;
      ImageView ivShareMode = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMode == null) {
        break missingId;
      }

      id = R.id.ivSharePhoto;
      ImageView ivSharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePhoto == null) {
        break missingId;
      }

      id = R.id.ivShareQrCode;
      ImageView ivShareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQrCode == null) {
        break missingId;
      }

      id = R.id.ivTreeImg;
      ImageView ivTreeImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTreeImg == null) {
        break missingId;
      }

      id = R.id.llShareCoreInfo;
      LinearLayout llShareCoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (llShareCoreInfo == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.rlRideData;
      RelativeLayout rlRideData = ViewBindings.findChildViewById(rootView, id);
      if (rlRideData == null) {
        break missingId;
      }

      id = R.id.rlTreeData;
      RelativeLayout rlTreeData = ViewBindings.findChildViewById(rootView, id);
      if (rlTreeData == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tiLayout;
      TrackCoreInfoLayout tiLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // The included title bar is found as a plain View, because its typed wrapper is built from
      // it on the next step.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar binding is built before the remaining lookups. It is therefore created even
      // when a later id, such as ttvView, turns out to be missing and bind throws.
      BaseTitlebarNewBinding titleLayoutBinding = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.ttvView;
      TrackThumbnailView ttvView = ViewBindings.findChildViewById(rootView, id);
      if (ttvView == null) {
        break missingId;
      }

      id = R.id.tvAccSpeedTitle;
      TextView tvAccSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccSpeedTitle == null) {
        break missingId;
      }

      id = R.id.tvAccSpeedValue;
      TextView tvAccSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccSpeedValue == null) {
        break missingId;
      }

      id = R.id.tvCarNick;
      TextView tvCarNick = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNick == null) {
        break missingId;
      }

      id = R.id.tvRideData;
      TextView tvRideData = ViewBindings.findChildViewById(rootView, id);
      if (tvRideData == null) {
        break missingId;
      }

      id = R.id.tvShareHint;
      TextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      id = R.id.tvTreeData;
      TextView tvTreeData = ViewBindings.findChildViewById(rootView, id);
      if (tvTreeData == null) {
        break missingId;
      }

      id = R.id.tvUserNick;
      TextView tvUserNick = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNick == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as clBg, which matches the
      // earlier cast of the same view.
      return new CyclingShareActivityBinding((ConstraintLayout) rootView, carImageIv,
          (ConstraintLayout) rootView, clMain, clShareView, groupRide, groupTree, ivAvatar,
          ivShareLogo, ivShareMap, ivShareMode, ivSharePhoto, ivShareQrCode, ivTreeImg,
          llShareCoreInfo, mapLayout, rlRideData, rlTreeData, statusBar, tiLayout, titleLayoutBinding,
          ttvView, tvAccSpeedTitle, tvAccSpeedValue, tvCarNick, tvRideData, tvShareHint,
          tvTreeData, tvUserNick);
    }
    // This line is reached only through a break. For example, with tvShareHint absent but every
    // earlier view present, id holds R.id.tvShareHint, and getResourceName turns it into a
    // package:type/entry string ending in id/tvShareHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_circle_friend layout for a container that already exists: its views are inflated
 * straight into the given parent, and that parent becomes the binding root. bind then resolves
 * eight children by id in a fixed order, from the content text through the status button, header,
 * avatar, identity badge, head layout, name and owner text. It returns the binding or throws with
 * the first missing id. Because the root is the caller's container, getRoot returns a plain View
 * rather than a layout type.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.BadgeDisplayView;
import com.vallaren.cloud.modules.community.view.CircleBtnStatusView;

import java.util.Objects;

public final class ItemCircleFriendBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; through inflate it is the caller's parent, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView CiecleContent;

  @NonNull
  public final CircleBtnStatusView btnCircleStatus;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ImageFilterView ivCircleAvatar;

  @NonNull
  public final BadgeDisplayView ivUserIdentity;

  @NonNull
  public final LinearLayout llCircleHead;

  @NonNull
  public final TextView tvCircleName;

  @NonNull
  public final TextView tvOwner;

  private ItemCircleFriendBinding(@NonNull View rootView, @NonNull TextView CiecleContent,
      @NonNull CircleBtnStatusView btnCircleStatus, @NonNull ConstraintLayout headLayout,
      @NonNull ImageFilterView ivCircleAvatar, @NonNull BadgeDisplayView ivUserIdentity,
      @NonNull LinearLayout llCircleHead, @NonNull TextView tvCircleName,
      @NonNull TextView tvOwner) {
    this.rootView = rootView;
    this.CiecleContent = CiecleContent;
    this.btnCircleStatus = btnCircleStatus;
    this.headLayout = headLayout;
    this.ivCircleAvatar = ivCircleAvatar;
    this.ivUserIdentity = ivUserIdentity;
    this.llCircleHead = llCircleHead;
    this.tvCircleName = tvCircleName;
    this.tvOwner = tvOwner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleFriendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Only a parent-taking inflate exists, since the views are added into an existing container. A
    // null parent is rejected up front, so it fails here with a NullPointerException carrying the
    // message parent instead of inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent immediately; calling this
    // twice on the same parent adds a second set of views.
    inflater.inflate(R.layout.item_circle_friend, parent);
    // Binding against parent works because the new views now sit among its descendants.
    return bind(parent);
  }

  @NonNull
  public static ItemCircleFriendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.CiecleContent;
      TextView CiecleContent = ViewBindings.findChildViewById(rootView, id);
      if (CiecleContent == null) {
        break missingId;
      }

      id = R.id.btn_circle_status;
      CircleBtnStatusView btnCircleStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCircleStatus == null) {
        break missingId;
      }

      id = R.id.head_layout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.iv_circle_avatar;
      ImageFilterView ivCircleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_identity;
      BadgeDisplayView ivUserIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIdentity == null) {
        break missingId;
      }

      id = R.id.ll_circle_head;
      LinearLayout llCircleHead = ViewBindings.findChildViewById(rootView, id);
      if (llCircleHead == null) {
        break missingId;
      }

      id = R.id.tv_circle_name;
      TextView tvCircleName = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      // No cast is needed because any View may serve as root, but the lookups still need all eight
      // ids present below it.
      return new ItemCircleFriendBinding(rootView, CiecleContent, btnCircleStatus, headLayout,
          ivCircleAvatar, ivUserIdentity, llCircleHead, tvCircleName, tvOwner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

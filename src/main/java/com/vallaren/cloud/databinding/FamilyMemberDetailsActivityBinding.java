/*
 * Holds references to the views of a LinearLayout-rooted member details screen: two TextView
 * buttons, four ButtonLayout rows, an avatar, name views, and a nested permission panel exposed as
 * its own FamilyMemberAuthorityLayoutBinding. inflate inflates the layout unattached, attaches it
 * if asked, and hands the root to bind; bind can also be called directly on an existing tree. bind
 * looks up eleven children in a fixed order, binds the permission panel as soon as its view is
 * found, and builds the instance only when every lookup succeeds, otherwise throwing with the
 * missing id's name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.CircleImageView;

public final class FamilyMemberDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView deleteBinderBtn;

  @NonNull
  public final ButtonLayout memberBindTimeTv;

  @NonNull
  public final ButtonLayout memberEmailTv;

  @NonNull
  public final ButtonLayout memberExpireTimeTv;

  @NonNull
  public final CircleImageView memberHeadImgIv;

  @NonNull
  public final LinearLayout memberInfoLayout;

  @NonNull
  public final LinearLayout memberNameLayout;

  @NonNull
  public final AppCompatTextView memberNameTv;

  /**
   * Not a view but the binding of the included permission section; its root is the view found
   * under memberPermissionLayout.
   */
  @NonNull
  public final FamilyMemberAuthorityLayoutBinding memberPermissionLayout;

  @NonNull
  public final ButtonLayout memberPhoneTv;

  /**
   * Same object as root, cast from the view given to bind; both fields point at the layout's top
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView updateNickNameBtn;

  private FamilyMemberDetailsActivityBinding(@NonNull LinearLayout root,
      @NonNull TextView deleteBinderBtn, @NonNull ButtonLayout memberBindTimeTv,
      @NonNull ButtonLayout memberEmailTv, @NonNull ButtonLayout memberExpireTimeTv,
      @NonNull CircleImageView memberHeadImgIv, @NonNull LinearLayout memberInfoLayout,
      @NonNull LinearLayout memberNameLayout, @NonNull AppCompatTextView memberNameTv,
      @NonNull FamilyMemberAuthorityLayoutBinding memberPermissionLayout,
      @NonNull ButtonLayout memberPhoneTv, @NonNull LinearLayout rootView,
      @NonNull TextView updateNickNameBtn) {
    this.root = root;
    this.deleteBinderBtn = deleteBinderBtn;
    this.memberBindTimeTv = memberBindTimeTv;
    this.memberEmailTv = memberEmailTv;
    this.memberExpireTimeTv = memberExpireTimeTv;
    this.memberHeadImgIv = memberHeadImgIv;
    this.memberInfoLayout = memberInfoLayout;
    this.memberNameLayout = memberNameLayout;
    this.memberNameTv = memberNameTv;
    this.memberPermissionLayout = memberPermissionLayout;
    this.memberPhoneTv = memberPhoneTv;
    this.rootView = rootView;
    this.updateNickNameBtn = updateNickNameBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FamilyMemberDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand only when attachToParent is true, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.family_member_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberDetailsActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves it naming the absent view for the message at
    // the end.
    int id;
    missingId: {
      id = R.id.deleteBinderBtn;
      TextView deleteBinderBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBinderBtn == null) {
        break missingId;
      }

      id = R.id.memberBindTimeTv;
      ButtonLayout memberBindTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (memberBindTimeTv == null) {
        break missingId;
      }

      id = R.id.memberEmailTv;
      ButtonLayout memberEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (memberEmailTv == null) {
        break missingId;
      }

      id = R.id.memberExpireTimeTv;
      ButtonLayout memberExpireTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (memberExpireTimeTv == null) {
        break missingId;
      }

      id = R.id.memberHeadImgIv;
      CircleImageView memberHeadImgIv = ViewBindings.findChildViewById(rootView, id);
      if (memberHeadImgIv == null) {
        break missingId;
      }

      id = R.id.memberInfoLayout;
      LinearLayout memberInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoLayout == null) {
        break missingId;
      }

      id = R.id.memberNameLayout;
      LinearLayout memberNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberNameLayout == null) {
        break missingId;
      }

      id = R.id.memberNameTv;
      AppCompatTextView memberNameTv = ViewBindings.findChildViewById(rootView, id);
      if (memberNameTv == null) {
        break missingId;
      }

      id = R.id.memberPermissionLayout;
      // Kept as a plain View because its own binding casts it to LinearLayout when bound.
      View memberPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberPermissionLayout == null) {
        break missingId;
      }
      // Binding the nested section here means a view missing inside it throws from
      // FamilyMemberAuthorityLayoutBinding.bind, with that section's id, before memberPhoneTv or
      // updateNickNameBtn are checked.
      FamilyMemberAuthorityLayoutBinding binding_memberPermissionLayout = FamilyMemberAuthorityLayoutBinding.bind(memberPermissionLayout);

      id = R.id.memberPhoneTv;
      ButtonLayout memberPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (memberPhoneTv == null) {
        break missingId;
      }

      // The cast runs before updateNickNameBtn is looked up, so a root that is not a LinearLayout
      // fails with ClassCastException even if that view would be missing too.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.updateNickNameBtn;
      TextView updateNickNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateNickNameBtn == null) {
        break missingId;
      }

      return new FamilyMemberDetailsActivityBinding((LinearLayout) rootView, deleteBinderBtn,
          memberBindTimeTv, memberEmailTv, memberExpireTimeTv, memberHeadImgIv, memberInfoLayout,
          memberNameLayout, memberNameTv, binding_memberPermissionLayout, memberPhoneTv, rootView_,
          updateNickNameBtn);
    }
    // Reached only by a break; getResourceName gives the full name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the user-info screen's head-photo area, avatar image, seven ButtonLayout rows and two
 * plain views into a UserInfoActivity, and nulls all eleven fields on unbind. No click listeners
 * are set here, so unbind has only fields to clear. A missing id or a wrong view type throws
 * IllegalStateException during construction, and a repeated unbind also throws.
 */
package com.vallaren.cloud.modules.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ButtonLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so every id below must be in the layout already
    // attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.mRlHeadPhoto = Utils.findRequiredViewAsType(source, R.id.rl_update_head_photo, "field 'mRlHeadPhoto'", RelativeLayout.class);
    // Requested only as an ImageView, so any ImageView subclass under this id passes the type
    // check.
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.cim_my_info_update_photo, "field 'mCircleImageView'", ImageView.class);
    target.updateNickNameLayout = Utils.findRequiredViewAsType(source, R.id.updateNickNameLayout, "field 'updateNickNameLayout'", ButtonLayout.class);
    target.updateRealNameLayout = Utils.findRequiredViewAsType(source, R.id.updateRealNameLayout, "field 'updateRealNameLayout'", ButtonLayout.class);
    target.updateGenderLayout = Utils.findRequiredViewAsType(source, R.id.updateGenderLayout, "field 'updateGenderLayout'", ButtonLayout.class);
    target.updateBirthdayLayout = Utils.findRequiredViewAsType(source, R.id.updateBirthdayLayout, "field 'updateBirthdayLayout'", ButtonLayout.class);
    target.updatePhoneLayout = Utils.findRequiredViewAsType(source, R.id.updatePhoneLayout, "field 'updatePhoneLayout'", ButtonLayout.class);
    target.updateEmailLayout = Utils.findRequiredViewAsType(source, R.id.updateEmailLayout, "field 'updateEmailLayout'", ButtonLayout.class);
    target.updateMoreLayout = Utils.findRequiredViewAsType(source, R.id.updateMoreLayout, "field 'updateMoreLayout'", ButtonLayout.class);
    // The two line views are taken as plain Views with no cast, so any view type is accepted for
    // them.
    target.moreLayoutLine1 = Utils.findRequiredView(source, R.id.moreLayoutLine1, "field 'moreLayoutLine1'");
    target.moreLayoutLine2 = Utils.findRequiredView(source, R.id.moreLayoutLine2, "field 'moreLayoutLine2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before the field is nulled, so all eleven activity fields can
    // still be cleared below.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlHeadPhoto = null;
    target.mCircleImageView = null;
    target.updateNickNameLayout = null;
    target.updateRealNameLayout = null;
    target.updateGenderLayout = null;
    target.updateBirthdayLayout = null;
    target.updatePhoneLayout = null;
    target.updateEmailLayout = null;
    target.updateMoreLayout = null;
    target.moreLayoutLine1 = null;
    target.moreLayoutLine2 = null;
  }
}

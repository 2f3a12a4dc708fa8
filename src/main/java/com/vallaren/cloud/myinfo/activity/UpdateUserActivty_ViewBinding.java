/*
 * Looks up the avatar image, the nickname, mobile and real-name text views, and the three tappable
 * rows of UpdateUserActivty in a view tree, then stores them in the activity's fields. unbind
 * nulls all seven fields again and may run only once for each binding object, because it clears
 * its own target first.
 */
package com.vallaren.cloud.myinfo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class UpdateUserActivty_ViewBinding implements Unbinder {
  private UpdateUserActivty target;

  @UiThread
  public UpdateUserActivty_ViewBinding(UpdateUserActivty activty) {
    // With no source given, the window's decor view is searched, so setContentView must already
    // have run or the required lookups fail.
    this(activty, activty.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserActivty_ViewBinding(UpdateUserActivty target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given view type; the quoted field name is used
    // only in the error message when it does not.
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.cim_my_info_update_photo, "field 'mCircleImageView'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_my_info_update_nickname, "field 'mNickName'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.tv_my_info_update_mobile, "field 'mMobile'", TextView.class);
    target.mRlHeadPhoto = Utils.findRequiredViewAsType(source, R.id.rl_update_head_photo, "field 'mRlHeadPhoto'", RelativeLayout.class);
    target.mRlNickname = Utils.findRequiredViewAsType(source, R.id.rl_update_nickname, "field 'mRlNickname'", RelativeLayout.class);
    target.mRlRealName = Utils.findRequiredViewAsType(source, R.id.rl_update_realname, "field 'mRlRealName'", RelativeLayout.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_my_info_update_realname, "field 'mTvRealName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserActivty target = this.target;
    // A second unbind call fails here rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleImageView = null;
    target.mNickName = null;
    target.mMobile = null;
    target.mRlHeadPhoto = null;
    target.mRlNickname = null;
    target.mRlRealName = null;
    target.mTvRealName = null;
  }
}

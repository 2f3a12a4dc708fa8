/*
 * Binds the views of BaseLoseDetailActivity. The constructor looks up each id in a source view and
 * assigns the result to the matching field, and unbind clears every field and the held activity.
 * The one-argument constructor uses the activity window's decor view as the source. Unbinding a
 * second time throws IllegalStateException.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.MTextView;

public class BaseLoseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, which also uses it to detect a repeated call.
   */
  private BaseLoseDetailActivity target;

  @UiThread
  public BaseLoseDetailActivity_ViewBinding(BaseLoseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLoseDetailActivity_ViewBinding(BaseLoseDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed; the quoted field name labels the error if the id is
    // absent or of another type.
    target.mRevert = Utils.findRequiredViewAsType(source, R.id.ll_revert_time, "field 'mRevert'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_lose_detail_title, "field 'mTvTitle'", MTextView.class);
    target.mTvPostTime = Utils.findRequiredViewAsType(source, R.id.tv_lose_detail_time, "field 'mTvPostTime'", TextView.class);
    target.mTvRevertTime = Utils.findRequiredViewAsType(source, R.id.tv_lose_revert_time, "field 'mTvRevertTime'", TextView.class);
    target.mTvServiceNo = Utils.findRequiredViewAsType(source, R.id.tv_lose_detail_service_no, "field 'mTvServiceNo'", TextView.class);
    target.mTvMode = Utils.findRequiredViewAsType(source, R.id.tv_lose_detail_service_mode, "field 'mTvMode'", TextView.class);
    target.mTvVechileMode = Utils.findRequiredViewAsType(source, R.id.tv_lose_detail_vechile_mode, "field 'mTvVechileMode'", TextView.class);
    target.mTvSN = Utils.findRequiredViewAsType(source, R.id.tv_lose_detail_sn, "field 'mTvSN'", TextView.class);
    target.mTvFrameNo = Utils.findRequiredViewAsType(source, R.id.tv_lose_detail_frameNo, "field 'mTvFrameNo'", TextView.class);
    target.mTvEngineNo = Utils.findRequiredViewAsType(source, R.id.tv_lose_detail_engineNo, "field 'mTvEngineNo'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_lose_detail_ownerTel, "field 'mTvTel'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.ll_lose_detail_frame, "field 'mFrameLayout'", LinearLayout.class);
    target.mEngineLayout = Utils.findRequiredViewAsType(source, R.id.ll_lose_detail_engineNo, "field 'mEngineLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoseDetailActivity target = this.target;
    // The reference is cleared before the fields, so a second unbind finds null and throws instead
    // of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields bound in the constructor are nulled here, so a view field added there
    // must also be cleared here.
    target.mRevert = null;
    target.mTvTitle = null;
    target.mTvPostTime = null;
    target.mTvRevertTime = null;
    target.mTvServiceNo = null;
    target.mTvMode = null;
    target.mTvVechileMode = null;
    target.mTvSN = null;
    target.mTvFrameNo = null;
    target.mTvEngineNo = null;
    target.mTvTel = null;
    target.mFrameLayout = null;
    target.mEngineLayout = null;
  }
}

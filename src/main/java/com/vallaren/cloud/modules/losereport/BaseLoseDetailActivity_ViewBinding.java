/*
 * Connects the thirteen view fields of BaseLoseDetailActivity to views in the layout by id, and
 * clears them again. The one-argument constructor uses the activity window's decor view as the
 * search root. The two-argument one looks up each id under the given source view and casts it to
 * the field's type. unbind drops the activity reference first, then nulls every field.
 */
package com.vallaren.cloud.modules.losereport;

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
   * The activity being bound; it is null once unbind has run, which marks the binding as cleared.
   */
  private BaseLoseDetailActivity target;

  @UiThread
  public BaseLoseDetailActivity_ViewBinding(BaseLoseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLoseDetailActivity_ViewBinding(BaseLoseDetailActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes findRequiredViewAsType throw, naming the field from
    // the description string, so the layout must contain every one of these ids.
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
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lingers; any later
    // use of these fields in the activity meets null.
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

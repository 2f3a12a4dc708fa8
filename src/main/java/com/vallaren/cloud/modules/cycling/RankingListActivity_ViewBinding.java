/*
 * Binds each view field of RankingListActivity to the view with its id in the layout, and clears
 * those fields again on unbind. The constructors fill all sixteen fields in one pass, and unbind
 * sets them all back to null so the views are no longer held. unbind may be called only once per
 * binding.
 */
package com.vallaren.cloud.modules.cycling;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class RankingListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private RankingListActivity target;

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target) {
    // Searches the whole activity window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout change shows up at bind time rather than as a null field later.
    target.lvRanking = Utils.findRequiredViewAsType(source, R.id.lv_ranking, "field 'lvRanking'", ListView.class);
    target.mGoBack = Utils.findRequiredView(source, R.id.mGoBack, "field 'mGoBack'");
    target.mTitleBarContent = Utils.findRequiredViewAsType(source, R.id.mTitleBarContent, "field 'mTitleBarContent'", TextView.class);
    target.sub_titlebar_content = Utils.findRequiredViewAsType(source, R.id.sub_titlebar_content, "field 'sub_titlebar_content'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tvKm'", TextView.class);
    target.tvRankingLabel = Utils.findRequiredViewAsType(source, R.id.tv_ranking_label, "field 'tvRankingLabel'", TextView.class);
    target.llListHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llListHeader'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tvRiseRanking = Utils.findRequiredViewAsType(source, R.id.tv_rise_ranking, "field 'tvRiseRanking'", TextView.class);
    target.ivRankMedal = Utils.findRequiredViewAsType(source, R.id.iv_rank_medal, "field 'ivRankMedal'", ImageView.class);
    target.tvRankingTips = Utils.findRequiredViewAsType(source, R.id.tv_ranking_tips, "field 'tvRankingTips'", TextView.class);
    target.ivRankingTipsShadow = Utils.findRequiredViewAsType(source, R.id.iv_ranking_tips_shadow, "field 'ivRankingTipsShadow'", ImageView.class);
    target.tvRankingRank = Utils.findRequiredViewAsType(source, R.id.tv_ranking_rank, "field 'tvRankingRank'", TextView.class);
    target.imgRankingUpDown = Utils.findRequiredViewAsType(source, R.id.img_ranking_updown, "field 'imgRankingUpDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the activity no longer holds the layout after
    // unbinding.
    target.lvRanking = null;
    target.mGoBack = null;
    target.mTitleBarContent = null;
    target.sub_titlebar_content = null;
    target.ivHeader = null;
    target.tvMileage = null;
    target.tvKm = null;
    target.tvRankingLabel = null;
    target.llListHeader = null;
    target.root = null;
    target.tvRiseRanking = null;
    target.ivRankMedal = null;
    target.tvRankingTips = null;
    target.ivRankingTipsShadow = null;
    target.tvRankingRank = null;
    target.imgRankingUpDown = null;
  }
}

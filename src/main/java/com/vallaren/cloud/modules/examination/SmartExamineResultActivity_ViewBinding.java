/*
 * Binds the views of a SmartExamineResultActivity into its fields from a root view and clears them
 * in unbind. Some IDs, such as titleBarLayout, backIcon, carImg and examineContentLayout, are also
 * bound by the SmartExamineActivity binding. Each lookup only searches below its own source view,
 * so the two screens do not interfere. Construction must come after the layout is attached, and
 * unbind works once.
 */
package com.vallaren.cloud.modules.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.examination.view.SmartExamineResultShineImageView;
import com.vallaren.cloud.view.SubTextView;

public class SmartExamineResultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SmartExamineResultActivity target;

  @UiThread
  public SmartExamineResultActivity_ViewBinding(SmartExamineResultActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartExamineResultActivity_ViewBinding(SmartExamineResultActivity target, View source) {
    this.target = target;

    // These IDs are also used by the examine screen's layout; the lookup resolves them only within
    // this source tree.
    target.titleBarLayout = Utils.findRequiredView(source, R.id.titleBarLayout, "field 'titleBarLayout'");
    target.backIcon = Utils.findRequiredView(source, R.id.backIcon, "field 'backIcon'");
    target.resultBgLayout = Utils.findRequiredView(source, R.id.resultBgLayout, "field 'resultBgLayout'");
    // The background shine view must be a SmartExamineResultShineImageView; its mask below is
    // bound as a plain View.
    target.bgImgShineView = Utils.findRequiredViewAsType(source, R.id.bgImgShineView, "field 'bgImgShineView'", SmartExamineResultShineImageView.class);
    target.bgImgShineViewMask = Utils.findRequiredView(source, R.id.bgImgShineViewMask, "field 'bgImgShineViewMask'");
    target.examineScoreLayout = Utils.findRequiredView(source, R.id.examineScoreLayout, "field 'examineScoreLayout'");
    target.carImg = Utils.findRequiredViewAsType(source, R.id.carImg, "field 'carImg'", ImageView.class);
    // The score field is typed SubTextView, so a plain TextView under this ID would fail the type
    // check and throw.
    target.examineScoreTv = Utils.findRequiredViewAsType(source, R.id.examineScoreTv, "field 'examineScoreTv'", SubTextView.class);
    target.resultTitleTv = Utils.findRequiredViewAsType(source, R.id.resultTitleTv, "field 'resultTitleTv'", TextView.class);
    target.examineContentLayout = Utils.findRequiredView(source, R.id.examineContentLayout, "field 'examineContentLayout'");
    target.problemCountTv = Utils.findRequiredViewAsType(source, R.id.problemCountTv, "field 'problemCountTv'", TextView.class);
    target.examineTime = Utils.findRequiredViewAsType(source, R.id.examineTime, "field 'examineTime'", TextView.class);
    // Bound as a standard ListView; the element in the layout must be ListView or a subclass.
    target.resultListView = Utils.findRequiredViewAsType(source, R.id.resultListView, "field 'resultListView'", ListView.class);
    target.bottomBtnLayout = Utils.findRequiredView(source, R.id.bottomBtnLayout, "field 'bottomBtnLayout'");
    // Both bottom buttons are TextViews, so any text-capable view subclass under these IDs binds.
    target.reExamineBtn = Utils.findRequiredViewAsType(source, R.id.reExamineBtn, "field 'reExamineBtn'", TextView.class);
    target.goDetailsBtn = Utils.findRequiredViewAsType(source, R.id.goDetailsBtn, "field 'goDetailsBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy so target can be nulled before the field references are dropped.
    SmartExamineResultActivity target = this.target;
    // Rejects a repeated unbind, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all sixteen fields bound in the constructor, so later reads of them yield null.
    target.titleBarLayout = null;
    target.backIcon = null;
    target.resultBgLayout = null;
    target.bgImgShineView = null;
    target.bgImgShineViewMask = null;
    target.examineScoreLayout = null;
    target.carImg = null;
    target.examineScoreTv = null;
    target.resultTitleTv = null;
    target.examineContentLayout = null;
    target.problemCountTv = null;
    target.examineTime = null;
    target.resultListView = null;
    target.bottomBtnLayout = null;
    target.reExamineBtn = null;
    target.goDetailsBtn = null;
  }
}

/*
 * Looks up each view of the feedback detail screen by id in the activity's view tree and stores it
 * in the matching activity field. The one-argument constructor searches the window's decor view;
 * unbind nulls every bound field and throws if called a second time.
 */
package com.vallaren.cloud.myinfo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class MyCRDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as released.
   */
  private MyCRDetailActivity target;

  @UiThread
  public MyCRDetailActivity_ViewBinding(MyCRDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in this order and stop at the first missing or wrongly typed view, which raises an
   * exception naming the field.
   */
  @UiThread
  public MyCRDetailActivity_ViewBinding(MyCRDetailActivity target, View source) {
    this.target = target;

    // rootContentView is bound as a plain View, so no type check is made for it; every other field
    // is checked against its declared class.
    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    target.rlReply = Utils.findRequiredViewAsType(source, R.id.rl_reply, "field 'rlReply'", RelativeLayout.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    target.tvReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'tvReplyTime'", TextView.class);
    // tvReplyType is bound here as well, so the layout must contain tv_reply_type.
    target.tvReplyType = Utils.findRequiredViewAsType(source, R.id.tv_reply_type, "field 'tvReplyType'", TextView.class);
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", RecyclerView.class);
    target.textFeedbackDetailQuestionNumber = Utils.findRequiredViewAsType(source, R.id.text_feedback_detail_question_number, "field 'textFeedbackDetailQuestionNumber'", TextView.class);
    target.textFeedbackDetailDate = Utils.findRequiredViewAsType(source, R.id.text_feedback_detail_date, "field 'textFeedbackDetailDate'", TextView.class);
    target.textFeedbackDetailClassification = Utils.findRequiredViewAsType(source, R.id.text_feedback_detail_classification, "field 'textFeedbackDetailClassification'", TextView.class);
    target.textFeedbackDetailConcreteProblem = Utils.findRequiredViewAsType(source, R.id.text_feedback_detail_concrete_problem, "field 'textFeedbackDetailConcreteProblem'", TextView.class);
    target.textFeedbackDetailUnreplyTip = Utils.findRequiredViewAsType(source, R.id.text_feedback_detail_unreply_tip, "field 'textFeedbackDetailUnreplyTip'", TextView.class);
    target.rlFeedbackDetail = Utils.findRequiredViewAsType(source, R.id.rl_feedback_detail, "field 'rlFeedbackDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCRDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind hits the check above.
    this.target = null;

    // Dropping the view references means the activity no longer holds its views after unbinding.
    target.rootContentView = null;
    target.rlReply = null;
    target.tvReplyContent = null;
    target.tvReplyTime = null;
    target.tvReplyType = null;
    target.gallery = null;
    target.textFeedbackDetailQuestionNumber = null;
    target.textFeedbackDetailDate = null;
    target.textFeedbackDetailClassification = null;
    target.textFeedbackDetailConcreteProblem = null;
    target.textFeedbackDetailUnreplyTip = null;
    target.rlFeedbackDetail = null;
  }
}

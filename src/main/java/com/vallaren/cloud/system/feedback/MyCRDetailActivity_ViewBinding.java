/*
 * Binds the twelve views of a MyCRDetailActivity feedback detail screen to the activity's fields
 * and clears them on unbind. These are the reply block, the question number, date, classification,
 * problem and unreplied-tip texts, and an image gallery RecyclerView. The one-argument constructor
 * uses the window's decor view as the search root, while the two-argument form lets a caller
 * supply another root. Each lookup throws an exception naming its field when the id is missing or
 * the view has another type, so the layout must contain all twelve.
 */
package com.vallaren.cloud.system.feedback;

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
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private MyCRDetailActivity target;

  @UiThread
  public MyCRDetailActivity_ViewBinding(MyCRDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCRDetailActivity_ViewBinding(MyCRDetailActivity target, View source) {
    this.target = target;

    // rootContentView is fetched as a plain View with no type check, unlike the other fields,
    // which are cast to their declared classes.
    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    target.rlReply = Utils.findRequiredViewAsType(source, R.id.rl_reply, "field 'rlReply'", RelativeLayout.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    target.tvReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'tvReplyTime'", TextView.class);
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
    // Clearing the reference before nulling the fields makes a repeated unbind throw instead of
    // running twice.
    this.target = null;

    // Nulling every bound field drops the activity's hold on the view tree, and any code that
    // reads these fields afterwards gets null.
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

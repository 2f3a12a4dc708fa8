/*
 * Binds an AppFeedBackActivity's tip text view and question-type list to its fields through
 * ButterKnife, and releases them by nulling those fields in unbind. The one-argument constructor
 * searches the window's decor view, and each binding can be unbound only once.
 */
package com.vallaren.cloud.system.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class AppFeedBackActivity_ViewBinding implements Unbinder {
  private AppFeedBackActivity target;

  @UiThread
  public AppFeedBackActivity_ViewBinding(AppFeedBackActivity target) {
    // The whole window is the search root, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppFeedBackActivity_ViewBinding(AppFeedBackActivity target, View source) {
    this.target = target;

    target.textAppfeedbackPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textView_appfeedback_tip, "field 'textAppfeedbackPhoneNumber'", TextView.class);
    target.listviewAppfeedbackQuestionType = Utils.findRequiredViewAsType(source, R.id.listview_appfeedback_question_type, "field 'listviewAppfeedbackQuestionType'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppFeedBackActivity target = this.target;
    // A second unbind on the same binding stops here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAppfeedbackPhoneNumber = null;
    target.listviewAppfeedbackQuestionType = null;
  }
}

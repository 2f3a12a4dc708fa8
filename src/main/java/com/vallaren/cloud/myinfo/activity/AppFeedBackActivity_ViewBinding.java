/*
 * Binds the feedback screen's tip TextView and category ListView into the activity's
 * package-visible fields, and clears them again in unbind. The one-argument constructor searches
 * the window's decor view.
 */
package com.vallaren.cloud.myinfo.activity;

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
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppFeedBackActivity_ViewBinding(AppFeedBackActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // is not of the given class. The quoted field name appears in that message.
        target.textAppfeedbackPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textView_appfeedback_tip, "field 'textAppfeedbackPhoneNumber'", TextView.class);
        target.listviewAppfeedbackQuestionType = Utils.findRequiredViewAsType(source, R.id.listview_appfeedback_question_type, "field 'listviewAppfeedbackQuestionType'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppFeedBackActivity target = this.target;
        // target is cleared before the fields are nulled, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textAppfeedbackPhoneNumber = null;
        target.listviewAppfeedbackQuestionType = null;
    }
}

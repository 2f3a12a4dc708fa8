/*
 * Binds and releases the activity's three views for ButterKnife. The constructor looks each id up
 * and writes the view into the matching field, and unbind writes null into each field again.
 */
package com.vallaren.cloud.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class NewCommerTeachingActivity_ViewBinding implements Unbinder {
    private NewCommerTeachingActivity target;

    @UiThread
    public NewCommerTeachingActivity_ViewBinding(NewCommerTeachingActivity target) {
        // Binding from an activity searches its whole window, starting at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewCommerTeachingActivity_ViewBinding(NewCommerTeachingActivity target, View source) {
        this.target = target;

        // findRequiredView throws with the quoted field description if the id is missing from the
        // layout, so a renamed view id fails at bind time.
        target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
        target.view = Utils.findRequiredView(source,R.id.title,"field 'view'");
        target.teachingVideoList = Utils.findRequiredViewAsType(source, R.id.video_teaching_list, "field 'teachingVideoList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCommerTeachingActivity target = this.target;
        // target is nulled right after this check, so a second unbind call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootContentView = null;
        target.view = null;
        target.teachingVideoList = null;
    }
}

/*
 * Fills ServiceActivity's view pager and tab strip from a root view by id, and nulls both of them
 * and the target in unbind.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.MFViewPager;
import com.vallaren.cloud.view.PagerSlidingTabStrip;

public class ServiceActivity_ViewBinding implements Unbinder {
    private ServiceActivity target;

    @UiThread
    public ServiceActivity_ViewBinding(ServiceActivity target) {
        // Uses the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws IllegalStateException naming the field.
        target.mfviewpager_id = Utils.findRequiredViewAsType(source, R.id.mfviewpager_id, "field 'mfviewpager_id'", MFViewPager.class);
        target.tab_title_id = Utils.findRequiredViewAsType(source, R.id.tab_title_id, "field 'tab_title_id'", PagerSlidingTabStrip.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceActivity target = this.target;
        // Rejects a second unbind with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mfviewpager_id = null;
        target.tab_title_id = null;
    }
}

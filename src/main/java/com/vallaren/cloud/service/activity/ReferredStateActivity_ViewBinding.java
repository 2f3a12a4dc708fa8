/*
 * Fills the twelve view fields of ReferredStateActivity from a root view by id and clears them
 * again in unbind. Every field the activity writes to in initValue, plus the all-sites link and
 * the photo gallery, is set here. unbind nulls the same twelve fields together with the target.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

/**
 * Description:更改状态记录详情
 */
public class ReferredStateActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; null after unbind, so a repeated unbind can be detected.
     */
    private ReferredStateActivity target;

    @UiThread
    public ReferredStateActivity_ViewBinding(ReferredStateActivity target) {
        // Looks up views from the window's decor view, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReferredStateActivity_ViewBinding(ReferredStateActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class throws IllegalStateException naming the field.
        // Every id here must therefore exist in the layout.
        target.tv_submit_time = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tv_submit_time'", TextView.class);
        target.tv_service_num = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'tv_service_num'", TextView.class);
        target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_priority_shop = Utils.findRequiredViewAsType(source, R.id.tv_priority_shop, "field 'tv_priority_shop'", TextView.class);
        target.tv_report_person = Utils.findRequiredViewAsType(source, R.id.tv_report_person, "field 'tv_report_person'", TextView.class);
        target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
        target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
        target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        // The activity attaches its click listener to this link in setEventListener, so the field
        // must be set before that happens.
        target.findview_allsites = Utils.findRequiredViewAsType(source, R.id.findview_allsites, "field 'findview_allsites'", TextView.class);
        // Bound as a RecyclerView, because the activity gives it a LinearLayoutManager and an
        // adapter.
        target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReferredStateActivity target = this.target;
        // Rejects a second unbind call with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling releases the activity's hold on its views; reading them after this gives null.
        target.tv_submit_time = null;
        target.tv_service_num = null;
        target.tv_service_type = null;
        target.tv_status = null;
        target.tv_priority_shop = null;
        target.tv_report_person = null;
        target.tv_car_type = null;
        target.tv_car_name = null;
        target.tv_sn = null;
        target.tv_description = null;
        target.findview_allsites = null;
        target.gallery = null;
    }
}

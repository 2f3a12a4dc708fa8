/*
 * Binds OTANoUpdateActivity's two version TextViews by resource id and releases them on unbind.
 * The one-argument constructor searches the activity window's decor view; the two-argument one
 * searches any given root view.
 */
package com.vallaren.cloud.modules.ota;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class OTANoUpdateActivity_ViewBinding implements Unbinder {
    private OTANoUpdateActivity target;

    @UiThread
    public OTANoUpdateActivity_ViewBinding(OTANoUpdateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OTANoUpdateActivity_ViewBinding(OTANoUpdateActivity target, View source) {
        this.target = target;

        // Fails when source holds no view with this id or the view is not a TextView, so the
        // layout must contain both ids.
        target.tvCurVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurVersion'", TextView.class);
        target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OTANoUpdateActivity target = this.target;
        // Unbind works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCurVersion = null;
        target.tvNewVersion = null;
    }
}

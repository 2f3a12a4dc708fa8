/*
 * Binds the four views of OTAUpdateAvailableActivity, two version labels, the readme button and
 * the description text, and sets them back to null on unbind. Lookups fail at bind time if the
 * layout lacks an id, so the activity's layout must contain all four.
 */
package com.vallaren.cloud.modules.ota;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class OTAUpdateAvailableActivity_ViewBinding implements Unbinder {
    private OTAUpdateAvailableActivity target;

    @UiThread
    public OTAUpdateAvailableActivity_ViewBinding(OTAUpdateAvailableActivity target) {
        // Uses the activity window's decor view as the root, so the content view must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OTAUpdateAvailableActivity_ViewBinding(OTAUpdateAvailableActivity target, View source) {
        this.target = target;

        target.tvCurVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurVersion'", TextView.class);
        target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
        // The button is looked up as a Button; a view of another type with this id makes binding
        // fail.
        target.btReadme = Utils.findRequiredViewAsType(source, R.id.bt_ota_upgrade_readme, "field 'btReadme'", Button.class);
        target.tvAbstract = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'tvAbstract'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OTAUpdateAvailableActivity target = this.target;
        // Unbind runs once; target is cleared first, so any later call throws instead of nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCurVersion = null;
        target.tvNewVersion = null;
        target.btReadme = null;
        target.tvAbstract = null;
    }
}

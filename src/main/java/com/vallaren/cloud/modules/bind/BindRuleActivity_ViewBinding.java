/*
 * Fills the two TextView fields of BindRuleActivity, bindrule_value and rule_title, from the views
 * with the same ids, and sets them back to null in unbind; calling unbind twice throws
 * IllegalStateException.
 */
package com.vallaren.cloud.modules.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class BindRuleActivity_ViewBinding implements Unbinder {
    private BindRuleActivity target;

    @UiThread
    public BindRuleActivity_ViewBinding(BindRuleActivity target) {
        // Searches the window's decor view, which holds the activity's content once it is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindRuleActivity_ViewBinding(BindRuleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
        target.bindrule_value = Utils.findRequiredViewAsType(source, R.id.bindrule_value, "field 'bindrule_value'", TextView.class);
        target.rule_title = Utils.findRequiredViewAsType(source, R.id.rule_title, "field 'rule_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindRuleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bindrule_value = null;
        target.rule_title = null;
    }
}

/*
 * Looks up five views of BindingActiveActivity by id and stores them in its fields: three
 * TextViews, a SlideActiveButton and a Button, with no listeners attached. unbind nulls the five
 * fields and can run only once, throwing IllegalStateException on a repeat.
 */
package com.vallaren.cloud.modules.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.myswitch.SlideActiveButton;

public class BindingActiveActivity_ViewBinding implements Unbinder {
    private BindingActiveActivity target;

    @UiThread
    public BindingActiveActivity_ViewBinding(BindingActiveActivity target) {
        // Uses the activity window's decor view as the search root, so the content view must be
        // set beforehand.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindingActiveActivity_ViewBinding(BindingActiveActivity target, View source) {
        this.target = target;

        target.textBindingActiveSn = Utils.findRequiredViewAsType(source, R.id.text_binding_active_sn, "field 'textBindingActiveSn'", TextView.class);
        target.textBindingActiveCar = Utils.findRequiredViewAsType(source, R.id.text_binding_active_car, "field 'textBindingActiveCar'", TextView.class);
        target.btnBindingActiveBegin = Utils.findRequiredViewAsType(source, R.id.btn_binding_active_begin, "field 'btnBindingActiveBegin'", SlideActiveButton.class);
        target.textBindingActiveAggrement = Utils.findRequiredViewAsType(source, R.id.text_binding_active_aggrement, "field 'textBindingActiveAggrement'", TextView.class);
        // btnBindingActiving is bound to btn_binding_active_active, and the lookup throws unless
        // that view is a Button.
        target.btnBindingActiving = Utils.findRequiredViewAsType(source, R.id.btn_binding_active_active, "field 'btnBindingActiving'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindingActiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call fail at the check above.
        this.target = null;

        target.textBindingActiveSn = null;
        target.textBindingActiveCar = null;
        target.btnBindingActiveBegin = null;
        target.textBindingActiveAggrement = null;
        target.btnBindingActiving = null;
    }
}

/*
 * Binds the three parameter TextViews of CarParamsShowActivity by id and clears them in unbind;
 * the layout must provide each id as a TextView.
 */
package com.vallaren.cloud.myinfo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class CarParamsShowActivity_ViewBinding implements Unbinder {
    private CarParamsShowActivity target;

    @UiThread
    public CarParamsShowActivity_ViewBinding(CarParamsShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarParamsShowActivity_ViewBinding(CarParamsShowActivity target, View source) {
        this.target = target;

        target.text_carparams_battery = Utils.findRequiredViewAsType(source, R.id.text_carparams_battery, "field 'text_carparams_battery'", TextView.class);
        // The edit_* ids are bound as TextView, so an EditText or any other TextView subclass in
        // the layout also satisfies this cast.
        target.edit_carparams_voltage = Utils.findRequiredViewAsType(source, R.id.edit_carparams_voltage, "field 'edit_carparams_voltage'", TextView.class);
        target.edit_carparams_wheel = Utils.findRequiredViewAsType(source, R.id.edit_carparams_wheel, "field 'edit_carparams_wheel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarParamsShowActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of nulling them
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text_carparams_battery = null;
        target.edit_carparams_voltage = null;
        target.edit_carparams_wheel = null;
    }
}

/*
 * Connects each view field of BindingActiveActivity to its view in the layout and later clears
 * those fields. The one-argument constructor uses the activity window's decor view as the search
 * root. The two-argument constructor looks up five IDs and casts each view to its field type, and
 * findRequiredViewAsType throws if a view is absent or of the wrong type. unbind nulls the stored
 * target and then every field, so a second call finds target null and throws
 * IllegalStateException.
 */
package com.vallaren.cloud.carbinding;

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
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingActiveActivity_ViewBinding(BindingActiveActivity target, View source) {
    this.target = target;

    target.textBindingActiveSn = Utils.findRequiredViewAsType(source, R.id.text_binding_active_sn, "field 'textBindingActiveSn'", TextView.class);
    target.textBindingActiveCar = Utils.findRequiredViewAsType(source, R.id.text_binding_active_car, "field 'textBindingActiveCar'", TextView.class);
    target.btnBindingActiveBegin = Utils.findRequiredViewAsType(source, R.id.btn_binding_active_begin, "field 'btnBindingActiveBegin'", SlideActiveButton.class);
    target.textBindingActiveAggrement = Utils.findRequiredViewAsType(source, R.id.text_binding_active_aggrement, "field 'textBindingActiveAggrement'", TextView.class);
    target.btnBindingActiving = Utils.findRequiredViewAsType(source, R.id.btn_binding_active_active, "field 'btnBindingActiving'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind call fail at once.
    this.target = null;

    target.textBindingActiveSn = null;
    target.textBindingActiveCar = null;
    target.btnBindingActiveBegin = null;
    target.textBindingActiveAggrement = null;
    target.btnBindingActiving = null;
  }
}

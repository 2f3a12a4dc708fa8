/*
 * Connects CarBindingActivity's @BindView fields and its @OnClick method through ButterKnife. The
 * constructor finds five views in the source tree and stores them in the activity. Four of them
 * (delete icon, SN input, confirm button, SN label) get a debouncing listener that calls
 * onViewClicked; the error label is bound without one. Private references to those four views let
 * unbind remove the listeners after it has nulled the activity's fields.
 */
package com.vallaren.cloud.carbinding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class CarBindingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, so a repeated call is detected.
   */
  private CarBindingActivity target;

  private View deleteView;

  private View snInputView;

  private View confirmView;

  private View snTextView;

  @UiThread
  public CarBindingActivity_ViewBinding(CarBindingActivity target) {
    // Binds against the decor view, which covers the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBindingActivity_ViewBinding(final CarBindingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at bind time, naming the field and method from the
    // description string.
    view = Utils.findRequiredView(source, R.id.img_car_binding_delete, "field 'imgCarBindingDelete' and method 'onViewClicked'");
    target.imgCarBindingDelete = Utils.castView(view, R.id.img_car_binding_delete, "field 'imgCarBindingDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ext_car_binding_sn_input, "field 'extCarBindingSnInput' and method 'onViewClicked'");
    target.extCarBindingSnInput = Utils.castView(view, R.id.ext_car_binding_sn_input, "field 'extCarBindingSnInput'", EditText.class);
    snInputView = view;
    // The input gets a click listener too, which is how CarBindingActivity hides the error label
    // when the field is tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Needs no listener, so only the typed lookup is used and no private reference is kept.
    target.textCarBindingError = Utils.findRequiredViewAsType(source, R.id.text_car_binding_error, "field 'textCarBindingError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_car_binding_confirm, "field 'btnCarBindingConfirm' and method 'onViewClicked'");
    target.btnCarBindingConfirm = Utils.castView(view, R.id.btn_car_binding_confirm, "field 'btnCarBindingConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_car_binding_sn, "field 'textBindingSN' and method 'onViewClicked'");
    target.textBindingSN = Utils.castView(view, R.id.text_car_binding_sn, "field 'textBindingSN'", TextView.class);
    snTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBindingActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCarBindingDelete = null;
    target.extCarBindingSnInput = null;
    target.textCarBindingError = null;
    target.btnCarBindingConfirm = null;
    target.textBindingSN = null;

    // Listener removal uses the kept references, since the activity's fields are already null.
    deleteView.setOnClickListener(null);
    deleteView = null;
    snInputView.setOnClickListener(null);
    snInputView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    snTextView.setOnClickListener(null);
    snTextView = null;
  }
}

/*
 * Connects CarBindingActivity's views. Four views are stored in the activity's fields and also
 * given click listeners that forward to onViewClicked, while the error text is only stored. Each
 * clickable view is also kept in a private field so unbind() can remove its listener after nulling
 * the activity's fields.
 */
package com.vallaren.cloud.modules.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class CarBindingActivity_ViewBinding implements Unbinder {
  private CarBindingActivity target;

  /**
   * Same view as the activity's imgCarBindingDelete, kept here so unbind() can still reach it
   * after that field is nulled.
   */
  private View deleteImageView;

  private View snInputView;

  private View confirmButtonView;

  private View snTextView;

  @UiThread
  public CarBindingActivity_ViewBinding(CarBindingActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBindingActivity_ViewBinding(final CarBindingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_car_binding_delete, "field 'imgCarBindingDelete' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws on a mismatch, naming the field
    // in the message.
    target.imgCarBindingDelete = Utils.castView(view, R.id.img_car_binding_delete, "field 'imgCarBindingDelete'", ImageView.class);
    deleteImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This input field takes text and also forwards taps to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ext_car_binding_sn_input, "field 'extCarBindingSnInput' and method 'onViewClicked'");
    target.extCarBindingSnInput = Utils.castView(view, R.id.ext_car_binding_sn_input, "field 'extCarBindingSnInput'", EditText.class);
    snInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textCarBindingError = Utils.findRequiredViewAsType(source, R.id.text_car_binding_error, "field 'textCarBindingError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_car_binding_confirm, "field 'btnCarBindingConfirm' and method 'onViewClicked'");
    // The confirm control is bound as a TextView, so a Button or any other TextView subclass in
    // the layout passes the cast.
    target.btnCarBindingConfirm = Utils.castView(view, R.id.btn_car_binding_confirm, "field 'btnCarBindingConfirm'", TextView.class);
    confirmButtonView = view;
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
    // Throws on a second call, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first, and the private copies keep the views reachable for
    // removing the listeners.
    target.imgCarBindingDelete = null;
    target.extCarBindingSnInput = null;
    target.textCarBindingError = null;
    target.btnCarBindingConfirm = null;
    target.textBindingSN = null;

    deleteImageView.setOnClickListener(null);
    deleteImageView = null;
    snInputView.setOnClickListener(null);
    snInputView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    snTextView.setOnClickListener(null);
    snTextView = null;
  }
}

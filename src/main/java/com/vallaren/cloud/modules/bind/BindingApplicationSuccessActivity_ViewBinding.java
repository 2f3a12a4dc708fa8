/*
 * Connects the success activity's two buttons to its fields. Each button's clicks go to
 * onViewClicked through a DebouncingOnClickListener. The constructor looks up each view by id and
 * casts it to TextView. unbind clears the fields and listeners and can be called only once.
 */
package com.vallaren.cloud.modules.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class BindingApplicationSuccessActivity_ViewBinding implements Unbinder {
  private BindingApplicationSuccessActivity target;

  private View btnOtherView;
  private View btnTeachView;

  @UiThread
  public BindingApplicationSuccessActivity_ViewBinding(BindingApplicationSuccessActivity target) {
    // Uses the window's decor view as the root that both buttons are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingApplicationSuccessActivity_ViewBinding(final BindingApplicationSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception Utils throws when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.btn_application_success_other, "field 'btnApplicationSuccessOther' and method 'onViewClicked'");
    target.btnApplicationSuccessOther = Utils.castView(view, R.id.btn_application_success_other, "field 'btnApplicationSuccessOther'", TextView.class);
    // Kept so unbind can detach this view's listener later.
    btnOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_application_success_teach, "field 'btnApplicationSuccessTeach' and method 'onViewClicked'");
    target.btnApplicationSuccessTeach = Utils.castView(view, R.id.btn_application_success_teach, "field 'btnApplicationSuccessTeach'", TextView.class);
    btnTeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingApplicationSuccessActivity target = this.target;
    // Calling unbind a second time throws, because the target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnApplicationSuccessOther = null;
    target.btnApplicationSuccessTeach = null;

    // Removing the listeners stops a late click from reaching an activity whose fields are already
    // null.
    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
    btnTeachView.setOnClickListener(null);
    btnTeachView = null;
  }
}

/*
 * Binds the two buttons of BindingApplicationSuccessActivity to its fields by view id and sends
 * clicks on both to its onViewClicked, which tells them apart by id. The views are looked up when
 * the binding is built, so that must happen after the content view is set. unbind undoes all of it
 * and may run only once.
 */
package com.vallaren.cloud.carbinding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class BindingApplicationSuccessActivity_ViewBinding implements Unbinder {
  private BindingApplicationSuccessActivity target;

  private View viewBtnOther;

  private View viewBtnTeach;

  @UiThread
  public BindingApplicationSuccessActivity_ViewBinding(BindingApplicationSuccessActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingApplicationSuccessActivity_ViewBinding(final BindingApplicationSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The message string names the
    // field and method, so the error points at the binding.
    view = Utils.findRequiredView(source, R.id.btn_application_success_other, "field 'btnApplicationSuccessOther' and method 'onViewClicked'");
    target.btnApplicationSuccessOther = Utils.castView(view, R.id.btn_application_success_other, "field 'btnApplicationSuccessOther'", Button.class);
    viewBtnOther = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_application_success_teach, "field 'btnApplicationSuccessTeach' and method 'onViewClicked'");
    target.btnApplicationSuccessTeach = Utils.castView(view, R.id.btn_application_success_teach, "field 'btnApplicationSuccessTeach'", Button.class);
    viewBtnTeach = view;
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
    BindingApplicationSuccessActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails fast instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnApplicationSuccessOther = null;
    target.btnApplicationSuccessTeach = null;

    // Click listeners are detached so the views no longer reference the activity through the
    // anonymous listeners.
    viewBtnOther.setOnClickListener(null);
    viewBtnOther = null;
    viewBtnTeach.setOnClickListener(null);
    viewBtnTeach = null;
  }
}

/*
 * Connects TestGetSNActivity's two buttons and one text input by id. Both buttons get debounced
 * listeners that call the activity's onClick. Their views are kept in private fields so unbind()
 * can remove those listeners.
 */
package com.vallaren.cloud.modules.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

/**
 * Both buttons report to the same onClick. The activity distinguishes them by view id.
 */
public class TestGetSNActivity_ViewBinding implements Unbinder {
  private TestGetSNActivity target;

  /**
   * Private copy of the create button, so its listener can be detached after the activity field is
   * nulled.
   */
  private View createButtonView;

  private View deleteButtonView;

  @UiThread
  public TestGetSNActivity_ViewBinding(TestGetSNActivity target) {
    // The decor view is the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestGetSNActivity_ViewBinding(final TestGetSNActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_binding_create, "field 'btnBindingCreate' and method 'onViewClicked'");
    // castView throws if the view with this id is not a Button.
    target.btnBindingCreate = Utils.castView(view, R.id.btn_binding_create, "field 'btnBindingCreate'", Button.class);
    createButtonView = view;
    // DebouncingOnClickListener filters out quick repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_binding_delete, "field 'btnBindingDelete' and method 'onViewClicked'");
    target.btnBindingDelete = Utils.castView(view, R.id.btn_binding_delete, "field 'btnBindingDelete'", Button.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // snEdit gets no listener, so unbind() only nulls it.
    target.snEdit = Utils.findRequiredViewAsType(source, R.id.edit_binding_sn, "field 'snEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestGetSNActivity target = this.target;
    // Guards against a second unbind(), and target is cleared right after so every later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBindingCreate = null;
    target.btnBindingDelete = null;
    target.snEdit = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    createButtonView.setOnClickListener(null);
    createButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}

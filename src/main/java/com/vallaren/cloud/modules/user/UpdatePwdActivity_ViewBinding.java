/*
 * Binds the update-password screen's text views into an UpdatePwdActivity and sends clicks on
 * three views to its single onViewClicked(View) handler. The constructor finds each view once from
 * the given root. unbind nulls the five activity fields and removes the three listeners, and it
 * throws IllegalStateException if run twice.
 */
package com.vallaren.cloud.modules.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * These are held only so that unbind can remove the listeners; codeView has no matching field in
   * the activity.
   */
  private View switchView;

  private View updateAccountView;

  private View codeView;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set, or the
    // first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.textUpdatePwdInfo = Utils.findRequiredViewAsType(source, R.id.text_update_pwd_info, "field 'textUpdatePwdInfo'", TextView.class);
    target.currentAccount = Utils.findRequiredViewAsType(source, R.id.currentAccount, "field 'currentAccount'", TextView.class);
    target.resetTypeTips = Utils.findRequiredViewAsType(source, R.id.resetTypeTips, "field 'resetTypeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_update_pwd_switch, "field 'text_update_pwd_switch' and method 'onViewClicked'");
    target.text_update_pwd_switch = Utils.castView(view, R.id.text_update_pwd_switch, "field 'text_update_pwd_switch'", TextView.class);
    switchView = view;
    // Debounced: a click that comes before an earlier accepted click's re-enable has run is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateAccount, "field 'updateAccount' and method 'onViewClicked'");
    target.updateAccount = Utils.castView(view, R.id.updateAccount, "field 'updateAccount'", TextView.class);
    updateAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound for clicks only and is never stored on the activity, so the handler must
    // identify it from the View argument.
    view = Utils.findRequiredView(source, R.id.btn_update_pwd_code, "method 'onViewClicked'");
    codeView = view;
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
    // The local copy lets the fields be cleared after this.target is nulled.
    UpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textUpdatePwdInfo = null;
    target.currentAccount = null;
    target.resetTypeTips = null;
    target.text_update_pwd_switch = null;
    target.updateAccount = null;

    switchView.setOnClickListener(null);
    switchView = null;
    updateAccountView.setOnClickListener(null);
    updateAccountView = null;
    codeView.setOnClickListener(null);
    codeView = null;
  }
}

/*
 * Connects the goInputMoreInfoBtn view of a RegisterSuccessActivity to the activity's
 * onViewClicked handler and later detaches it. The one-argument constructor searches the window's
 * decor view for that view. unbind may run only once, and it removes the click listener.
 */
package com.vallaren.cloud.modules.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;

  /**
   * Kept only so that unbind can remove the listener, because the activity has no field for this
   * button.
   */
  private View goInputMoreInfoBtnView;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goInputMoreInfoBtn, "method 'onViewClicked'");
    goInputMoreInfoBtnView = view;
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
    // A second unbind fails here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    goInputMoreInfoBtnView.setOnClickListener(null);
    goInputMoreInfoBtnView = null;
  }
}

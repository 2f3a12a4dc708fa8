/*
 * Fills six layout fields of an UpdateUserMoreInfoActivity from a root view and nulls them again
 * on unbind. The lookups ask for the app's own layout classes, so each id must resolve to that
 * class or a subclass; otherwise IllegalStateException is thrown during construction. No listeners
 * are attached, and unbind throws if target was already cleared.
 */
package com.vallaren.cloud.modules.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.user.view.CarPurposeLayout;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.HorizontalScrollLinearLayout;

public class UpdateUserMoreInfoActivity_ViewBinding implements Unbinder {
  private UpdateUserMoreInfoActivity target;

  @UiThread
  public UpdateUserMoreInfoActivity_ViewBinding(UpdateUserMoreInfoActivity target) {
    // Searches the window's decor view, so the content layout must already be set. If any of the
    // six ids is missing, construction fails here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserMoreInfoActivity_ViewBinding(UpdateUserMoreInfoActivity target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", HorizontalScrollLinearLayout.class);
    target.professionLayout = Utils.findRequiredViewAsType(source, R.id.professionLayout, "field 'professionLayout'", ButtonLayout.class);
    target.incomeLayout = Utils.findRequiredViewAsType(source, R.id.incomeLayout, "field 'incomeLayout'", ButtonLayout.class);
    target.hasCarLayout = Utils.findRequiredViewAsType(source, R.id.hasCarLayout, "field 'hasCarLayout'", ButtonLayout.class);
    target.goPurposeLayout = Utils.findRequiredViewAsType(source, R.id.goPurposeLayout, "field 'goPurposeLayout'", ButtonLayout.class);
    target.purposeLayout = Utils.findRequiredViewAsType(source, R.id.purposeLayout, "field 'purposeLayout'", CarPurposeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be cleared after target is nulled, and the null
    // check makes a second call fail loudly.
    UpdateUserMoreInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.professionLayout = null;
    target.incomeLayout = null;
    target.hasCarLayout = null;
    target.goPurposeLayout = null;
    target.purposeLayout = null;
  }
}

/*
 * Binds InputUserMoreInfoActivity's scrolling content layout, five detail text views and the
 * CarPurposeLayout by id, and nulls all seven fields on unbind. None of these views gets a click
 * listener here. Every lookup is required, so a missing id or a view of another type stops binding
 * with an exception.
 */
package com.vallaren.cloud.modules.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.user.view.CarPurposeLayout;
import com.vallaren.cloud.view.HorizontalScrollLinearLayout;

public class InputUserMoreInfoActivity_ViewBinding implements Unbinder {
  private InputUserMoreInfoActivity target;

  @UiThread
  public InputUserMoreInfoActivity_ViewBinding(InputUserMoreInfoActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputUserMoreInfoActivity_ViewBinding(InputUserMoreInfoActivity target, View source) {
    this.target = target;

    // The view with this id must be a HorizontalScrollLinearLayout; any other view type fails the
    // type check.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", HorizontalScrollLinearLayout.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_hascar = Utils.findRequiredViewAsType(source, R.id.tv_hascar, "field 'tv_hascar'", TextView.class);
    target.purposeLayout = Utils.findRequiredViewAsType(source, R.id.purposeLayout, "field 'purposeLayout'", CarPurposeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputUserMoreInfoActivity target = this.target;
    // Clearing target first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.tv_gender = null;
    target.tv_birthday = null;
    target.tv_profession = null;
    target.tv_income = null;
    target.tv_hascar = null;
    target.purposeLayout = null;
  }
}

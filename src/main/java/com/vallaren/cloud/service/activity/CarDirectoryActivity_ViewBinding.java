/*
 * Connects CarDirectoryActivity's title view, header text and problem RecyclerView to views found
 * under a layout root, and nulls them in unbind. The one-argument constructor searches the
 * window's decor view. Each lookup here is required, so a missing or mistyped id fails at bind
 * time, and a second unbind throws.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class CarDirectoryActivity_ViewBinding implements Unbinder {
  private CarDirectoryActivity target;

  @UiThread
  public CarDirectoryActivity_ViewBinding(CarDirectoryActivity target) {
    // The decor view covers the whole window, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDirectoryActivity_ViewBinding(CarDirectoryActivity target, View source) {
    this.target = target;

    // The title is bound without a type check; the two lookups after it also check the view class.
    target.view = Utils.findRequiredView(source, R.id.title, "field 'view'");
    target.directory_tv = Utils.findRequiredViewAsType(source, R.id.directory_tv, "field 'directory_tv'", TextView.class);
    target.problem_list = Utils.findRequiredViewAsType(source, R.id.problem_list, "field 'problem_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDirectoryActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.directory_tv = null;
    target.problem_list = null;
  }
}

/*
 * Binds the view with id listview into the listView field of ServiceProgressFragment and clears it
 * on unbind. The lookup throws if the layout lacks that id or the view is not a ListView, and a
 * second unbind throws because target is already null.
 */
package com.vallaren.cloud.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class ServiceProgressFragment_ViewBinding implements Unbinder {
  private ServiceProgressFragment target;

  @UiThread
  public ServiceProgressFragment_ViewBinding(ServiceProgressFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}

/*
 * Connects BindRequestHandleActivity to its layout. The phone number text view gets a long-click
 * listener that forwards to onViewLongClicked, and the three action buttons each forward clicks to
 * onViewClicked. The list and the scroll view are only stored in fields. The four views that carry
 * listeners are kept here so that unbind can clear both listeners and fields. Every lookup throws
 * if its id is missing, and a second unbind throws.
 */
package com.vallaren.cloud.myinfo.activity.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ListViewForScrollView;

public class BindRequestHandleActivity_ViewBinding implements Unbinder {
  private BindRequestHandleActivity target;

  private View phoneNumberView;

  private View agreeBtnView;

  private View refuseBtnView;

  private View blackLiBtnView;

  @UiThread
  public BindRequestHandleActivity_ViewBinding(BindRequestHandleActivity target) {
    // Searches the window's decor view, so the whole activity layout is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindRequestHandleActivity_ViewBinding(final BindRequestHandleActivity target,
      View source) {
    this.target = target;

    View view;
    // phoneNumber is both a field and a long-click source, so the view found here is cast for the
    // field and also kept in phoneNumberView.
    view = Utils.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber' and method 'onViewLongClicked'");
    target.phoneNumber = Utils.castView(view, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
    phoneNumberView = view;
    // This long-click listener is not debounced. It returns the handler's result, so the activity
    // decides whether the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.my_garage, "field 'listview'", ListViewForScrollView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_bind_request_info, "field 'mScrollView'", ScrollView.class);
    // The action buttons have no fields in the activity, so only their click listeners and the
    // references kept here exist.
    view = Utils.findRequiredView(source, R.id.agreeBtn, "method 'onViewClicked'");
    agreeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuseBtn, "method 'onViewClicked'");
    refuseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blackLiBtn, "method 'onViewClicked'");
    blackLiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindRequestHandleActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.listview = null;
    target.mScrollView = null;

    // Clearing each listener drops the view's reference back to the activity held by the anonymous
    // class.
    phoneNumberView.setOnLongClickListener(null);
    phoneNumberView = null;
    agreeBtnView.setOnClickListener(null);
    agreeBtnView = null;
    refuseBtnView.setOnClickListener(null);
    refuseBtnView = null;
    blackLiBtnView.setOnClickListener(null);
    blackLiBtnView = null;
  }
}

/*
 * Connects the car-binding-success screen's views to CarBindingSuccessActivity. The constructor
 * looks up eight views by id and stores them in the activity's fields. It then gives four more
 * views click handlers that all forward to the activity's onViewClicked with the clicked view.
 * Those four views are kept in private fields so unbind() can detach their listeners, and unbind()
 * may run at most once.
 */
package com.vallaren.cloud.carbinding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class CarBindingSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to detect a second call.
   */
  private CarBindingSuccessActivity target;

  /**
   * Kept only so unbind() can clear the listener attached here, because the activity has no field
   * for this view.
   */
  private View callView;

  private View confirmView;

  private View skipView;

  private View guestConfirmView;

  @UiThread
  public CarBindingSuccessActivity_ViewBinding(CarBindingSuccessActivity target) {
    // The window's decor view is the search root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBindingSuccessActivity_ViewBinding(final CarBindingSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.textBindingSuccessOwnerCarname = Utils.findRequiredViewAsType(source, R.id.text_binding_success_owner_carname, "field 'textBindingSuccessOwnerCarname'", TextView.class);
    target.textBindingSuccessOwnerTip = Utils.findRequiredViewAsType(source, R.id.text_binding_success_owner_tip, "field 'textBindingSuccessOwnerTip'", TextView.class);
    target.editBindingSuccessRename = Utils.findRequiredViewAsType(source, R.id.edit_binding_success_rename, "field 'editBindingSuccessRename'", EditText.class);
    target.textBindingSuccessGuestCarname = Utils.findRequiredViewAsType(source, R.id.text_binding_success_guest_carname, "field 'textBindingSuccessGuestCarname'", TextView.class);
    target.textBindingSuccessGuestTitle = Utils.findRequiredViewAsType(source, R.id.text_binding_success_guest_title, "field 'textBindingSuccessGuestTitle'", TextView.class);
    target.textBindingSuccessGuestTip = Utils.findRequiredViewAsType(source, R.id.text_binding_success_guest_tip, "field 'textBindingSuccessGuestTip'", TextView.class);
    target.rlOwner = Utils.findRequiredViewAsType(source, R.id.layout_binding_success_owner, "field 'rlOwner'", LinearLayout.class);
    target.rlGuest = Utils.findRequiredViewAsType(source, R.id.layout_binding_success_guest, "field 'rlGuest'", RelativeLayout.class);
    // A view bound only for clicks needs no type check, because only setOnClickListener is called
    // on it.
    view = Utils.findRequiredView(source, R.id.text_binding_success_call, "method 'onViewClicked'");
    callView = view;
    // DebouncingOnClickListener filters out repeat taps in quick succession, and the activity
    // tells the four sources apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_binding_success_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_binding_success_skip, "method 'onViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_binding_success_guest_confirm, "method 'onViewClicked'");
    guestConfirmView = view;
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
    CarBindingSuccessActivity target = this.target;
    // A second unbind() fails here instead of dereferencing the listener views below, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBindingSuccessOwnerCarname = null;
    target.textBindingSuccessOwnerTip = null;
    target.editBindingSuccessRename = null;
    target.textBindingSuccessGuestCarname = null;
    target.textBindingSuccessGuestTitle = null;
    target.textBindingSuccessGuestTip = null;
    target.rlOwner = null;
    target.rlGuest = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer keep it reachable.
    callView.setOnClickListener(null);
    callView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    guestConfirmView.setOnClickListener(null);
    guestConfirmView = null;
  }
}

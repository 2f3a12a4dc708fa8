/*
 * Looks up UserNameActivity's five view fields in a root view and wires debounced clicks on the
 * two clear icons and the send button to onViewClicked. References to those three views are kept
 * so that unbind can remove their listeners after clearing the activity's fields. unbind is single
 * use and throws IllegalStateException on a second call.
 */
package com.vallaren.cloud.launch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class UserNameActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  private UserNameActivity target;

  /**
   * This and the next two view fields exist only so that unbind can detach their click listeners.
   */
  private View nameCancelView;

  private View nicknameCancelView;

  private View sendButtonView;

  @UiThread
  public UserNameActivity_ViewBinding(UserNameActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNameActivity_ViewBinding(final UserNameActivity target, View source) {
    this.target = target;

    View view;
    // The two text fields have no click binding and are only found and cast; a missing id throws.
    target.editUsernameName = Utils.findRequiredViewAsType(source, R.id.edit_username_name, "field 'editUsernameName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_username_name_cancel, "field 'imgUsernameNameCancel' and method 'onViewClicked'");
    target.imgUsernameNameCancel = Utils.castView(view, R.id.img_username_name_cancel, "field 'imgUsernameNameCancel'", ImageView.class);
    nameCancelView = view;
    // Debouncing drops rapid repeat taps before onViewClicked applies its own two-second check for
    // the send button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editUsernameNickname = Utils.findRequiredViewAsType(source, R.id.edit_username_nickname, "field 'editUsernameNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_username_nickname_cancel, "field 'imgUsernameNicknameCancel' and method 'onViewClicked'");
    target.imgUsernameNicknameCancel = Utils.castView(view, R.id.img_username_nickname_cancel, "field 'imgUsernameNicknameCancel'", ImageView.class);
    nicknameCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_username_send, "field 'btnUsernameSend' and method 'onViewClicked'");
    target.btnUsernameSend = Utils.castView(view, R.id.btn_username_send, "field 'btnUsernameSend'", Button.class);
    sendButtonView = view;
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
    UserNameActivity target = this.target;
    // Reading the target and then nulling it first makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUsernameName = null;
    target.imgUsernameNameCancel = null;
    target.editUsernameNickname = null;
    target.imgUsernameNicknameCancel = null;
    target.btnUsernameSend = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    nameCancelView.setOnClickListener(null);
    nameCancelView = null;
    nicknameCancelView.setOnClickListener(null);
    nicknameCancelView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}

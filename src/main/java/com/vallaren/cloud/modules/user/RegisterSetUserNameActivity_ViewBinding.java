/*
 * Binds RegisterSetUserNameActivity's name and nickname fields, a clear icon for each and a send
 * button. Clicks on the two icons and the button all go through a debounced listener to the one
 * onViewClicked method, which receives the clicked view. Every lookup is required, so a missing id
 * or a wrongly typed view makes binding throw. unbind clears the five activity fields, removes the
 * three listeners using the references saved here, and throws if called again.
 */
package com.vallaren.cloud.modules.user;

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

public class RegisterSetUserNameActivity_ViewBinding implements Unbinder {
  private RegisterSetUserNameActivity target;

  /**
   * Saved with the other two clickable views so their listeners can still be removed once the
   * activity fields are null.
   */
  private View viewImgUsernameNameCancel;

  private View viewImgUsernameNicknameCancel;

  private View viewBtnUsernameSend;

  @UiThread
  public RegisterSetUserNameActivity_ViewBinding(RegisterSetUserNameActivity target) {
    // Looks up views under the window's decor view, so this must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSetUserNameActivity_ViewBinding(final RegisterSetUserNameActivity target,
      View source) {
    this.target = target;

    // Shared by the three clickable views; each is found, cast, saved and then given its listener.
    View view;
    target.editUsernameName = Utils.findRequiredViewAsType(source, R.id.edit_username_name, "field 'editUsernameName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_username_name_cancel, "field 'imgUsernameNameCancel' and method 'onViewClicked'");
    target.imgUsernameNameCancel = Utils.castView(view, R.id.img_username_name_cancel, "field 'imgUsernameNameCancel'", ImageView.class);
    viewImgUsernameNameCancel = view;
    // Repeated clicks that arrive before the current one has been handled are ignored, so
    // onViewClicked runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editUsernameNickname = Utils.findRequiredViewAsType(source, R.id.edit_username_nickname, "field 'editUsernameNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_username_nickname_cancel, "field 'imgUsernameNicknameCancel' and method 'onViewClicked'");
    target.imgUsernameNicknameCancel = Utils.castView(view, R.id.img_username_nickname_cancel, "field 'imgUsernameNicknameCancel'", ImageView.class);
    viewImgUsernameNicknameCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The send button shares onViewClicked with both clear icons.
    view = Utils.findRequiredView(source, R.id.btn_username_send, "field 'btnUsernameSend' and method 'onViewClicked'");
    target.btnUsernameSend = Utils.castView(view, R.id.btn_username_send, "field 'btnUsernameSend'", Button.class);
    viewBtnUsernameSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSetUserNameActivity target = this.target;
    // Guards against a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUsernameName = null;
    target.imgUsernameNameCancel = null;
    target.editUsernameNickname = null;
    target.imgUsernameNicknameCancel = null;
    target.btnUsernameSend = null;

    // Detaching through the saved views is needed because the activity fields pointing at them
    // were just set to null.
    viewImgUsernameNameCancel.setOnClickListener(null);
    viewImgUsernameNameCancel = null;
    viewImgUsernameNicknameCancel.setOnClickListener(null);
    viewImgUsernameNicknameCancel = null;
    viewBtnUsernameSend.setOnClickListener(null);
    viewBtnUsernameSend = null;
  }
}

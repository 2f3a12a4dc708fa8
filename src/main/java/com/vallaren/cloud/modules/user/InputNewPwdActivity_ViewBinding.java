/*
 * Binds the views of InputNewPwdActivity to its layout: two password fields, a clear icon for
 * each, an error text and a finish button. Clicks on the two icons and on the button all go to the
 * one onViewClicked method, which receives the clicked view. Each lookup is required, so a missing
 * id or a view of the wrong type stops binding with an exception. unbind nulls the six activity
 * fields, detaches the three listeners through the references saved here, and may run only once.
 */
package com.vallaren.cloud.modules.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class InputNewPwdActivity_ViewBinding implements Unbinder {
  private InputNewPwdActivity target;

  /**
   * Kept so unbind can still reach this view to remove its listener after the activity's own field
   * has been nulled.
   */
  private View viewImgResetPwdFirstCancel;

  private View viewImgResetPwdConfirmCancel;

  private View viewBtnResetPwdFinish;

  @UiThread
  public InputNewPwdActivity_ViewBinding(InputNewPwdActivity target) {
    // Uses the decor view as the search root, which works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputNewPwdActivity_ViewBinding(final InputNewPwdActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, saved in a
    // private reference and then given its listener.
    View view;
    target.editResetPwdFirst = Utils.findRequiredViewAsType(source, R.id.edit_reset_pwd_first, "field 'editResetPwdFirst'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_reset_pwd_first_cancel, "field 'imgResetPwdFirstCancel' and method 'onViewClicked'");
    target.imgResetPwdFirstCancel = Utils.castView(view, R.id.img_reset_pwd_first_cancel, "field 'imgResetPwdFirstCancel'", ImageView.class);
    viewImgResetPwdFirstCancel = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editResetPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edit_reset_pwd_confirm, "field 'editResetPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_reset_pwd_confirm_cancel, "field 'imgResetPwdConfirmCancel' and method 'onViewClicked'");
    target.imgResetPwdConfirmCancel = Utils.castView(view, R.id.img_reset_pwd_confirm_cancel, "field 'imgResetPwdConfirmCancel'", ImageView.class);
    viewImgResetPwdConfirmCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textResetPwdError = Utils.findRequiredViewAsType(source, R.id.text_reset_pwd_error, "field 'textResetPwdError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd_finish, "field 'btnResetPwdFinish' and method 'onViewClicked'");
    target.btnResetPwdFinish = Utils.castView(view, R.id.btn_reset_pwd_finish, "field 'btnResetPwdFinish'", Button.class);
    viewBtnResetPwdFinish = view;
    // The finish button shares the handler with both clear icons, so onViewClicked must handle all
    // three views.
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
    InputNewPwdActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editResetPwdFirst = null;
    target.imgResetPwdFirstCancel = null;
    target.editResetPwdConfirm = null;
    target.imgResetPwdConfirmCancel = null;
    target.textResetPwdError = null;
    target.btnResetPwdFinish = null;

    // Listeners are removed through the saved references because the activity fields that pointed
    // at these views were nulled just above.
    viewImgResetPwdFirstCancel.setOnClickListener(null);
    viewImgResetPwdFirstCancel = null;
    viewImgResetPwdConfirmCancel.setOnClickListener(null);
    viewImgResetPwdConfirmCancel = null;
    viewBtnResetPwdFinish.setOnClickListener(null);
    viewBtnResetPwdFinish = null;
  }
}

/*
 * Connects the twelve view fields of a LoginActivity to the views with matching ids in its layout,
 * and clears them again when unbound. The constructor looks up each id under a source view and
 * checks its class before assigning it. unbind() is meant to run once, after the activity no
 * longer needs its views; after that the binding holds no reference to the activity.
 */
package com.vallaren.cloud.launch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null means the bindings were already
   * cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error if the id is missing or the view is not the given class; the
    // quoted description names the field in that error.
    target.loginNiu = Utils.findRequiredViewAsType(source, R.id.login_niu, "field 'loginNiu'", ImageView.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.imgLoginPwd = Utils.findRequiredViewAsType(source, R.id.img_login_pwd, "field 'imgLoginPwd'", ImageView.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    target.imgLoginCancel = Utils.findRequiredViewAsType(source, R.id.img_login_cancel, "field 'imgLoginCancel'", ImageView.class);
    target.tvLaunchRegin = Utils.findRequiredViewAsType(source, R.id.tv_launch_regin, "field 'tvLaunchRegin'", TextView.class);
    target.tvLoginForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd'", TextView.class);
    target.btnDialogLogin = Utils.findRequiredViewAsType(source, R.id.btn_dialog_login, "field 'btnDialogLogin'", Button.class);
    target.llLaunchLogin = Utils.findRequiredViewAsType(source, R.id.ll_launch_login, "field 'llLaunchLogin'", LinearLayout.class);
    // rlLogin must be a LinearLayout in the layout, or the class check fails here.
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", LinearLayout.class);
    target.tvExperienceMode = Utils.findRequiredViewAsType(source, R.id.tv_experience_mode, "field 'tvExperienceMode'", TextView.class);
    target.textLoginAreaCode = Utils.findRequiredViewAsType(source, R.id.text_login_area_code, "field 'textLoginAreaCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of passing silently, because the target is checked before it is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.loginNiu = null;
    target.etLoginPhone = null;
    target.imgLoginPwd = null;
    target.etLoginPassword = null;
    target.imgLoginCancel = null;
    target.tvLaunchRegin = null;
    target.tvLoginForgetPwd = null;
    target.btnDialogLogin = null;
    target.llLaunchLogin = null;
    target.rlLogin = null;
    target.tvExperienceMode = null;
    target.textLoginAreaCode = null;
  }
}

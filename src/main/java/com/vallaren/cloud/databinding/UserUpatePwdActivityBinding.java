/*
 * Binds the user_upate_pwd_activity layout, a LinearLayout root holding one button and five text
 * views, to final typed fields. bind looks up the six IDs in order and throws with the resource
 * name of the first missing one. The inflate overloads inflate the layout, optionally attach it,
 * and bind the new root. No field other than rootView, which getRoot exposes, refers to the root.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class UserUpatePwdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdatePwdCode;

  @NonNull
  public final TextView currentAccount;

  @NonNull
  public final TextView resetTypeTips;

  @NonNull
  public final TextView textUpdatePwdInfo;

  @NonNull
  public final TextView textUpdatePwdSwitch;

  @NonNull
  public final TextView updateAccount;

  /**
   * Private; instances come only from bind after all six views were found, so no field is ever
   * null.
   */
  private UserUpatePwdActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpdatePwdCode, @NonNull TextView currentAccount,
      @NonNull TextView resetTypeTips, @NonNull TextView textUpdatePwdInfo,
      @NonNull TextView textUpdatePwdSwitch, @NonNull TextView updateAccount) {
    this.rootView = rootView;
    this.btnUpdatePwdCode = btnUpdatePwdCode;
    this.currentAccount = currentAccount;
    this.resetTypeTips = resetTypeTips;
    this.textUpdatePwdInfo = textUpdatePwdInfo;
    this.textUpdatePwdSwitch = textUpdatePwdSwitch;
    this.updateAccount = updateAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is not cast until the constructor call. A non-LinearLayout root whose children carry
   * all six IDs therefore fails only at that last step, with ClassCastException.
   */
  @NonNull
  public static UserUpatePwdActivityBinding bind(@NonNull View rootView) {
    int id;
    // If the root is not a ViewGroup, findChildViewById returns null, the first lookup fails, and
    // btn_update_pwd_code is reported.
    missingId: {
      id = R.id.btn_update_pwd_code;
      Button btnUpdatePwdCode = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePwdCode == null) {
        break missingId;
      }

      id = R.id.currentAccount;
      TextView currentAccount = ViewBindings.findChildViewById(rootView, id);
      if (currentAccount == null) {
        break missingId;
      }

      id = R.id.resetTypeTips;
      TextView resetTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (resetTypeTips == null) {
        break missingId;
      }

      id = R.id.text_update_pwd_info;
      TextView textUpdatePwdInfo = ViewBindings.findChildViewById(rootView, id);
      if (textUpdatePwdInfo == null) {
        break missingId;
      }

      id = R.id.text_update_pwd_switch;
      TextView textUpdatePwdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textUpdatePwdSwitch == null) {
        break missingId;
      }

      id = R.id.updateAccount;
      TextView updateAccount = ViewBindings.findChildViewById(rootView, id);
      if (updateAccount == null) {
        break missingId;
      }

      return new UserUpatePwdActivityBinding((LinearLayout) rootView, btnUpdatePwdCode,
          currentAccount, resetTypeTips, textUpdatePwdInfo, textUpdatePwdSwitch, updateAccount);
    }
    // id still holds the ID that failed, so the message names the first absent view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static UserUpatePwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUpatePwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException; bind always receives the new root, never
    // parent.
    View root = inflater.inflate(R.layout.user_upate_pwd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the views of the register_setting_pwd_activity layout (a finish TextView, two
 * ClearBtnEditText inputs, two ImageViews and their containing LinearLayouts) to typed final
 * fields, so callers reach them without repeated lookups. Callers either call inflate, which
 * builds the view tree from the layout and hands its root to bind, or call bind directly on a tree
 * that is already inflated. bind looks up each required child by ID and then either constructs the
 * binding or throws, so a returned binding has every field set. getRoot returns the top
 * LinearLayout for the caller to install.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ClearBtnEditText;

public final class RegisterSettingPwdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSettingPwdFinish;

  @NonNull
  public final LinearLayout confirmInputLayout;

  @NonNull
  public final ClearBtnEditText editSettingPwdConfirm;

  @NonNull
  public final ClearBtnEditText editSettingPwdName;

  @NonNull
  public final ImageView imgSettingPwdConfirmHide;

  @NonNull
  public final ImageView imgSettingPwdInputHide;

  @NonNull
  public final LinearLayout inputPwLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private RegisterSettingPwdActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSettingPwdFinish, @NonNull LinearLayout confirmInputLayout,
      @NonNull ClearBtnEditText editSettingPwdConfirm, @NonNull ClearBtnEditText editSettingPwdName,
      @NonNull ImageView imgSettingPwdConfirmHide, @NonNull ImageView imgSettingPwdInputHide,
      @NonNull LinearLayout inputPwLayout) {
    this.rootView = rootView;
    this.btnSettingPwdFinish = btnSettingPwdFinish;
    this.confirmInputLayout = confirmInputLayout;
    this.editSettingPwdConfirm = editSettingPwdConfirm;
    this.editSettingPwdName = editSettingPwdName;
    this.imgSettingPwdConfirmHide = imgSettingPwdConfirmHide;
    this.imgSettingPwdInputHide = imgSettingPwdInputHide;
    this.inputPwLayout = inputPwLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterSettingPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not generated for any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterSettingPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so root is the
    // layout's own top view rather than the parent, which is what bind needs; the parent is still
    // passed so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.register_setting_pwd_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterSettingPwdActivityBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it holds the ID of the first view
    // that was not found.
    int id;
    // Labeled block: each missing view breaks out to the error path below, and a binding is
    // returned only when the end of the block is reached.
    missingId: {
      id = R.id.btn_setting_pwd_finish;
      TextView btnSettingPwdFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingPwdFinish == null) {
        break missingId;
      }

      id = R.id.confirmInputLayout;
      LinearLayout confirmInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmInputLayout == null) {
        break missingId;
      }

      id = R.id.edit_setting_pwd_confirm;
      ClearBtnEditText editSettingPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editSettingPwdConfirm == null) {
        break missingId;
      }

      id = R.id.edit_setting_pwd_name;
      ClearBtnEditText editSettingPwdName = ViewBindings.findChildViewById(rootView, id);
      if (editSettingPwdName == null) {
        break missingId;
      }

      id = R.id.img_setting_pwd_confirm_hide;
      ImageView imgSettingPwdConfirmHide = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingPwdConfirmHide == null) {
        break missingId;
      }

      id = R.id.img_setting_pwd_input_hide;
      ImageView imgSettingPwdInputHide = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingPwdInputHide == null) {
        break missingId;
      }

      id = R.id.inputPwLayout;
      LinearLayout inputPwLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputPwLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RegisterSettingPwdActivityBinding((LinearLayout) rootView, btnSettingPwdFinish,
          confirmInputLayout, editSettingPwdConfirm, editSettingPwdName, imgSettingPwdConfirmHide,
          imgSettingPwdInputHide, inputPwLayout);
    }
    // Converts the numeric ID into its resource name, for example
    // <package>:id/edit_setting_pwd_name when that view is absent, so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

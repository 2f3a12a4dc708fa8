/*
 * Binds the user_retrieve_password_activity layout under a LinearLayout root. It covers a
 * phone-number entry with its area code, switch and tip views, a code button, a divider view and a
 * licence layout. bind resolves twelve child IDs in a fixed order, uses the root itself as
 * parentLayout, and throws naming the first absent ID. A layout edit that drops or renames a view
 * therefore fails at bind time instead of leaving a null field. The inflate overloads inflate the
 * layout, optionally attach it to a parent, and pass the new root to bind.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.launch.SoftwareLicenceLayout;
import com.vallaren.cloud.view.ClearBtnEditText;

public final class UserRetrievePasswordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetrievePwdCode;

  @NonNull
  public final ImageView ivRetrievePwdSwitch;

  @NonNull
  public final ImageView ivRetrievePwdTip;

  /**
   * Not an ID lookup: bind stores the root here, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final LinearLayout phoneNumLayout;

  @NonNull
  public final TextView resetTypeTips;

  @NonNull
  public final SoftwareLicenceLayout softwareLicenceText;

  @NonNull
  public final TextView textRetrievePwdAreaCode;

  @NonNull
  public final TextView textRetrievePwdInfo;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View textRetrievePwdLine;

  @NonNull
  public final ClearBtnEditText textRetrievePwdPhoneNumber;

  @NonNull
  public final TextView textRetrievePwdSwitch;

  @NonNull
  public final TextView textRetrievePwdTip;

  private UserRetrievePasswordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRetrievePwdCode, @NonNull ImageView ivRetrievePwdSwitch,
      @NonNull ImageView ivRetrievePwdTip, @NonNull LinearLayout parentLayout,
      @NonNull LinearLayout phoneNumLayout, @NonNull TextView resetTypeTips,
      @NonNull SoftwareLicenceLayout softwareLicenceText,
      @NonNull TextView textRetrievePwdAreaCode, @NonNull TextView textRetrievePwdInfo,
      @NonNull View textRetrievePwdLine, @NonNull ClearBtnEditText textRetrievePwdPhoneNumber,
      @NonNull TextView textRetrievePwdSwitch, @NonNull TextView textRetrievePwdTip) {
    this.rootView = rootView;
    this.btnRetrievePwdCode = btnRetrievePwdCode;
    this.ivRetrievePwdSwitch = ivRetrievePwdSwitch;
    this.ivRetrievePwdTip = ivRetrievePwdTip;
    this.parentLayout = parentLayout;
    this.phoneNumLayout = phoneNumLayout;
    this.resetTypeTips = resetTypeTips;
    this.softwareLicenceText = softwareLicenceText;
    this.textRetrievePwdAreaCode = textRetrievePwdAreaCode;
    this.textRetrievePwdInfo = textRetrievePwdInfo;
    this.textRetrievePwdLine = textRetrievePwdLine;
    this.textRetrievePwdPhoneNumber = textRetrievePwdPhoneNumber;
    this.textRetrievePwdSwitch = textRetrievePwdSwitch;
    this.textRetrievePwdTip = textRetrievePwdTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup's generic result is cast to the declared local type at assignment. An ID that
   * exists but belongs to a different view class therefore throws ClassCastException, not the
   * missing-ID exception. A root that is not a ViewGroup makes the first lookup return null, and
   * btn_retrieve_pwd_code is reported.
   */
  @NonNull
  public static UserRetrievePasswordActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_retrieve_pwd_code;
      Button btnRetrievePwdCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRetrievePwdCode == null) {
        break missingId;
      }

      id = R.id.iv_retrieve_pwd_switch;
      ImageView ivRetrievePwdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivRetrievePwdSwitch == null) {
        break missingId;
      }

      id = R.id.iv_retrieve_pwd_tip;
      ImageView ivRetrievePwdTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRetrievePwdTip == null) {
        break missingId;
      }

      // Comes after three lookups. A non-LinearLayout root whose children carry those IDs fails
      // here with ClassCastException; if one of those lookups fails first, the missing-ID
      // exception wins.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.phoneNumLayout;
      LinearLayout phoneNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumLayout == null) {
        break missingId;
      }

      id = R.id.resetTypeTips;
      TextView resetTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (resetTypeTips == null) {
        break missingId;
      }

      id = R.id.softwareLicenceText;
      SoftwareLicenceLayout softwareLicenceText = ViewBindings.findChildViewById(rootView, id);
      if (softwareLicenceText == null) {
        break missingId;
      }

      id = R.id.text_retrieve_pwd_area_code;
      TextView textRetrievePwdAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (textRetrievePwdAreaCode == null) {
        break missingId;
      }

      id = R.id.text_retrieve_pwd_info;
      TextView textRetrievePwdInfo = ViewBindings.findChildViewById(rootView, id);
      if (textRetrievePwdInfo == null) {
        break missingId;
      }

      id = R.id.text_retrieve_pwd_line;
      View textRetrievePwdLine = ViewBindings.findChildViewById(rootView, id);
      if (textRetrievePwdLine == null) {
        break missingId;
      }

      id = R.id.text_retrieve_pwd_phone_number;
      ClearBtnEditText textRetrievePwdPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textRetrievePwdPhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_retrieve_pwd_switch;
      TextView textRetrievePwdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textRetrievePwdSwitch == null) {
        break missingId;
      }

      id = R.id.text_retrieve_pwd_tip;
      TextView textRetrievePwdTip = ViewBindings.findChildViewById(rootView, id);
      if (textRetrievePwdTip == null) {
        break missingId;
      }

      return new UserRetrievePasswordActivityBinding((LinearLayout) rootView, btnRetrievePwdCode,
          ivRetrievePwdSwitch, ivRetrievePwdTip, parentLayout, phoneNumLayout, resetTypeTips,
          softwareLicenceText, textRetrievePwdAreaCode, textRetrievePwdInfo, textRetrievePwdLine,
          textRetrievePwdPhoneNumber, textRetrievePwdSwitch, textRetrievePwdTip);
    }
    // Names only the first failure. For example, if text_retrieve_pwd_tip is the only absent ID,
    // all eleven earlier lookups succeed and the message names text_retrieve_pwd_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attachment, so the root carries no parent-derived layout
   * params.
   */
  @NonNull
  public static UserRetrievePasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRetrievePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params from
    // parent. The explicit addView below then attaches the root when asked, which requires parent
    // to be non-null, and bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.user_retrieve_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

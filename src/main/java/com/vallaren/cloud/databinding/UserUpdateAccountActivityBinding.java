/*
 * Binds the user_update_account_activity layout to typed references for the thirteen views under
 * its LinearLayout root. Callers either inflate the layout, which then passes the root to bind, or
 * give an already inflated view straight to bind. bind looks up each view by id in a fixed order
 * and builds the object only when every lookup succeeds, so all public fields are non-null
 * afterwards. The first missing view stops binding with a NullPointerException naming its resource
 * id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class UserUpdateAccountActivityBinding implements ViewBinding {
  /**
   * Root view given to bind, kept private and exposed only through getRoot. bind casts it to
   * LinearLayout, so a root of another type fails with ClassCastException, and only after every
   * child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegisterSendVerifyCode;

  @NonNull
  public final ImageView currentAccountIcon;

  @NonNull
  public final LinearLayout currentAccountLayout;

  @NonNull
  public final TextView currentAccountTxt;

  @NonNull
  public final TextView currentAccountTxtTip;

  @NonNull
  public final ImageView imgRegisterDeleteNumber;

  @NonNull
  public final LinearLayout llRegisterPhone;

  @NonNull
  public final TextView softwareLicenceText;

  @NonNull
  public final TextView textRegisterAreaCode;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View textRegisterAreaCodeLine;

  @NonNull
  public final TextView textRegisterError;

  @NonNull
  public final EditText textRegisterPhoneNumber;

  @NonNull
  public final TextView textRegisterTip;

  /**
   * Private, so bind is the only way to create an instance, and bind passes in only references it
   * has already checked for null.
   */
  private UserUpdateAccountActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRegisterSendVerifyCode, @NonNull ImageView currentAccountIcon,
      @NonNull LinearLayout currentAccountLayout, @NonNull TextView currentAccountTxt,
      @NonNull TextView currentAccountTxtTip, @NonNull ImageView imgRegisterDeleteNumber,
      @NonNull LinearLayout llRegisterPhone, @NonNull TextView softwareLicenceText,
      @NonNull TextView textRegisterAreaCode, @NonNull View textRegisterAreaCodeLine,
      @NonNull TextView textRegisterError, @NonNull EditText textRegisterPhoneNumber,
      @NonNull TextView textRegisterTip) {
    this.rootView = rootView;
    this.btnRegisterSendVerifyCode = btnRegisterSendVerifyCode;
    this.currentAccountIcon = currentAccountIcon;
    this.currentAccountLayout = currentAccountLayout;
    this.currentAccountTxt = currentAccountTxt;
    this.currentAccountTxtTip = currentAccountTxtTip;
    this.imgRegisterDeleteNumber = imgRegisterDeleteNumber;
    this.llRegisterPhone = llRegisterPhone;
    this.softwareLicenceText = softwareLicenceText;
    this.textRegisterAreaCode = textRegisterAreaCode;
    this.textRegisterAreaCodeLine = textRegisterAreaCodeLine;
    this.textRegisterError = textRegisterError;
    this.textRegisterPhoneNumber = textRegisterPhoneNumber;
    this.textRegisterTip = textRegisterTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUpdateAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUpdateAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, and passing false here keeps the root from being added
    // twice.
    View root = inflater.inflate(R.layout.user_update_account_activity, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUpdateAccountActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break out of the labeled block it still holds the id
    // of the view that was not found.
    int id;
    // Any null lookup breaks out of this block to the exception below. The success path returns
    // from inside the block and never reaches the throw.
    missingId: {
      id = R.id.btn_register_send_verify_code;
      // findChildViewById returns null when no view under rootView has this id. The generic result
      // is assigned as a Button, so a view of another type with this id fails with a
      // ClassCastException instead.
      Button btnRegisterSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterSendVerifyCode == null) {
        break missingId;
      }

      id = R.id.currentAccountIcon;
      ImageView currentAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentAccountIcon == null) {
        break missingId;
      }

      id = R.id.currentAccountLayout;
      LinearLayout currentAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentAccountLayout == null) {
        break missingId;
      }

      id = R.id.currentAccountTxt;
      TextView currentAccountTxt = ViewBindings.findChildViewById(rootView, id);
      if (currentAccountTxt == null) {
        break missingId;
      }

      id = R.id.currentAccountTxtTip;
      TextView currentAccountTxtTip = ViewBindings.findChildViewById(rootView, id);
      if (currentAccountTxtTip == null) {
        break missingId;
      }

      id = R.id.img_register_delete_number;
      ImageView imgRegisterDeleteNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgRegisterDeleteNumber == null) {
        break missingId;
      }

      id = R.id.ll_register_phone;
      LinearLayout llRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterPhone == null) {
        break missingId;
      }

      id = R.id.softwareLicenceText;
      TextView softwareLicenceText = ViewBindings.findChildViewById(rootView, id);
      if (softwareLicenceText == null) {
        break missingId;
      }

      id = R.id.text_register_area_code;
      TextView textRegisterAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterAreaCode == null) {
        break missingId;
      }

      id = R.id.text_register_area_code_line;
      View textRegisterAreaCodeLine = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterAreaCodeLine == null) {
        break missingId;
      }

      id = R.id.text_register_error;
      TextView textRegisterError = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterError == null) {
        break missingId;
      }

      id = R.id.text_register_phone_number;
      EditText textRegisterPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterPhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_register_tip;
      TextView textRegisterTip = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterTip == null) {
        break missingId;
      }

      return new UserUpdateAccountActivityBinding((LinearLayout) rootView,
          btnRegisterSendVerifyCode, currentAccountIcon, currentAccountLayout, currentAccountTxt,
          currentAccountTxtTip, imgRegisterDeleteNumber, llRegisterPhone, softwareLicenceText,
          textRegisterAreaCode, textRegisterAreaCodeLine, textRegisterError, textRegisterPhoneNumber,
          textRegisterTip);
    }
    // Example: if currentAccountTxt is absent, the first four lookups pass and id still holds
    // R.id.currentAccountTxt. The message then ends with that id's full resource name, in the form
    // package:id/currentAccountTxt. When several views are missing, only the first in lookup order
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the fourteen views of the register_activity layout into final fields: thirteen are
 * found by id below the root, and parentLayout is the LinearLayout root itself. The inflate
 * overloads build the tree without attaching it, add it to parent only when attachToParent is
 * true, and pass the root to bind. bind resolves the ids one at a time in a fixed order and stops
 * at the first missing one, throwing a NullPointerException that names it. Otherwise it hands
 * every reference to the private constructor.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.launch.SoftwareLicenceLayout;
import com.vallaren.cloud.view.ClearBtnEditText;

public final class RegisterActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind also passes this same object as parentLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegisterSendVerifyCode;

  @NonNull
  public final ImageView countryFlagIv;

  @NonNull
  public final EditText editRegisterEmailInfo;

  @NonNull
  public final LinearLayout flagLayout;

  @NonNull
  public final ImageView imgRegisterDeleteEmail;

  @NonNull
  public final LinearLayout llRegisterPhone;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final SoftwareLicenceLayout privacyTv;

  @NonNull
  public final RelativeLayout rlRegisterEmail;

  @NonNull
  public final TextView textRegisterAreaCode;

  @NonNull
  public final TextView textRegisterEmail;

  @NonNull
  public final FrameLayout textRegisterEmailLayout;

  @NonNull
  public final ClearBtnEditText textRegisterPhoneNumber;

  @NonNull
  public final TextView textRegisterTip;

  /**
   * Several parameters share a type (four LinearLayouts, three TextViews, two ImageViews).
   * Swapping two of them in the call at the end of bind would still compile and silently mix up
   * the fields.
   */
  private RegisterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRegisterSendVerifyCode, @NonNull ImageView countryFlagIv,
      @NonNull EditText editRegisterEmailInfo, @NonNull LinearLayout flagLayout,
      @NonNull ImageView imgRegisterDeleteEmail, @NonNull LinearLayout llRegisterPhone,
      @NonNull LinearLayout parentLayout, @NonNull SoftwareLicenceLayout privacyTv,
      @NonNull RelativeLayout rlRegisterEmail, @NonNull TextView textRegisterAreaCode,
      @NonNull TextView textRegisterEmail, @NonNull FrameLayout textRegisterEmailLayout,
      @NonNull ClearBtnEditText textRegisterPhoneNumber, @NonNull TextView textRegisterTip) {
    this.rootView = rootView;
    this.btnRegisterSendVerifyCode = btnRegisterSendVerifyCode;
    this.countryFlagIv = countryFlagIv;
    this.editRegisterEmailInfo = editRegisterEmailInfo;
    this.flagLayout = flagLayout;
    this.imgRegisterDeleteEmail = imgRegisterDeleteEmail;
    this.llRegisterPhone = llRegisterPhone;
    this.parentLayout = parentLayout;
    this.privacyTv = privacyTv;
    this.rlRegisterEmail = rlRegisterEmail;
    this.textRegisterAreaCode = textRegisterAreaCode;
    this.textRegisterEmail = textRegisterEmail;
    this.textRegisterEmailLayout = textRegisterEmailLayout;
    this.textRegisterPhoneNumber = textRegisterPhoneNumber;
    this.textRegisterTip = textRegisterTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller adds getRoot() to its window or
   * container.
   */
  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the same root reaches bind either way. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_register_send_verify_code;
      Button btnRegisterSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterSendVerifyCode == null) {
        break missingId;
      }

      id = R.id.countryFlagIv;
      ImageView countryFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagIv == null) {
        break missingId;
      }

      id = R.id.edit_register_email_info;
      EditText editRegisterEmailInfo = ViewBindings.findChildViewById(rootView, id);
      if (editRegisterEmailInfo == null) {
        break missingId;
      }

      id = R.id.flagLayout;
      LinearLayout flagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagLayout == null) {
        break missingId;
      }

      id = R.id.img_register_delete_email;
      ImageView imgRegisterDeleteEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgRegisterDeleteEmail == null) {
        break missingId;
      }

      id = R.id.ll_register_phone;
      LinearLayout llRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterPhone == null) {
        break missingId;
      }

      // Taken from the root rather than from an id lookup. This cast sits after six lookups, so a
      // root of another ViewGroup type throws ClassCastException only once
      // btn_register_send_verify_code through ll_register_phone are all present.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.privacyTv;
      SoftwareLicenceLayout privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.rl_register_email;
      RelativeLayout rlRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlRegisterEmail == null) {
        break missingId;
      }

      // Example of the order: if text_register_area_code and text_register_tip are both missing,
      // the block is left here and the message names text_register_area_code. Fixing that one view
      // then reveals the next missing one on the following run.
      id = R.id.text_register_area_code;
      TextView textRegisterAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterAreaCode == null) {
        break missingId;
      }

      id = R.id.text_register_email;
      TextView textRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterEmail == null) {
        break missingId;
      }

      id = R.id.text_register_email_layout;
      FrameLayout textRegisterEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterEmailLayout == null) {
        break missingId;
      }

      id = R.id.text_register_phone_number;
      // The generic lookup casts to the declared type, so a view with this id but of another class
      // throws ClassCastException here instead of the missing-view exception.
      ClearBtnEditText textRegisterPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterPhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_register_tip;
      TextView textRegisterTip = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterTip == null) {
        break missingId;
      }

      return new RegisterActivityBinding((LinearLayout) rootView, btnRegisterSendVerifyCode,
          countryFlagIv, editRegisterEmailInfo, flagLayout, imgRegisterDeleteEmail, llRegisterPhone,
          parentLayout, privacyTv, rlRegisterEmail, textRegisterAreaCode, textRegisterEmail,
          textRegisterEmailLayout, textRegisterPhoneNumber, textRegisterTip);
    }
    // getResourceName turns the numeric id back into a readable name of the form package:id/entry,
    // using rootView's resources to resolve it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

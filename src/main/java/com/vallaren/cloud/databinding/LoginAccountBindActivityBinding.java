/*
 * Wraps one inflated login_account_bind_activity view tree and exposes its views as typed final
 * fields, so callers need no findViewById calls. The inflate overloads turn the layout resource
 * into views, optionally add the root to a parent, and pass that root to bind; bind can also be
 * called directly on views that already exist. bind looks up every required view, stops at the
 * first missing one with a NullPointerException naming its resource, and otherwise hands all of
 * them to the private constructor. Each field is assigned once there and never changes afterwards.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ClearBtnEditText;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class LoginAccountBindActivityBinding implements ViewBinding {
  /**
   * Same object as rootLayout, because bind casts rootView to LinearLayout for both.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView countryCodeTv;

  @NonNull
  public final TextView doLoginBtn;

  @NonNull
  public final LinearLayout flagLayout;

  @NonNull
  public final TextView loginSubtitle;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final View phoneNumCodeDiver;

  @NonNull
  public final ClearBtnEditText phoneNumberEt;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView sendEmailVerificationCodeTv;

  @NonNull
  public final TextView sendMobileVerificationCodeTv;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView switchLoginMode;

  /**
   * Holds a nested binding rather than a view; bind builds it from the title view it found under
   * this root.
   */
  @NonNull
  public final BaseTitlebarV2Binding titleLayout;

  @NonNull
  public final ClearBtnEditText verificationCodeEt;

  @NonNull
  public final LinearLayout verificationCodeLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Several parameters share a type, so the argument order in bind's final call must match this
   * list; a swap would still compile and silently attach fields to the wrong views.
   */
  private LoginAccountBindActivityBinding(@NonNull LinearLayout root,
      @NonNull TextView countryCodeTv, @NonNull TextView doLoginBtn,
      @NonNull LinearLayout flagLayout, @NonNull TextView loginSubtitle,
      @NonNull LinearLayout phoneLayout, @NonNull View phoneNumCodeDiver,
      @NonNull ClearBtnEditText phoneNumberEt, @NonNull LinearLayout rootLayout,
      @NonNull TextView sendEmailVerificationCodeTv,
      @NonNull TextView sendMobileVerificationCodeTv, @NonNull StatusBarView statusBar,
      @NonNull TextView switchLoginMode, @NonNull BaseTitlebarV2Binding titleLayout,
      @NonNull ClearBtnEditText verificationCodeEt,
      @NonNull LinearLayout verificationCodeLayout) {
    this.root = root;
    this.countryCodeTv = countryCodeTv;
    this.doLoginBtn = doLoginBtn;
    this.flagLayout = flagLayout;
    this.loginSubtitle = loginSubtitle;
    this.phoneLayout = phoneLayout;
    this.phoneNumCodeDiver = phoneNumCodeDiver;
    this.phoneNumberEt = phoneNumberEt;
    this.rootLayout = rootLayout;
    this.sendEmailVerificationCodeTv = sendEmailVerificationCodeTv;
    this.sendMobileVerificationCodeTv = sendMobileVerificationCodeTv;
    this.statusBar = statusBar;
    this.switchLoginMode = switchLoginMode;
    this.titleLayout = titleLayout;
    this.verificationCodeEt = verificationCodeEt;
    this.verificationCodeLayout = verificationCodeLayout;
  }

  /**
   * Returns the view that was inflated or passed to bind, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginAccountBindActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and its XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAccountBindActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout parameters that suit
    // the parent without attaching. The explicit addView below attaches only on request, so bind
    // always receives the same root.
    View root = inflater.inflate(R.layout.login_account_bind_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches below rootView and never
   * matches rootView itself. Lookups run in field-name order, so a layout missing several views
   * reports only the first of them.
   */
  @NonNull
  public static LoginAccountBindActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.countryCodeTv;
      TextView countryCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTv == null) {
        break missingId;
      }

      id = R.id.doLoginBtn;
      TextView doLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (doLoginBtn == null) {
        break missingId;
      }

      id = R.id.flagLayout;
      LinearLayout flagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagLayout == null) {
        break missingId;
      }

      id = R.id.loginSubtitle;
      TextView loginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loginSubtitle == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phoneNumCodeDiver;
      View phoneNumCodeDiver = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumCodeDiver == null) {
        break missingId;
      }

      id = R.id.phoneNumberEt;
      ClearBtnEditText phoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the child search cannot return rootView
      // itself; a rootView that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.sendEmailVerificationCodeTv;
      TextView sendEmailVerificationCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailVerificationCodeTv == null) {
        break missingId;
      }

      id = R.id.sendMobileVerificationCodeTv;
      TextView sendMobileVerificationCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (sendMobileVerificationCodeTv == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.switchLoginMode;
      TextView switchLoginMode = ViewBindings.findChildViewById(rootView, id);
      if (switchLoginMode == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Nested binding happens only after the title view is known to exist, so its absence is
      // reported under titleLayout's own id.
      BaseTitlebarV2Binding binding_titleLayout = BaseTitlebarV2Binding.bind(titleLayout);

      id = R.id.verificationCodeEt;
      ClearBtnEditText verificationCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeEt == null) {
        break missingId;
      }

      id = R.id.verificationCodeLayout;
      LinearLayout verificationCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; casting rootView again gives root and
      // rootLayout the same reference.
      return new LoginAccountBindActivityBinding((LinearLayout) rootView, countryCodeTv, doLoginBtn,
          flagLayout, loginSubtitle, phoneLayout, phoneNumCodeDiver, phoneNumberEt, rootLayout,
          sendEmailVerificationCodeTv, sendMobileVerificationCodeTv, statusBar, switchLoginMode,
          binding_titleLayout, verificationCodeEt, verificationCodeLayout);
    }
    // Example: if doLoginBtn is absent, id still holds R.id.doLoginBtn, getResourceName returns a
    // name of the form package:id/doLoginBtn, and the exception message becomes the fixed prefix
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

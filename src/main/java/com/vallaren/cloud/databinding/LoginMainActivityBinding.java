/*
 * Binds the login_main_activity layout, which extends the account-bind screen with password entry,
 * a show-password control, registration and forgotten-password links, an image view and a licence
 * view. Views reach the binding by one route: inflate creates the tree, or the caller supplies
 * one, and bind resolves every id and passes the results to the private constructor. Every field
 * is required. A layout that lacks any id makes bind throw, so no instance can exist with a partly
 * filled set of views. Fields are final and public, and the binding keeps no other state.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.launch.SoftwareLicenceLayout;
import com.vallaren.cloud.view.ClearBtnEditText;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class LoginMainActivityBinding implements ViewBinding {
  /**
   * Private root and public rootLayout end up holding the identical LinearLayout, because bind
   * casts rootView for each.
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
  public final ImageView ivWeChat;

  @NonNull
  public final LinearLayout layoutLaunchRegin;

  @NonNull
  public final TextView loginSubtitle;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final View phoneNumCodeDiver;

  @NonNull
  public final ClearBtnEditText phoneNumberEt;

  /**
   * Field types must match the classes the layout declares for these ids. findChildViewById
   * returns its generic type through an unchecked cast, so a mismatch throws ClassCastException
   * when bind assigns it, not the missing-view error.
   */
  @NonNull
  public final FrameLayout pwShowBtn;

  @NonNull
  public final AppCompatImageView pwShowIcon;

  @NonNull
  public final ClearBtnEditText pwdEt;

  @NonNull
  public final LinearLayout pwdLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView sendEmailVerificationCodeTv;

  @NonNull
  public final TextView sendMobileVerificationCodeTv;

  /**
   * Declared as the app's own SoftwareLicenceLayout, so the view with this id must be of that
   * class or a subclass of it.
   */
  @NonNull
  public final SoftwareLicenceLayout softwareLicenceText;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView switchLoginMode;

  /**
   * Holds a second binding object, not a view; its own fields come from BaseTitlebarV2Binding.bind
   * on the included title view.
   */
  @NonNull
  public final BaseTitlebarV2Binding titleLayout;

  @NonNull
  public final TextView tvLaunchRegin;

  @NonNull
  public final TextView tvLoginForgetPwd;

  @NonNull
  public final ClearBtnEditText verificationCodeEt;

  @NonNull
  public final LinearLayout verificationCodeLayout;

  /**
   * Takes all twenty-five references already checked by bind. Many parameters share TextView,
   * LinearLayout or ClearBtnEditText types, so the compiler cannot catch a reordering between this
   * list and bind's final call.
   */
  private LoginMainActivityBinding(@NonNull LinearLayout root, @NonNull TextView countryCodeTv,
      @NonNull TextView doLoginBtn, @NonNull LinearLayout flagLayout, @NonNull ImageView ivWeChat,
      @NonNull LinearLayout layoutLaunchRegin, @NonNull TextView loginSubtitle,
      @NonNull LinearLayout phoneLayout, @NonNull View phoneNumCodeDiver,
      @NonNull ClearBtnEditText phoneNumberEt, @NonNull FrameLayout pwShowBtn,
      @NonNull AppCompatImageView pwShowIcon, @NonNull ClearBtnEditText pwdEt,
      @NonNull LinearLayout pwdLayout, @NonNull LinearLayout rootLayout,
      @NonNull TextView sendEmailVerificationCodeTv,
      @NonNull TextView sendMobileVerificationCodeTv,
      @NonNull SoftwareLicenceLayout softwareLicenceText, @NonNull StatusBarView statusBar,
      @NonNull TextView switchLoginMode, @NonNull BaseTitlebarV2Binding titleLayout,
      @NonNull TextView tvLaunchRegin, @NonNull TextView tvLoginForgetPwd,
      @NonNull ClearBtnEditText verificationCodeEt, @NonNull LinearLayout verificationCodeLayout) {
    this.root = root;
    this.countryCodeTv = countryCodeTv;
    this.doLoginBtn = doLoginBtn;
    this.flagLayout = flagLayout;
    this.ivWeChat = ivWeChat;
    this.layoutLaunchRegin = layoutLaunchRegin;
    this.loginSubtitle = loginSubtitle;
    this.phoneLayout = phoneLayout;
    this.phoneNumCodeDiver = phoneNumCodeDiver;
    this.phoneNumberEt = phoneNumberEt;
    this.pwShowBtn = pwShowBtn;
    this.pwShowIcon = pwShowIcon;
    this.pwdEt = pwdEt;
    this.pwdLayout = pwdLayout;
    this.rootLayout = rootLayout;
    this.sendEmailVerificationCodeTv = sendEmailVerificationCodeTv;
    this.sendMobileVerificationCodeTv = sendMobileVerificationCodeTv;
    this.softwareLicenceText = softwareLicenceText;
    this.statusBar = statusBar;
    this.switchLoginMode = switchLoginMode;
    this.titleLayout = titleLayout;
    this.tvLaunchRegin = tvLaunchRegin;
    this.tvLoginForgetPwd = tvLoginForgetPwd;
    this.verificationCodeEt = verificationCodeEt;
    this.verificationCodeLayout = verificationCodeLayout;
  }

  /**
   * Gives ViewBinding callers the top-level LinearLayout, the same view bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching; the caller adds the returned
    // root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. The parent is still used to
    // generate layout parameters, and the explicit addView below adds the root, so bind always
    // runs on the inflated root rather than on the parent.
    View root = inflater.inflate(R.layout.login_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the twenty-three looked-up views in field-name order and derives one more by casting
   * the root. A null from any lookup breaks out with id naming that view, and later ids are never
   * checked.
   */
  @NonNull
  public static LoginMainActivityBinding bind(@NonNull View rootView) {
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

      id = R.id.ivWeChat;
      ImageView ivWeChat = ViewBindings.findChildViewById(rootView, id);
      if (ivWeChat == null) {
        break missingId;
      }

      id = R.id.layoutLaunchRegin;
      LinearLayout layoutLaunchRegin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLaunchRegin == null) {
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

      id = R.id.pwShowBtn;
      FrameLayout pwShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (pwShowBtn == null) {
        break missingId;
      }

      id = R.id.pwShowIcon;
      // An AppCompatImageView is required here, not just any ImageView as for ivWeChat, so the
      // layout must declare that class or a subclass for this id.
      AppCompatImageView pwShowIcon = ViewBindings.findChildViewById(rootView, id);
      if (pwShowIcon == null) {
        break missingId;
      }

      id = R.id.pwdEt;
      ClearBtnEditText pwdEt = ViewBindings.findChildViewById(rootView, id);
      if (pwdEt == null) {
        break missingId;
      }

      id = R.id.pwdLayout;
      LinearLayout pwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdLayout == null) {
        break missingId;
      }

      // Taken from rootView itself because the child search skips the root. This cast comes after
      // thirteen lookups, so a wrong root class fails here only when those views were all found.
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

      id = R.id.softwareLicenceText;
      SoftwareLicenceLayout softwareLicenceText = ViewBindings.findChildViewById(rootView, id);
      if (softwareLicenceText == null) {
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
      // Runs only after the title view's presence is confirmed; any failure inside the nested bind
      // comes from that class, not from this method's missing-id path.
      BaseTitlebarV2Binding binding_titleLayout = BaseTitlebarV2Binding.bind(titleLayout);

      id = R.id.tvLaunchRegin;
      TextView tvLaunchRegin = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunchRegin == null) {
        break missingId;
      }

      id = R.id.tvLoginForgetPwd;
      TextView tvLoginForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginForgetPwd == null) {
        break missingId;
      }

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

      // All lookups passed. rootView is cast once more for root, so root and rootLayout share one
      // reference.
      return new LoginMainActivityBinding((LinearLayout) rootView, countryCodeTv, doLoginBtn,
          flagLayout, ivWeChat, layoutLaunchRegin, loginSubtitle, phoneLayout, phoneNumCodeDiver,
          phoneNumberEt, pwShowBtn, pwShowIcon, pwdEt, pwdLayout, rootLayout,
          sendEmailVerificationCodeTv, sendMobileVerificationCodeTv, softwareLicenceText,
          statusBar, switchLoginMode, binding_titleLayout, tvLaunchRegin, tvLoginForgetPwd,
          verificationCodeEt, verificationCodeLayout);
    }
    // Example: if tvLoginForgetPwd is absent, id holds R.id.tvLoginForgetPwd when the loop breaks.
    // The thrown message then reads "Missing required view with ID: " plus a name of the form
    // package:id/tvLoginForgetPwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

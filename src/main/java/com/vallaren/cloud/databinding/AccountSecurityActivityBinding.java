/*
 * Binds the views of account_security_activity to typed fields: a set of ButtonLayout entries, an
 * info LinearLayout, a status bar view and an included title bar. The inflate overloads inflate
 * the layout and pass its root to bind, and bind can also be called on a root inflated elsewhere.
 * bind resolves each required child by resource id and wraps the included title bar in its own
 * binding. It constructs the instance only if every view exists; otherwise it throws a
 * NullPointerException with the missing view's resource name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class AccountSecurityActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonLayout accountCancelBtn;

  @NonNull
  public final ButtonLayout accountEmailBtn;

  @NonNull
  public final ButtonLayout accountInfoBtn;

  @NonNull
  public final ButtonLayout accountPhoneBtn;

  @NonNull
  public final ButtonLayout accountPwBtn;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * The same object as rootView, since bind fills it from the root rather than by searching the
   * children.
   */
  @NonNull
  public final LinearLayout rootContentView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final ButtonLayout thirdAccountBtn;

  /**
   * A nested binding for the included title bar, so that layout's children are reached through it.
   */
  @NonNull
  public final BaseTitlebarV2Binding titleLayout;

  private AccountSecurityActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonLayout accountCancelBtn, @NonNull ButtonLayout accountEmailBtn,
      @NonNull ButtonLayout accountInfoBtn, @NonNull ButtonLayout accountPhoneBtn,
      @NonNull ButtonLayout accountPwBtn, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout rootContentView, @NonNull StatusBarView statusBarView,
      @NonNull ButtonLayout thirdAccountBtn, @NonNull BaseTitlebarV2Binding titleLayout) {
    this.rootView = rootView;
    this.accountCancelBtn = accountCancelBtn;
    this.accountEmailBtn = accountEmailBtn;
    this.accountInfoBtn = accountInfoBtn;
    this.accountPhoneBtn = accountPhoneBtn;
    this.accountPwBtn = accountPwBtn;
    this.infoLayout = infoLayout;
    this.rootContentView = rootContentView;
    this.statusBarView = statusBarView;
    this.thirdAccountBtn = thirdAccountBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSecurityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSecurityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the parent only supplies layout parameters here;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.account_security_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSecurityActivityBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception after the block can name the view that
    // was not found.
    int id;
    // Each required view is looked up in turn, and a null result breaks out, skipping
    // construction. The earliest missing view in this order is the one reported, e.g.
    // accountEmailBtn before thirdAccountBtn.
    missingId: {
      id = R.id.accountCancelBtn;
      ButtonLayout accountCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountCancelBtn == null) {
        break missingId;
      }

      id = R.id.accountEmailBtn;
      ButtonLayout accountEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailBtn == null) {
        break missingId;
      }

      id = R.id.accountInfoBtn;
      ButtonLayout accountInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoBtn == null) {
        break missingId;
      }

      id = R.id.accountPhoneBtn;
      ButtonLayout accountPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountPhoneBtn == null) {
        break missingId;
      }

      id = R.id.accountPwBtn;
      ButtonLayout accountPwBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountPwBtn == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // Taken from the root itself instead of a lookup; the cast throws ClassCastException when
      // the root is not a LinearLayout.
      LinearLayout rootContentView = (LinearLayout) rootView;

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.thirdAccountBtn;
      ButtonLayout thirdAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (thirdAccountBtn == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title bar's own bind checks that layout's children and may throw for them
      // before the lookups below run.
      BaseTitlebarV2Binding binding_titleLayout = BaseTitlebarV2Binding.bind(titleLayout);

      return new AccountSecurityActivityBinding((LinearLayout) rootView, accountCancelBtn,
          accountEmailBtn, accountInfoBtn, accountPhoneBtn, accountPwBtn, infoLayout,
          rootContentView, statusBarView, thirdAccountBtn, binding_titleLayout);
    }
    // Only reached after a break; the resource name makes the message readable instead of showing
    // a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

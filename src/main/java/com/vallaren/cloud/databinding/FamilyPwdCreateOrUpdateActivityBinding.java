/*
 * Inflates or wraps the password create-or-update screen layout. It gathers the title bar, label,
 * expiry, submit and title text views and a PasswordInputEditText for the value into one object of
 * final fields. Both inflate overloads end in bind. bind checks each id in order and either
 * constructs the binding or throws naming the first id not found. The root must be a
 * ConstraintLayout, and the included title bar is bound through BaseTitlebarNewBinding.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.PasswordInputEditText;

public final class FamilyPwdCreateOrUpdateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BaseTitlebarNewBinding titleBar;

  @NonNull
  public final TextView pwdExLabelView;

  @NonNull
  public final TextView pwdExTimeView;

  @NonNull
  public final TextView pwdLabelView;

  @NonNull
  public final TextView pwdSubmitView;

  @NonNull
  public final PasswordInputEditText tvPwdValue;

  @NonNull
  public final TextView titleView;

  private FamilyPwdCreateOrUpdateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull BaseTitlebarNewBinding titleBar,
      @NonNull TextView pwdExLabelView, @NonNull TextView pwdExTimeView,
      @NonNull TextView pwdLabelView, @NonNull TextView pwdSubmitView,
      @NonNull PasswordInputEditText pwdValueInput, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.pwdExLabelView = pwdExLabelView;
    this.pwdExTimeView = pwdExTimeView;
    this.pwdLabelView = pwdLabelView;
    this.pwdSubmitView = pwdSubmitView;
    this.tvPwdValue = pwdValueInput;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyPwdCreateOrUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyPwdCreateOrUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below by hand so bind gets the
    // layout root itself.
    View root = inflater.inflate(R.layout.family_pwd_create_or_update_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyPwdCreateOrUpdateActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any id is assigned or any lookup is made, so a wrong root type throws
      // a ClassCastException before anything is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Only the include container is checked; its inner views are bound by
      // BaseTitlebarNewBinding.bind.
      BaseTitlebarNewBinding titleBar = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.tvPwdExLabel;
      TextView pwdExLabelView = ViewBindings.findChildViewById(rootView, id);
      if (pwdExLabelView == null) {
        break missingId;
      }

      id = R.id.tvPwdExTime;
      TextView pwdExTimeView = ViewBindings.findChildViewById(rootView, id);
      if (pwdExTimeView == null) {
        break missingId;
      }

      id = R.id.tvPwdLabel;
      TextView pwdLabelView = ViewBindings.findChildViewById(rootView, id);
      if (pwdLabelView == null) {
        break missingId;
      }

      id = R.id.tvPwdSubmit;
      TextView pwdSubmitView = ViewBindings.findChildViewById(rootView, id);
      if (pwdSubmitView == null) {
        break missingId;
      }

      id = R.id.tvPwdValue;
      // R.id.tvPwdValue must resolve to a PasswordInputEditText in this layout.
      // FamilyPwdCreateSuccessActivityBinding binds the same id as a plain TextView in its own
      // layout.
      PasswordInputEditText pwdValueInput = ViewBindings.findChildViewById(rootView, id);
      if (pwdValueInput == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FamilyPwdCreateOrUpdateActivityBinding((ConstraintLayout) rootView, rootLayout,
          titleBar, pwdExLabelView, pwdExTimeView, pwdLabelView, pwdSubmitView, pwdValueInput,
          titleView);
    }
    // Each id is assigned before its lookup, so this names the first missing view. For example, an
    // absent tvPwdSubmit is reported under its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

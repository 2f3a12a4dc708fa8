/*
 * Binds the verification-code screen layout to typed fields: confirm and send Buttons, description
 * and error TextViews, a PasswordInputEditText, and a nested title bar binding. inflate creates
 * the tree and passes it to bind, which resolves six child IDs in order and stops at the first one
 * missing. The title bar is not stored as a raw view; its root is handed to
 * BaseTitlebarNewBinding.bind and the result kept in titleBar, so that layout's own binding is
 * built during this bind as well.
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
import com.vallaren.cloud.view.PasswordInputEditText;

public final class InputVerifyCodeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final PasswordInputEditText inputEt;

  @NonNull
  public final Button sendBtn;

  /**
   * Holds a nested binding rather than a View, built from the titleLayout child during bind.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleBar;

  /**
   * Constructor parameter names differ from the field names; each parameter is stored in the field
   * of the same type and position.
   */
  private InputVerifyCodeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull TextView description, @NonNull TextView errorText,
      @NonNull PasswordInputEditText input, @NonNull Button sendButton,
      @NonNull BaseTitlebarNewBinding titleBar) {
    this.rootView = rootView;
    this.confirmBtn = confirmButton;
    this.descTv = description;
    this.errorTv = errorText;
    this.inputEt = input;
    this.sendBtn = sendButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputVerifyCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputVerifyCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_verify_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputVerifyCodeActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.confirmBtn;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.inputEt;
      PasswordInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Looked up as plain View because only its presence is checked here; typed access to its
      // contents comes from the nested binding.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs after the null check so the nested bind never receives null; any exception thrown
      // inside it propagates directly and does not reach this block's missing-ID handler.
      BaseTitlebarNewBinding titleBar = BaseTitlebarNewBinding.bind(titleLayout);

      return new InputVerifyCodeActivityBinding((LinearLayout) rootView, confirmButton, description,
          errorText, input, sendButton, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

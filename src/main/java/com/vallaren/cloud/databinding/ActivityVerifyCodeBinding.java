/*
 * Binds activity_verify_code and exposes a Button, a PasswordInputEditText and the root
 * LinearLayout under two names, rootView and parentLayout. bind looks up only the button and the
 * text field. parentLayout is not searched for; it is the root itself, so it can never be missing.
 * An absent child makes bind throw a NullPointerException with that child's resource name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.PasswordInputEditText;

public final class ActivityVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVerifiyCodeSend;

  @NonNull
  public final PasswordInputEditText editVerifyCodeInput;

  /**
   * Same object as rootView, set in bind from the cast root.
   */
  @NonNull
  public final LinearLayout parentLayout;

  private ActivityVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnVerifiyCodeSend, @NonNull PasswordInputEditText editVerifyCodeInput,
      @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.btnVerifiyCodeSend = btnVerifiyCodeSend;
    this.editVerifyCodeInput = editVerifyCodeInput;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned View is this layout's root; the addView that
    // follows honours attachToParent.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_verifiy_code_send;
      Button btnVerifiyCodeSend = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifiyCodeSend == null) {
        break missingId;
      }

      id = R.id.edit_verify_code_input;
      PasswordInputEditText editVerifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (editVerifyCodeInput == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because the root is not one of its own
      // children. The cast fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout parentLayout = (LinearLayout) rootView;

      return new ActivityVerifyCodeBinding((LinearLayout) rootView, btnVerifiyCodeSend,
          editVerifyCodeInput, parentLayout);
    }
    // Only the button and the text field can lead here; for example, a layout that lacks
    // edit_verify_code_input reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

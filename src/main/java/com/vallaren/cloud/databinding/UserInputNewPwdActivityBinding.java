/*
 * Binds the user_input_new_pwd_activity layout, whose root must be a LinearLayout, to typed
 * fields: two password inputs, their hide toggles and containers, and a finish button. bind
 * resolves nine child IDs in order, takes the root itself as parentLayout, and throws naming the
 * first ID that is absent. The inflate overloads create the layout, optionally attach it to a
 * parent, and hand the new root to bind. As a result, rootView and parentLayout always refer to
 * the same object.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ClearBtnEditText;

public final class UserInputNewPwdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResetPwdFinish;

  @NonNull
  public final FrameLayout confirmVisibilityLayout;

  @NonNull
  public final ClearBtnEditText editResetPwdConfirm;

  @NonNull
  public final ClearBtnEditText editResetPwdFirst;

  @NonNull
  public final ImageView imgResetPwdConfirmHide;

  @NonNull
  public final ImageView imgResetPwdFirstHide;

  @NonNull
  public final LinearLayout layoutPwConfirmInput;

  @NonNull
  public final LinearLayout layoutPwInput;

  /**
   * Not looked up by ID: bind assigns the root itself, so this field and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final FrameLayout pwVisibilityLayout;

  /**
   * Private, so the only way in is bind, which calls it after all nine lookups succeed and the
   * root has been cast.
   */
  private UserInputNewPwdActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResetPwdFinish, @NonNull FrameLayout confirmVisibilityLayout,
      @NonNull ClearBtnEditText editResetPwdConfirm, @NonNull ClearBtnEditText editResetPwdFirst,
      @NonNull ImageView imgResetPwdConfirmHide, @NonNull ImageView imgResetPwdFirstHide,
      @NonNull LinearLayout layoutPwConfirmInput, @NonNull LinearLayout layoutPwInput,
      @NonNull LinearLayout parentLayout, @NonNull FrameLayout pwVisibilityLayout) {
    this.rootView = rootView;
    this.btnResetPwdFinish = btnResetPwdFinish;
    this.confirmVisibilityLayout = confirmVisibilityLayout;
    this.editResetPwdConfirm = editResetPwdConfirm;
    this.editResetPwdFirst = editResetPwdFirst;
    this.imgResetPwdConfirmHide = imgResetPwdConfirmHide;
    this.imgResetPwdFirstHide = imgResetPwdFirstHide;
    this.layoutPwConfirmInput = layoutPwConfirmInput;
    this.layoutPwInput = layoutPwInput;
    this.parentLayout = parentLayout;
    this.pwVisibilityLayout = pwVisibilityLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to LinearLayout after eight lookups and again in the constructor call. A root
   * of another type whose children carry those eight IDs gets past them and then fails with
   * ClassCastException rather than the missing-ID exception.
   */
  @NonNull
  public static UserInputNewPwdActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried, so only
    // the first absent view in this order is reported.
    missingId: {
      id = R.id.btn_reset_pwd_finish;
      Button btnResetPwdFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPwdFinish == null) {
        break missingId;
      }

      id = R.id.confirmVisibilityLayout;
      FrameLayout confirmVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.edit_reset_pwd_confirm;
      ClearBtnEditText editResetPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editResetPwdConfirm == null) {
        break missingId;
      }

      id = R.id.edit_reset_pwd_first;
      ClearBtnEditText editResetPwdFirst = ViewBindings.findChildViewById(rootView, id);
      if (editResetPwdFirst == null) {
        break missingId;
      }

      id = R.id.img_reset_pwd_confirm_hide;
      ImageView imgResetPwdConfirmHide = ViewBindings.findChildViewById(rootView, id);
      if (imgResetPwdConfirmHide == null) {
        break missingId;
      }

      id = R.id.img_reset_pwd_first_hide;
      ImageView imgResetPwdFirstHide = ViewBindings.findChildViewById(rootView, id);
      if (imgResetPwdFirstHide == null) {
        break missingId;
      }

      id = R.id.layoutPwConfirmInput;
      LinearLayout layoutPwConfirmInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwConfirmInput == null) {
        break missingId;
      }

      id = R.id.layoutPwInput;
      LinearLayout layoutPwInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwInput == null) {
        break missingId;
      }

      // This step cannot fail for a missing ID, only for a root that is not a LinearLayout,
      // because no lookup is involved.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.pwVisibilityLayout;
      FrameLayout pwVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwVisibilityLayout == null) {
        break missingId;
      }

      return new UserInputNewPwdActivityBinding((LinearLayout) rootView, btnResetPwdFinish,
          confirmVisibilityLayout, editResetPwdConfirm, editResetPwdFirst, imgResetPwdConfirmHide,
          imgResetPwdFirstHide, layoutPwConfirmInput, layoutPwInput, parentLayout,
          pwVisibilityLayout);
    }
    // Builds the exception text from the resource name of the last ID tried, which is the first
    // one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a parent and is returned
   * unattached.
   */
  @NonNull
  public static UserInputNewPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInputNewPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. Attaching is done separately below so that bind always receives
    // the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.user_input_new_pwd_activity, parent, false);
    // Passing true requires a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

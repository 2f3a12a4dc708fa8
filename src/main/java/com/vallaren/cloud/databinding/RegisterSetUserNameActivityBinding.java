/*
 * Maps the register_set_user_name_activity layout onto six typed fields: a send button, two
 * RedStarEditText inputs, their two cancel ImageViews, and the LinearLayout root. inflate creates
 * the tree detached, attaches it when asked, and calls bind. bind looks up the five child ids in
 * declaration order and only then casts the root. A missing id ends in a NullPointerException
 * naming it, and a root that isn't a LinearLayout ends in ClassCastException.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.RedStarEditText;

public final class RegisterSetUserNameActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUsernameSend;

  @NonNull
  public final RedStarEditText editUsernameName;

  @NonNull
  public final RedStarEditText editUsernameNickname;

  @NonNull
  public final ImageView imgUsernameNameCancel;

  @NonNull
  public final ImageView imgUsernameNicknameCancel;

  /**
   * The two RedStarEditText parameters and the two ImageView parameters are adjacent pairs of the
   * same type. Their order here and in the call at the end of bind must stay aligned for name and
   * nickname to reach the right fields.
   */
  private RegisterSetUserNameActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUsernameSend, @NonNull RedStarEditText editUsernameName,
      @NonNull RedStarEditText editUsernameNickname, @NonNull ImageView imgUsernameNameCancel,
      @NonNull ImageView imgUsernameNicknameCancel) {
    this.rootView = rootView;
    this.btnUsernameSend = btnUsernameSend;
    this.editUsernameName = editUsernameName;
    this.editUsernameNickname = editUsernameNickname;
    this.imgUsernameNameCancel = imgUsernameNameCancel;
    this.imgUsernameNicknameCancel = imgUsernameNicknameCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterSetUserNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterSetUserNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params; false leaves attaching to
    // the attachToParent flag below.
    View root = inflater.inflate(R.layout.register_set_user_name_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterSetUserNameActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_username_send;
      Button btnUsernameSend = ViewBindings.findChildViewById(rootView, id);
      if (btnUsernameSend == null) {
        break missingId;
      }

      id = R.id.edit_username_name;
      RedStarEditText editUsernameName = ViewBindings.findChildViewById(rootView, id);
      if (editUsernameName == null) {
        break missingId;
      }

      // Checked after edit_username_name, so if both inputs are missing the message names
      // edit_username_name.
      id = R.id.edit_username_nickname;
      RedStarEditText editUsernameNickname = ViewBindings.findChildViewById(rootView, id);
      if (editUsernameNickname == null) {
        break missingId;
      }

      id = R.id.img_username_name_cancel;
      ImageView imgUsernameNameCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgUsernameNameCancel == null) {
        break missingId;
      }

      id = R.id.img_username_nickname_cancel;
      ImageView imgUsernameNicknameCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgUsernameNicknameCancel == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast is the last check made.
      return new RegisterSetUserNameActivityBinding((LinearLayout) rootView, btnUsernameSend,
          editUsernameName, editUsernameNickname, imgUsernameNameCancel, imgUsernameNicknameCancel);
    }
    // Example: a layout without img_username_nickname_cancel leaves id set to that value, and the
    // thrown message ends with a name of the form package:id/img_username_nickname_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the user_update_nickname layout: a LinearLayout root holding a ClearBtnEditText and an
 * included title bar, which is wrapped in its own BaseTitlebarV2Binding rather than exposed as a
 * raw view. inflate passes its root to bind, which checks both ids in order and throws a
 * NullPointerException naming the first one that is missing.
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
import com.vallaren.cloud.view.ClearBtnEditText;

public final class UserUpdateNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearBtnEditText etMyInfoUpdateNickname;

  /**
   * Binding object for the included title bar. The bar's child views are reached through it, not
   * through this class.
   */
  @NonNull
  public final BaseTitlebarV2Binding updateNicknameTitle;

  private UserUpdateNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull ClearBtnEditText etMyInfoUpdateNickname,
      @NonNull BaseTitlebarV2Binding updateNicknameTitle) {
    this.rootView = rootView;
    this.etMyInfoUpdateNickname = etMyInfoUpdateNickname;
    this.updateNicknameTitle = updateNicknameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching, when asked for, happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_update_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUpdateNicknameBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception below can name whichever lookup broke out of
    // the block.
    int id;
    missingId: {
      id = R.id.et_my_info_update_nickname;
      ClearBtnEditText etMyInfoUpdateNickname = ViewBindings.findChildViewById(rootView, id);
      if (etMyInfoUpdateNickname == null) {
        break missingId;
      }

      id = R.id.update_nickname_title;
      // Looked up as a plain View because only its presence is checked here. The nested bind call
      // below resolves its children.
      View updateNicknameTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateNicknameTitle == null) {
        break missingId;
      }
      BaseTitlebarV2Binding binding_updateNicknameTitle = BaseTitlebarV2Binding.bind(updateNicknameTitle);

      return new UserUpdateNicknameBinding((LinearLayout) rootView, etMyInfoUpdateNickname,
          binding_updateNicknameTitle);
    }
    // Example: if et_my_info_update_nickname is missing, the title bar is never looked up and the
    // message names et_my_info_update_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

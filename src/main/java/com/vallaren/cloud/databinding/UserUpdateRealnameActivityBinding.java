/*
 * Binds the user_update_realname_activity layout, whose root is a RelativeLayout, to an EditText,
 * an ImageView, a nested RelativeLayout, a TextView and an included title bar wrapped in
 * BaseTitlebarNewBinding. inflate hands the inflated root to bind, which resolves the five ids in
 * a fixed order and builds the object only when all of them are present. A missing id ends binding
 * with a NullPointerException carrying that id's resource name, so every public field of an
 * instance is non-null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class UserUpdateRealnameActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to RelativeLayout, so binding a view of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMyInfoUpdateRealname;

  @NonNull
  public final ImageView imgUpdateRealnameCancel;

  @NonNull
  public final RelativeLayout rlUpdateNickname;

  @NonNull
  public final TextView tvUpdateNickname;

  /**
   * Nested binding for the view with id update_nickname_title. Callers reach the title bar's own
   * views through it.
   */
  @NonNull
  public final BaseTitlebarNewBinding updateNicknameTitle;

  private UserUpdateRealnameActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMyInfoUpdateRealname, @NonNull ImageView imgUpdateRealnameCancel,
      @NonNull RelativeLayout rlUpdateNickname, @NonNull TextView tvUpdateNickname,
      @NonNull BaseTitlebarNewBinding updateNicknameTitle) {
    this.rootView = rootView;
    this.etMyInfoUpdateRealname = etMyInfoUpdateRealname;
    this.imgUpdateRealnameCancel = imgUpdateRealnameCancel;
    this.rlUpdateNickname = rlUpdateNickname;
    this.tvUpdateNickname = tvUpdateNickname;
    this.updateNicknameTitle = updateNicknameTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUpdateRealnameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUpdateRealnameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get layout params and never attaches here. The addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_update_realname_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUpdateRealnameActivityBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so the exception path below can name the id that failed.
    int id;
    missingId: {
      id = R.id.et_my_info_update_realname;
      EditText etMyInfoUpdateRealname = ViewBindings.findChildViewById(rootView, id);
      if (etMyInfoUpdateRealname == null) {
        break missingId;
      }

      id = R.id.img_update_realname_cancel;
      ImageView imgUpdateRealnameCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdateRealnameCancel == null) {
        break missingId;
      }

      id = R.id.rl_update_nickname;
      RelativeLayout rlUpdateNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdateNickname == null) {
        break missingId;
      }

      id = R.id.tv_update_nickname;
      TextView tvUpdateNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateNickname == null) {
        break missingId;
      }

      id = R.id.update_nickname_title;
      View updateNicknameTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateNicknameTitle == null) {
        break missingId;
      }
      // Runs only after the title view is known to exist, so the nested bind always receives a
      // non-null view.
      BaseTitlebarNewBinding binding_updateNicknameTitle = BaseTitlebarNewBinding.bind(updateNicknameTitle);

      return new UserUpdateRealnameActivityBinding((RelativeLayout) rootView, etMyInfoUpdateRealname,
          imgUpdateRealnameCancel, rlUpdateNickname, tvUpdateNickname, binding_updateNicknameTitle);
    }
    // Example: with tv_update_nickname absent, the first three lookups pass and id is left at
    // R.id.tv_update_nickname, so the message names that id. update_nickname_title is never looked
    // up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

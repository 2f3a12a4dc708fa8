/*
 * Binds a name-editing screen: an ImageView, an edit field and a RelativeLayout container under a
 * LinearLayout root. The inflate overloads create the tree and hand it to bind. bind resolves
 * delBtn, nameEditText and rl_register_email in that order and throws on the first gap.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AeroCommonSettingAboutNameActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delBtn;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final RelativeLayout rlRegisterEmail;

  private AeroCommonSettingAboutNameActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView delBtn, @NonNull EditText nameEditText,
      @NonNull RelativeLayout rlRegisterEmail) {
    this.rootView = rootView;
    this.delBtn = delBtn;
    this.nameEditText = nameEditText;
    this.rlRegisterEmail = rlRegisterEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroCommonSettingAboutNameActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached root and must place getRoot() into a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroCommonSettingAboutNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, or addView below throws
    // NullPointerException. The third argument, false, keeps the inflater from attaching, so the
    // single addView is the only place the root gets added.
    View root = inflater.inflate(R.layout.aero_common_setting_about_name_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroCommonSettingAboutNameActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delBtn;
      ImageView delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.rl_register_email;
      RelativeLayout rlRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlRegisterEmail == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs only after all three views are found, so a
      // wrong root type throws ClassCastException rather than the missing-view error.
      return new AeroCommonSettingAboutNameActivityBinding((LinearLayout) rootView, delBtn,
          nameEditText, rlRegisterEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

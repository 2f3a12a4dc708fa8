/*
 * Binds the car_bind_rename_bind_user_activity layout to typed fields: a nickname edit text with a
 * clear icon in its own layout, nickname and phone text views, and a nested title bar binding.
 * inflate builds the tree and passes its root to bind, which checks six child ids in a fixed order
 * and throws NullPointerException naming the first missing one. The title bar lookup sits in the
 * middle of that order, so its nested binding is created before the last two text views are
 * checked.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarBindRenameBindUserActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from id et_nickname.
   */
  @NonNull
  public final EditText nicknameEditText;

  @NonNull
  public final ImageView clearIcon;

  /**
   * Filled from id rl_nickname; the view there must be a LinearLayout, since the generic lookup
   * casts at assignment and a different type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout nicknameLayout;

  @NonNull
  public final BaseTitlebarNewBinding titleBar;

  /**
   * Filled from id tv_nickname, separate from the editable nicknameEditText.
   */
  @NonNull
  public final TextView nicknameTextView;

  @NonNull
  public final TextView phoneTextView;

  private CarBindRenameBindUserActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText nicknameEditText, @NonNull ImageView clearIcon,
      @NonNull LinearLayout nicknameLayout, @NonNull BaseTitlebarNewBinding titleBar,
      @NonNull TextView nicknameTextView, @NonNull TextView phoneTextView) {
    this.rootView = rootView;
    this.nicknameEditText = nicknameEditText;
    this.clearIcon = clearIcon;
    this.nicknameLayout = nicknameLayout;
    this.titleBar = titleBar;
    this.nicknameTextView = nicknameTextView;
    this.phoneTextView = phoneTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarBindRenameBindUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarBindRenameBindUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.car_bind_rename_bind_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarBindRenameBindUserActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id still set to that view's id, so the exception names
    // exactly the first view that is missing.
    missingId: {
      id = R.id.et_nickname;
      EditText nicknameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEditText == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.rl_nickname;
      LinearLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built before tv_nickname and tv_phone are checked, so the nested title bar binding is
      // created even when a later lookup then fails and the whole bind throws.
      BaseTitlebarNewBinding binding_titleBar = BaseTitlebarNewBinding.bind(titleBar);

      id = R.id.tv_nickname;
      TextView nicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTextView == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      // The argument order must match the constructor; nicknameTextView and phoneTextView share a
      // type, so swapping them would compile and bind the wrong views.
      return new CarBindRenameBindUserActivityBinding((RelativeLayout) rootView, nicknameEditText,
          clearIcon, nicknameLayout, binding_titleBar, nicknameTextView, phoneTextView);
    }
    // Converts the failed id to its resource name so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the description TextView, the AppCompatImageView icon and the title
 * TextView of the common_vertical_two_btn_icon_msg_dialog layout, whose root is a LinearLayout.
 * inflate builds the layout, optionally adds it to a parent and passes the root to bind. bind
 * checks the three ids in order and builds the instance, or throws naming the first id missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CommonVerticalTwoBtnIconMsgDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  private CommonVerticalTwoBtnIconMsgDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView twoBtnDescTv, @NonNull AppCompatImageView twoBtnIcon,
      @NonNull TextView twoBtnTitleTv) {
    this.rootView = rootView;
    this.desc = twoBtnDescTv;
    this.icon = twoBtnIcon;
    this.title = twoBtnTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonVerticalTwoBtnIconMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonVerticalTwoBtnIconMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching is done below so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.common_vertical_two_btn_icon_msg_dialog, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonVerticalTwoBtnIconMsgDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.twoBtnDescTv;
      TextView twoBtnDescTv = ViewBindings.findChildViewById(rootView, id);
      if (twoBtnDescTv == null) {
        break missingId;
      }

      id = R.id.twoBtnIcon;
      AppCompatImageView twoBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (twoBtnIcon == null) {
        break missingId;
      }

      id = R.id.twoBtnTitleTv;
      TextView twoBtnTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (twoBtnTitleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CommonVerticalTwoBtnIconMsgDialogBinding((LinearLayout) rootView, twoBtnDescTv,
          twoBtnIcon, twoBtnTitleTv);
    }
    // If twoBtnIcon is missing, twoBtnDescTv has already been found and twoBtnTitleTv is never
    // checked, so the message names twoBtnIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

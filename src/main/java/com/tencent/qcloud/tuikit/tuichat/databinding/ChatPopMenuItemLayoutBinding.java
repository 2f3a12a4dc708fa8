/*
 * Binds the chat_pop_menu_item_layout layout, whose root is a LinearLayout, to a holder with two
 * required children: an ImageView and a TextView. bind looks them up in order, menu_icon first. It
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatPopMenuItemLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the given view to LinearLayout, so a different root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuTitle;

  private ChatPopMenuItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuIcon,
      @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPopMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPopMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own LinearLayout. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.chat_pop_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPopMenuItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups break out of this labeled block on null, leaving id set to the one that failed.
    // For example, if both were missing, menu_icon would be reported.
    missingId: {
      id = R.id.menu_icon;
      ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // Both arguments have different types, so a swapped order would not compile.
      return new ChatPopMenuItemLayoutBinding((LinearLayout) rootView, menuIcon, menuTitle);
    }
    // Maps the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the four required views of the common_setting_choose_item layout. inflate
 * places the layout's views directly into a caller-supplied parent and passes that parent to bind,
 * so the parent becomes the binding's root. bind searches under the root for each expected id and
 * either returns a populated instance or throws naming the first id it could not find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class CommonSettingChooseItemBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView topText;

  private CommonSettingChooseItemBinding(@NonNull View rootView, @NonNull View chooseItemBottomLine,
      @NonNull TextView descTextView, @NonNull ImageView ivIcon, @NonNull TextView topTxtView) {
    this.root = rootView;
    this.bottomLine = chooseItemBottomLine;
    this.descText = descTextView;
    this.icon = ivIcon;
    this.topText = topTxtView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CommonSettingChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the views are placed directly into it and it becomes the root;
    // a null parent fails here with a message naming the argument.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this two-argument inflate attaches the inflated views to it, so no
    // addView call follows.
    inflater.inflate(R.layout.common_setting_choose_item, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonSettingChooseItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.chooseItemBottomLine;
      View chooseItemBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (chooseItemBottomLine == null) {
        break missingId;
      }

      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.topTxtView;
      TextView topTxtView = ViewBindings.findChildViewById(rootView, id);
      if (topTxtView == null) {
        break missingId;
      }

      return new CommonSettingChooseItemBinding(rootView, chooseItemBottomLine, descTextView,
          ivIcon, topTxtView);
    }
    // id still holds the id of the failed lookup, for example R.id.iv_icon when the icon is
    // absent, and getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

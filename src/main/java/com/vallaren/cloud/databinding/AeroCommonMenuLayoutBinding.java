/*
 * Binds a menu row's left label, right icon and right label to typed fields. inflate merges the
 * layout's views into the given parent and binds against that parent. bind looks up left_txt,
 * right_icon and right_txt in that order and throws on the first that is absent, so a returned
 * binding never holds a null field.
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

public final class AeroCommonMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView leftTxt;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightTxt;

  private AeroCommonMenuLayoutBinding(@NonNull View rootView, @NonNull TextView leftTxt,
      @NonNull ImageView rightIcon, @NonNull TextView rightTxt) {
    this.rootView = rootView;
    this.leftTxt = leftTxt;
    this.rightIcon = rightIcon;
    this.rightTxt = rightTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroCommonMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_txt;
      TextView leftTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftTxt == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.right_txt;
      TextView rightTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightTxt == null) {
        break missingId;
      }

      // The root is stored as it was passed in, with no cast, so any View type is accepted as the
      // root here.
      return new AeroCommonMenuLayoutBinding(rootView, leftTxt, rightIcon, rightTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AeroCommonMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, which is why the following
    // bind receives parent rather than the inflate call's return value.
    inflater.inflate(R.layout.aero_common_menu_layout, parent);
    return bind(parent);
  }
}

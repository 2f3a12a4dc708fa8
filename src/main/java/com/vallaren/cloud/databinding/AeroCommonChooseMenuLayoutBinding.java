/*
 * Binds the aero_common_choose_menu_layout layout, which is inflated straight into a given parent:
 * the parent becomes the binding's root, and bind finds a TextView and an ImageView below it.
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

public final class AeroCommonChooseMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView leftTxt;

  @NonNull
  public final ImageView rightIcon;

  private AeroCommonChooseMenuLayoutBinding(@NonNull View rootView, @NonNull TextView leftTxt,
      @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.leftTxt = leftTxt;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroCommonChooseMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is parent, before any
    // inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent, so bind is called on parent
    // rather than on a separate layout root.
    inflater.inflate(R.layout.aero_common_choose_menu_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AeroCommonChooseMenuLayoutBinding bind(@NonNull View rootView) {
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

      // rootView is kept as a plain View with no cast, so any container can serve as the root.
      return new AeroCommonChooseMenuLayoutBinding(rootView, leftTxt, rightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the common_button_layout layout as views placed into a caller's container. inflate adds
 * the layout's views to the parent and binds the parent, so getRoot is that container. The binding
 * holds a bottom line View, left and right TextViews and a right ImageView. bind creates it only
 * after all four are found in that order, and otherwise throws naming the first absent id.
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

public final class CommonButtonLayoutBinding implements ViewBinding {
  /**
   * The container given to inflate or the view given to bind. It is never cast, so any View type
   * is accepted as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView leftTxt;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightTxt;

  private CommonButtonLayoutBinding(@NonNull View rootView, @NonNull View bottomLine,
      @NonNull TextView leftTxt, @NonNull ImageView rightIcon, @NonNull TextView rightTxt) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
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
  public static CommonButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with an exception naming it, since the views must be inflated
    // into some container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent here, and the inflater's return value is not used.
    inflater.inflate(R.layout.common_button_layout, parent);
    // Binding the parent means the lookups run over the whole container after the new views were
    // added to it.
    return bind(parent);
  }

  @NonNull
  public static CommonButtonLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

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

      return new CommonButtonLayoutBinding(rootView, bottomLine, leftTxt, rightIcon, rightTxt);
    }
    // id is the one whose lookup returned null. For example, it is R.id.right_icon when
    // bottom_line and left_txt were found but right_icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds six views to typed fields for a layout whose views are inflated directly into a
 * caller-supplied container, which then serves as the binding's root. There is only one inflate,
 * and it requires a parent: the views are attached to it, and bind searches that parent for them.
 * getRoot therefore returns the caller's container, typed only as View, and bind performs no cast
 * on it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SwipeMenuLayout;

public final class AeroCommonSwipeMenuLayoutBinding implements ViewBinding {
  /**
   * Kept as a plain View because it is whatever container the views were added to; no root type is
   * assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView leftTxt;

  @NonNull
  public final TextView operateTextView;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightTxt;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  private AeroCommonSwipeMenuLayoutBinding(@NonNull View rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView leftTxt,
      @NonNull TextView operateTextView, @NonNull ImageView rightIcon, @NonNull TextView rightTxt,
      @NonNull SwipeMenuLayout swipeMenuLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leftTxt = leftTxt;
    this.operateTextView = operateTextView;
    this.rightIcon = rightIcon;
    this.rightTxt = rightTxt;
    this.swipeMenuLayout = swipeMenuLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroCommonSwipeMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time. This check throws an explicit
    // NullPointerException with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. The new views become
    // parent's children, and there is no separate root to return.
    inflater.inflate(R.layout.aero_common_swipe_menu_layout, parent);
    // parent is bound, not the inflate result. The lookups below run over parent's descendants,
    // which now include the inflated views.
    return bind(parent);
  }

  @NonNull
  public static AeroCommonSwipeMenuLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is contentLayout, left_txt, operateTextView, right_icon, right_txt,
    // swipeMenuLayout. Several field names differ from their ids, such as leftTxt for left_txt, so
    // a message naming left_txt refers to the leftTxt field.
    missingId: {
      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.left_txt;
      TextView leftTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftTxt == null) {
        break missingId;
      }

      id = R.id.operateTextView;
      TextView operateTextView = ViewBindings.findChildViewById(rootView, id);
      if (operateTextView == null) {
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

      id = R.id.swipeMenuLayout;
      SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      // No cast: rootView is stored as given, so any View passed to bind is accepted as the root.
      return new AeroCommonSwipeMenuLayoutBinding(rootView, contentLayout, leftTxt, operateTextView,
          rightIcon, rightTxt, swipeMenuLayout);
    }
    // After a break, the failed id's resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

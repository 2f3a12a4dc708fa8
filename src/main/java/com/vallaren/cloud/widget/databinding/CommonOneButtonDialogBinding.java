/*
 * Gives typed access to the common_one_button_dialog layout, a LinearLayout root with four
 * required child views, one of them an AppCompatTextView exposed as button. bind checks the
 * children in order and throws at the first missing id, so a returned binding has no null fields.
 * dialogLayout and getRoot return the same root object.
 */
package com.vallaren.cloud.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.widget.R;

public final class CommonOneButtonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout dialogLayout;

  /**
   * Bound from id tv_btn, not from an id named button.
   */
  @NonNull
  public final AppCompatTextView button;

  @NonNull
  public final TextView title;

  private CommonOneButtonDialogBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout dialogLayout,
      @NonNull AppCompatTextView button, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.contentLayout = contentLayout;
    this.dialogLayout = dialogLayout;
    this.button = button;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonOneButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonOneButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, since attaching during inflate would make the
    // inflater return the parent, which bind would then treat as the root. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.common_one_button_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonOneButtonDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root itself, so it needs no lookup, but the cast throws ClassCastException if the
      // layout root is another type.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.tv_btn;
      // findChildViewById returns whatever type it is assigned to, so a tv_btn view that is not an
      // AppCompatTextView fails here with ClassCastException rather than being reported as
      // missing.
      AppCompatTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CommonOneButtonDialogBinding((LinearLayout) rootView, bottomLine, contentLayout,
          dialogLayout, button, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

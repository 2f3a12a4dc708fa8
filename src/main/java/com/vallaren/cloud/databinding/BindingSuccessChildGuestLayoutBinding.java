/*
 * Binds a RelativeLayout with five required children, a confirm Button and four labels, and
 * exposes them as final fields beside the root. Either inflate method reaches bind, which fetches
 * each child by id and is the only caller of the private constructor, so no binding exists with a
 * missing child.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class BindingSuccessChildGuestLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Typed as Button rather than TextView, so the view under this id must be a Button or a subclass
   * of it.
   */
  @NonNull
  public final Button btnBindingSuccessGuestConfirm;

  @NonNull
  public final TextView textBindingSuccessCall;

  @NonNull
  public final TextView textBindingSuccessGuestCarname;

  @NonNull
  public final TextView textBindingSuccessGuestTip;

  @NonNull
  public final TextView textBindingSuccessGuestTitle;

  private BindingSuccessChildGuestLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBindingSuccessGuestConfirm, @NonNull TextView textBindingSuccessCall,
      @NonNull TextView textBindingSuccessGuestCarname,
      @NonNull TextView textBindingSuccessGuestTip,
      @NonNull TextView textBindingSuccessGuestTitle) {
    this.root = rootView;
    this.btnBindingSuccessGuestConfirm = btnBindingSuccessGuestConfirm;
    this.textBindingSuccessCall = textBindingSuccessCall;
    this.textBindingSuccessGuestCarname = textBindingSuccessGuestCarname;
    this.textBindingSuccessGuestTip = textBindingSuccessGuestTip;
    this.textBindingSuccessGuestTitle = textBindingSuccessGuestTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BindingSuccessChildGuestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindingSuccessChildGuestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so root is always this layout's own root. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.binding_success_child_guest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindingSuccessChildGuestLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves it on the first missing one.
    int id;
    // Children are checked in field order, starting with the confirm button, and the first null
    // leaves the block and skips the constructor.
    missingId: {
      id = R.id.btn_binding_success_guest_confirm;
      Button btnBindingSuccessGuestConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnBindingSuccessGuestConfirm == null) {
        break missingId;
      }

      id = R.id.text_binding_success_call;
      TextView textBindingSuccessCall = ViewBindings.findChildViewById(rootView, id);
      if (textBindingSuccessCall == null) {
        break missingId;
      }

      id = R.id.text_binding_success_guest_carname;
      TextView textBindingSuccessGuestCarname = ViewBindings.findChildViewById(rootView, id);
      if (textBindingSuccessGuestCarname == null) {
        break missingId;
      }

      id = R.id.text_binding_success_guest_tip;
      TextView textBindingSuccessGuestTip = ViewBindings.findChildViewById(rootView, id);
      if (textBindingSuccessGuestTip == null) {
        break missingId;
      }

      id = R.id.text_binding_success_guest_title;
      TextView textBindingSuccessGuestTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBindingSuccessGuestTitle == null) {
        break missingId;
      }

      // Only reached when all five lookups returned views, and the cast then requires a
      // RelativeLayout root.
      return new BindingSuccessChildGuestLayoutBinding((RelativeLayout) rootView,
          btnBindingSuccessGuestConfirm, textBindingSuccessCall, textBindingSuccessGuestCarname,
          textBindingSuccessGuestTip, textBindingSuccessGuestTitle);
    }
    // Example: if only text_binding_success_guest_tip is absent, the three lookups before it
    // succeed. id ends at R.id.text_binding_success_guest_tip, and the message ends with
    // id/text_binding_success_guest_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

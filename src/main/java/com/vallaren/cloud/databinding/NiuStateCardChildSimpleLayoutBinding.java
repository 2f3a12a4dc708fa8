/*
 * Binds the simple card child layout: one icon and two text views. inflate attaches the layout to
 * a required parent and binds that parent, so getRoot returns the parent. bind finds the icon,
 * then the message view, then the name view, and stops at the first that is missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class NiuStateCardChildSimpleLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView niuStateCardIcon;

  @NonNull
  public final AppCompatTextView niuStateCardMessageTv;

  @NonNull
  public final AppCompatTextView niuStateCardNameTv;

  private NiuStateCardChildSimpleLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView niuStateCardIcon,
      @NonNull AppCompatTextView niuStateCardMessageTv,
      @NonNull AppCompatTextView niuStateCardNameTv) {
    this.rootView = rootView;
    this.niuStateCardIcon = niuStateCardIcon;
    this.niuStateCardMessageTv = niuStateCardMessageTv;
    this.niuStateCardNameTv = niuStateCardNameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardChildSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because parent both receives the inflated views and becomes the
    // binding's root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.niu_state_card_child_simple_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static NiuStateCardChildSimpleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path with id already set
    // to the failing ID. For example, it holds R.id.niuStateCardMessageTv when only the message
    // view is missing.
    missingId: {
      id = R.id.niuStateCardIcon;
      AppCompatImageView niuStateCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardIcon == null) {
        break missingId;
      }

      id = R.id.niuStateCardMessageTv;
      AppCompatTextView niuStateCardMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardMessageTv == null) {
        break missingId;
      }

      id = R.id.niuStateCardNameTv;
      AppCompatTextView niuStateCardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardNameTv == null) {
        break missingId;
      }

      return new NiuStateCardChildSimpleLayoutBinding(rootView, niuStateCardIcon,
          niuStateCardMessageTv, niuStateCardNameTv);
    }
    // getResourceName gives the full resource name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

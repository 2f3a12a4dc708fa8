/*
 * Binds a menu row that has only a label and an edit field. inflate requires a non-null parent,
 * adds the layout into it and binds to that parent, so the returned binding's root is the parent,
 * not a new view.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class AeroCommonEdittextMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView leftTxt;

  @NonNull
  public final EditText valueEditText;

  private AeroCommonEdittextMenuLayoutBinding(@NonNull View rootView, @NonNull TextView leftTxt,
      @NonNull EditText valueEditText) {
    this.rootView = rootView;
    this.leftTxt = leftTxt;
    this.valueEditText = valueEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroCommonEdittextMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_txt;
      TextView leftTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftTxt == null) {
        break missingId;
      }

      id = R.id.valueEditText;
      EditText valueEditText = ViewBindings.findChildViewById(rootView, id);
      if (valueEditText == null) {
        break missingId;
      }

      return new AeroCommonEdittextMenuLayoutBinding(rootView, leftTxt, valueEditText);
    }
    // Reached only through a break; getResourceName turns the last id tried into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AeroCommonEdittextMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException whose message is "parent" before any
    // inflation, because the two-argument inflate below attaches to this parent and bind then
    // searches it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.aero_common_edittext_menu_layout, parent);
    return bind(parent);
  }
}

/*
 * Binds a menu row's label, unit label and edit field to typed fields, so callers avoid repeated
 * id lookups. inflate adds the layout's views straight into a caller-supplied parent and then
 * binds against that parent, so getRoot returns the parent itself. bind checks left_txt,
 * right_unit_txt and valueEditText in that order and fails on the first one it cannot find.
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

public final class AeroCommonEdittextMenuLayout2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView leftTxt;

  @NonNull
  public final TextView rightUnitTxt;

  @NonNull
  public final EditText valueEditText;

  private AeroCommonEdittextMenuLayout2Binding(@NonNull View rootView, @NonNull TextView leftTxt,
      @NonNull TextView rightUnitTxt, @NonNull EditText valueEditText) {
    this.rootView = rootView;
    this.leftTxt = leftTxt;
    this.rightUnitTxt = rightUnitTxt;
    this.valueEditText = valueEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroCommonEdittextMenuLayout2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // exception below names that view. For example, if only right_unit_txt is absent, left_txt is
    // found, the second break fires, and the message ends with id/right_unit_txt.
    missingId: {
      id = R.id.left_txt;
      TextView leftTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftTxt == null) {
        break missingId;
      }

      id = R.id.right_unit_txt;
      TextView rightUnitTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightUnitTxt == null) {
        break missingId;
      }

      id = R.id.valueEditText;
      EditText valueEditText = ViewBindings.findChildViewById(rootView, id);
      if (valueEditText == null) {
        break missingId;
      }

      return new AeroCommonEdittextMenuLayout2Binding(rootView, leftTxt,
          rightUnitTxt, valueEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AeroCommonEdittextMenuLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.aero_common_edittext_menu_layout2, parent);
    return bind(parent);
  }
}

/*
 * Gives typed access to the label and SwitchButton of the common_switch_button_layout layout.
 * inflate places the layout's views directly into a required parent and binds that parent, which
 * becomes the root. bind returns an instance once both ids are found under the root, or throws
 * naming the first one missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.SwitchButton;

import java.util.Objects;

public final class CommonSwitchButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView label;

  @NonNull
  public final SwitchButton switchButton;

  private CommonSwitchButtonLayoutBinding(@NonNull View rootView,
      @NonNull TextView commonSwitchBtnLabel, @NonNull SwitchButton commonSwitchButton) {
    this.root = rootView;
    this.label = commonSwitchBtnLabel;
    this.switchButton = commonSwitchButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CommonSwitchButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because it receives the views and becomes the root; a null parent
    // fails here with a message naming it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.common_switch_button_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonSwitchButtonLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.commonSwitchBtnLabel;
      TextView commonSwitchBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (commonSwitchBtnLabel == null) {
        break missingId;
      }

      id = R.id.commonSwitchButton;
      SwitchButton commonSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (commonSwitchButton == null) {
        break missingId;
      }

      return new CommonSwitchButtonLayoutBinding(rootView, commonSwitchBtnLabel,
          commonSwitchButton);
    }
    // If the label is missing the switch is never looked up, so id still holds
    // R.id.commonSwitchBtnLabel when its name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

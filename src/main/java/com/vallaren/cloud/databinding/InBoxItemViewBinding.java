/*
 * Binds one inbox setting row: title and description texts, a divider line view and a SwitchButton
 * inside a ConstraintLayout root. The inflate overloads produce a detached row, optionally attach
 * it, and call bind. bind finds the four views in a fixed order and throws on the first missing
 * one.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.SwitchButton;

public final class InBoxItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inBoxDesc;

  @NonNull
  public final View inBoxLine;

  @NonNull
  public final SwitchButton inBoxSwitch;

  @NonNull
  public final TextView inBoxTitle;

  /**
   * Private, so rows are only wrapped through bind, which passes four views it has already checked
   * for null.
   */
  private InBoxItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView inBoxDesc,
      @NonNull View inBoxLine, @NonNull SwitchButton inBoxSwitch, @NonNull TextView inBoxTitle) {
    this.rootView = rootView;
    this.inBoxDesc = inBoxDesc;
    this.inBoxLine = inBoxLine;
    this.inBoxSwitch = inBoxSwitch;
    this.inBoxTitle = inBoxTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InBoxItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InBoxItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached even when parent is given; parent then only shapes the root's
    // layout params until the flag triggers addView.
    View root = inflater.inflate(R.layout.in_box_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run desc, line, switch, title. For a row lacking both in_box_switch and in_box_title,
   * id stops at R.id.in_box_switch and that name appears in the message, while in_box_title is
   * never searched.
   */
  @NonNull
  public static InBoxItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.in_box_desc;
      TextView inBoxDesc = ViewBindings.findChildViewById(rootView, id);
      if (inBoxDesc == null) {
        break missingId;
      }

      id = R.id.in_box_line;
      View inBoxLine = ViewBindings.findChildViewById(rootView, id);
      if (inBoxLine == null) {
        break missingId;
      }

      id = R.id.in_box_switch;
      SwitchButton inBoxSwitch = ViewBindings.findChildViewById(rootView, id);
      if (inBoxSwitch == null) {
        break missingId;
      }

      id = R.id.in_box_title;
      TextView inBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (inBoxTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all four children are found.
      return new InBoxItemViewBinding((ConstraintLayout) rootView, inBoxDesc, inBoxLine,
          inBoxSwitch, inBoxTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

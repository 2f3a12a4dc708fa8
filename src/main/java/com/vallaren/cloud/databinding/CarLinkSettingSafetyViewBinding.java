/*
 * Binds the four remind-safe views of the car_link_setting_safety_view layout, whose root is a
 * RelativeLayout, into one object. The inflate overloads inflate the layout and pass the root to
 * bind. bind resolves each child by ID in a fixed order and stops at the first one missing,
 * throwing NullPointerException with that ID's resource name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.SwitchButton;

public final class CarLinkSettingSafetyViewBinding implements ViewBinding {
  /**
   * Backing field for getRoot. Unlike the activity bindings, there is no public duplicate of the
   * root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout remindSafeCl;

  @NonNull
  public final TextView remindSafeHintTv;

  @NonNull
  public final SwitchButton remindSafeSb;

  @NonNull
  public final TextView remindSafeTitleTv;

  private CarLinkSettingSafetyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout remindSafeCl, @NonNull TextView remindSafeHintTv,
      @NonNull SwitchButton remindSafeSb, @NonNull TextView remindSafeTitleTv) {
    this.rootView = rootView;
    this.remindSafeCl = remindSafeCl;
    this.remindSafeHintTv = remindSafeHintTv;
    this.remindSafeSb = remindSafeSb;
    this.remindSafeTitleTv = remindSafeTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLinkSettingSafetyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkSettingSafetyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so that the parent only provides layout parameters; attachment
    // is done by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.car_link_setting_safety_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLinkSettingSafetyViewBinding bind(@NonNull View rootView) {
    // Rewritten before every lookup, so after a break it names the view that was not found.
    int id;
    // Leaving this labeled block by break is the only way to reach the exception below; a full run
    // returns from inside it.
    missingId: {
      id = R.id.remindSafeCl;
      ConstraintLayout remindSafeCl = ViewBindings.findChildViewById(rootView, id);
      if (remindSafeCl == null) {
        break missingId;
      }

      id = R.id.remindSafeHintTv;
      TextView remindSafeHintTv = ViewBindings.findChildViewById(rootView, id);
      if (remindSafeHintTv == null) {
        break missingId;
      }

      id = R.id.remindSafeSb;
      SwitchButton remindSafeSb = ViewBindings.findChildViewById(rootView, id);
      if (remindSafeSb == null) {
        break missingId;
      }

      id = R.id.remindSafeTitleTv;
      TextView remindSafeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (remindSafeTitleTv == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a non-RelativeLayout root
      // passes the lookups and then throws ClassCastException here.
      return new CarLinkSettingSafetyViewBinding((RelativeLayout) rootView, remindSafeCl,
          remindSafeHintTv, remindSafeSb, remindSafeTitleTv);
    }
    // getResourceName maps the failing ID to a name such as ":id/remindSafeSb" at the end of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

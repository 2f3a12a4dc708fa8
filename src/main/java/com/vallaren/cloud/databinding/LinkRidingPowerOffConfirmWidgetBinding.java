/*
 * Binds the link_riding_power_off_confirm_widget layout, whose root must be a FrameLayout, to its
 * single powerOffConfirmBtn view. Both inflate overloads inflate the layout detached, optionally
 * add it to a parent, and then call bind on the layout's own root.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class LinkRidingPowerOffConfirmWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView powerOffConfirmBtn;

  private LinkRidingPowerOffConfirmWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView powerOffConfirmBtn) {
    this.rootView = rootView;
    this.powerOffConfirmBtn = powerOffConfirmBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkRidingPowerOffConfirmWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkRidingPowerOffConfirmWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent, and parent
    // only supplies layout parameters. Passing attachToParent as true requires a non-null parent,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.link_riding_power_off_confirm_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkRidingPowerOffConfirmWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.powerOffConfirmBtn;
      TextView powerOffConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (powerOffConfirmBtn == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing button is reported by name
      // first, while a root that is not a FrameLayout fails here with a ClassCastException.
      return new LinkRidingPowerOffConfirmWidgetBinding((FrameLayout) rootView, powerOffConfirmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

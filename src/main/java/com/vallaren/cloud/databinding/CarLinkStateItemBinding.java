/*
 * Binds a link state item, a ConstraintLayout with an icon, a name and a hint, into typed fields.
 * Inflate inflates the item layout and calls bind, which checks the three children in order and
 * either builds the binding or throws, naming the first missing one.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarLinkStateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Fields drop the iv and tv prefixes of the layout IDs: stateIcon holds ivStateIcon, stateHint
   * holds tvStateHint, and stateName holds tvStateName.
   */
  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView stateHint;

  @NonNull
  public final TextView stateName;

  private CarLinkStateItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivStateIcon, @NonNull TextView tvStateHint, @NonNull TextView tvStateName) {
    this.rootLayout = rootLayout;
    this.stateIcon = ivStateIcon;
    this.stateHint = tvStateHint;
    this.stateName = tvStateName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CarLinkStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here, and the root is attached separately below. Parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.car_link_state_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLinkStateItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.ivStateIcon;
      ImageView ivStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStateIcon == null) {
        break missingId;
      }

      id = R.id.tvStateHint;
      TextView tvStateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStateHint == null) {
        break missingId;
      }

      id = R.id.tvStateName;
      TextView tvStateName = ViewBindings.findChildViewById(rootView, id);
      if (tvStateName == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before a wrong root type raises ClassCastException.
      return new CarLinkStateItemBinding((ConstraintLayout) rootView, ivStateIcon, tvStateHint,
          tvStateName);
    }
    // id holds the ID of the failed lookup, for example tvStateHint when the icon was found but
    // the hint was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the car_bind_manager__item layout, a RelativeLayout root with an icon and name and phone
 * text views, to typed fields. inflate builds the tree and passes its root to bind, which looks up
 * iv_icon, name and phone in that order and throws NullPointerException naming the first one
 * missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarBindManagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with id iv_icon.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Filled from id name; the text view for id phone goes to phoneTextView.
   */
  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView phoneTextView;

  private CarBindManagerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView nameTextView, @NonNull TextView phoneTextView) {
    this.rootView = rootView;
    this.icon = icon;
    this.nameTextView = nameTextView;
    this.phoneTextView = phoneTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarBindManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarBindManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name car_bind_manager__item must match the resource exactly, double underscore
    // included.
    View root = inflater.inflate(R.layout.car_bind_manager__item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarBindManagerItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the exception.
    int id;
    // The three lookups run in order and stop at the first null, leaving id pointing at the
    // missing view for the message below.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      // The root cast runs only once all lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new CarBindManagerItemBinding((RelativeLayout) rootView, icon, nameTextView,
          phoneTextView);
    }
    // Only reachable through a break; getResourceName turns the failed id into a readable resource
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

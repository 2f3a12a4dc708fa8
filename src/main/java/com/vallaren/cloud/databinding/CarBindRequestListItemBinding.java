/*
 * Binds the car_bind_request_list_item layout, holding its button and two text views under a
 * RelativeLayout root. Each instance wraps one inflated copy of the layout. inflate creates the
 * views, and bind finds the three children by id, failing with a NullPointerException that names
 * the first one missing.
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

public final class CarBindRequestListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView descTxtView;

  @NonNull
  public final TextView nameTxtView;

  private CarBindRequestListItemBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull TextView descTxtView, @NonNull TextView nameTxtView) {
    this.rootView = rootView;
    this.button = button;
    this.descTxtView = descTxtView;
    this.nameTxtView = nameTxtView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarBindRequestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarBindRequestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the item gets that parent's layout params without being attached. Pass
    // attachToParent only when the parent should receive the row at once, and never with a null
    // parent.
    View root = inflater.inflate(R.layout.car_bind_request_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarBindRequestListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the view being sought, so a break after the button, descTxtView or
    // nameTxtView lookup reports exactly that view.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.descTxtView;
      TextView descTxtView = ViewBindings.findChildViewById(rootView, id);
      if (descTxtView == null) {
        break missingId;
      }

      id = R.id.nameTxtView;
      TextView nameTxtView = ViewBindings.findChildViewById(rootView, id);
      if (nameTxtView == null) {
        break missingId;
      }

      // The cast requires the item layout's root to be a RelativeLayout.
      return new CarBindRequestListItemBinding((RelativeLayout) rootView, button, descTxtView,
          nameTxtView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

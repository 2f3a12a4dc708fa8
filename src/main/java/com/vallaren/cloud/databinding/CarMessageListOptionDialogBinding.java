/*
 * Binds the car_message_list_option_dialog layout, a CardView root holding one TextView. Inflate
 * creates the layout and passes the root to bind. Bind finds the TextView by ID and throws a
 * NullPointerException naming that ID if it is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarMessageListOptionDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView carMessageListDialogBtn;

  @NonNull
  public final CardView carMessageListDialogLayout;

  private CarMessageListOptionDialogBinding(@NonNull CardView rootView,
      @NonNull TextView carMessageListDialogBtn, @NonNull CardView carMessageListDialogLayout) {
    this.rootView = rootView;
    this.carMessageListDialogBtn = carMessageListDialogBtn;
    this.carMessageListDialogLayout = carMessageListDialogLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarMessageListOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarMessageListOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.car_message_list_option_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarMessageListOptionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carMessageListDialogBtn;
      TextView carMessageListDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (carMessageListDialogBtn == null) {
        break missingId;
      }

      // This field is the root itself, cast rather than looked up, so it and getRoot return the
      // same CardView; a root of any other type throws ClassCastException.
      CardView carMessageListDialogLayout = (CardView) rootView;

      return new CarMessageListOptionDialogBinding((CardView) rootView, carMessageListDialogBtn,
          carMessageListDialogLayout);
    }
    // Only one lookup can break out of the block, so id here is always
    // R.id.carMessageListDialogBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

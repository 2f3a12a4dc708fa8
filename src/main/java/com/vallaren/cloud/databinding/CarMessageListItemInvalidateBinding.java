/*
 * Wraps the car_message_list_item_invalidate layout, whose root is a single TextView, so the
 * binding holds just that root and looks up no child views; inflate creates the layout and hands
 * its root to bind.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class CarMessageListItemInvalidateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CarMessageListItemInvalidateBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarMessageListItemInvalidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarMessageListItemInvalidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_message_list_item_invalidate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarMessageListItemInvalidateBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this null check is the only validation; the cast then
    // throws ClassCastException if the root is not a TextView.
    Objects.requireNonNull(rootView, "rootView");

    return new CarMessageListItemInvalidateBinding((TextView) rootView);
  }
}

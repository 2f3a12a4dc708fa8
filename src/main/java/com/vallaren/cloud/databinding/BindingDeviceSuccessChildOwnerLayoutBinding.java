/*
 * Wraps one inflated LinearLayout layout and exposes its required child views as final fields:
 * labels, two images, an editable name field, a status bar view and a button. Both inflate methods
 * end in bind. bind is the only caller of the private constructor, so a binding exists only when
 * all eight children were found.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class BindingDeviceSuccessChildOwnerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnOwner;

  @NonNull
  public final EditText etCarNameOwner;

  @NonNull
  public final ImageView ivCarNameDel;

  @NonNull
  public final ImageView ivImgOwner;

  @NonNull
  public final StatusBarView stateBarOwner;

  @NonNull
  public final TextView tvCarSnOwner;

  @NonNull
  public final TextView tvCarTypeOwner;

  @NonNull
  public final TextView tvTitleOwner;

  private BindingDeviceSuccessChildOwnerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOwner, @NonNull EditText etCarNameOwner,
      @NonNull ImageView ivCarNameDel, @NonNull ImageView ivImgOwner,
      @NonNull StatusBarView stateBarOwner, @NonNull TextView tvCarSnOwner,
      @NonNull TextView tvCarTypeOwner, @NonNull TextView tvTitleOwner) {
    this.root = rootView;
    this.btnOwner = btnOwner;
    this.etCarNameOwner = etCarNameOwner;
    this.ivCarNameDel = ivCarNameDel;
    this.ivImgOwner = ivImgOwner;
    this.stateBarOwner = stateBarOwner;
    this.tvCarSnOwner = tvCarSnOwner;
    this.tvCarTypeOwner = tvCarTypeOwner;
    this.tvTitleOwner = tvTitleOwner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BindingDeviceSuccessChildOwnerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout attributes have no container to apply to, and the
    // returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindingDeviceSuccessChildOwnerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's own root, while a given parent still
    // supplies matching layout params. Attaching is then done by hand, and with attachToParent
    // true a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.binding_device_success_child_owner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindingDeviceSuccessChildOwnerLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first child that was not found.
    int id;
    // Lookups run in field order, and the first null jumps past the constructor call to the error
    // path below.
    missingId: {
      id = R.id.btnOwner;
      // Searches the views below rootView, not rootView itself. Because the result goes into a
      // typed local, a view of another class under this id fails with a ClassCastException rather
      // than returning null.
      TextView btnOwner = ViewBindings.findChildViewById(rootView, id);
      if (btnOwner == null) {
        break missingId;
      }

      id = R.id.etCarNameOwner;
      EditText etCarNameOwner = ViewBindings.findChildViewById(rootView, id);
      if (etCarNameOwner == null) {
        break missingId;
      }

      id = R.id.ivCarNameDel;
      ImageView ivCarNameDel = ViewBindings.findChildViewById(rootView, id);
      if (ivCarNameDel == null) {
        break missingId;
      }

      id = R.id.ivImgOwner;
      ImageView ivImgOwner = ViewBindings.findChildViewById(rootView, id);
      if (ivImgOwner == null) {
        break missingId;
      }

      id = R.id.stateBarOwner;
      StatusBarView stateBarOwner = ViewBindings.findChildViewById(rootView, id);
      if (stateBarOwner == null) {
        break missingId;
      }

      id = R.id.tvCarSnOwner;
      TextView tvCarSnOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvCarSnOwner == null) {
        break missingId;
      }

      id = R.id.tvCarTypeOwner;
      TextView tvCarTypeOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvCarTypeOwner == null) {
        break missingId;
      }

      id = R.id.tvTitleOwner;
      TextView tvTitleOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOwner == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new BindingDeviceSuccessChildOwnerLayoutBinding((LinearLayout) rootView, btnOwner,
          etCarNameOwner, ivCarNameDel, ivImgOwner, stateBarOwner, tvCarSnOwner, tvCarTypeOwner,
          tvTitleOwner);
    }
    // Example: if btnOwner and etCarNameOwner exist but ivCarNameDel is absent, id still holds
    // R.id.ivCarNameDel and the message ends with its full resource name, id/ivCarNameDel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

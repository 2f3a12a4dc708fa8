/*
 * Binds one row of the bind-device list. The row has a ConstraintLayout root holding a check mark
 * image, an invalid-state background view, name and type labels, a reason label and a divider.
 * bind checks the six children in order, and the first one missing ends the lookup with an
 * exception naming its id. The root is exposed twice, as getRoot() and as parentLayout, and both
 * refer to the same object, so a change made through one is seen through the other.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class RidingBindDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, not a child. The root layout carries this id, so bind takes it
   * from the cast and does not search for it.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatImageView ridingBindDeviceListChecked;

  /**
   * Typed only as View, so callers can change visibility or background but get no widget-specific
   * methods.
   */
  @NonNull
  public final View ridingBindDeviceListInvalidBg;

  @NonNull
  public final TextView ridingBindDeviceListItemName;

  @NonNull
  public final TextView ridingBindDeviceListItemType;

  @NonNull
  public final TextView ridingBindDeviceListReason;

  @NonNull
  public final View ridingBindingDeviceListDivider;

  /**
   * Private so that only bind creates rows. rootView and parentLayout receive the same reference.
   */
  private RidingBindDeviceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout,
      @NonNull AppCompatImageView ridingBindDeviceListChecked,
      @NonNull View ridingBindDeviceListInvalidBg, @NonNull TextView ridingBindDeviceListItemName,
      @NonNull TextView ridingBindDeviceListItemType,
      @NonNull TextView ridingBindDeviceListReason, @NonNull View ridingBindingDeviceListDivider) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.ridingBindDeviceListChecked = ridingBindDeviceListChecked;
    this.ridingBindDeviceListInvalidBg = ridingBindDeviceListInvalidBg;
    this.ridingBindDeviceListItemName = ridingBindDeviceListItemName;
    this.ridingBindDeviceListItemType = ridingBindDeviceListItemType;
    this.ridingBindDeviceListReason = ridingBindDeviceListReason;
    this.ridingBindingDeviceListDivider = ridingBindingDeviceListDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidingBindDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingBindDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the row is added only when attachToParent is
    // true, so an adapter can pass its parent with false.
    View root = inflater.inflate(R.layout.riding_bind_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingBindDeviceListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Resolved by casting rather than by findChildViewById, because that call searches only
      // below rootView and would never return the root. If the root is not a ConstraintLayout,
      // this cast throws before any child is checked.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // Children are checked in field order, so the check mark's id is reported first when several
      // are missing.
      id = R.id.ridingBindDeviceListChecked;
      AppCompatImageView ridingBindDeviceListChecked = ViewBindings.findChildViewById(rootView, id);
      if (ridingBindDeviceListChecked == null) {
        break missingId;
      }

      id = R.id.ridingBindDeviceListInvalidBg;
      View ridingBindDeviceListInvalidBg = ViewBindings.findChildViewById(rootView, id);
      if (ridingBindDeviceListInvalidBg == null) {
        break missingId;
      }

      id = R.id.ridingBindDeviceListItemName;
      TextView ridingBindDeviceListItemName = ViewBindings.findChildViewById(rootView, id);
      if (ridingBindDeviceListItemName == null) {
        break missingId;
      }

      id = R.id.ridingBindDeviceListItemType;
      TextView ridingBindDeviceListItemType = ViewBindings.findChildViewById(rootView, id);
      if (ridingBindDeviceListItemType == null) {
        break missingId;
      }

      id = R.id.ridingBindDeviceListReason;
      TextView ridingBindDeviceListReason = ViewBindings.findChildViewById(rootView, id);
      if (ridingBindDeviceListReason == null) {
        break missingId;
      }

      // The last required child. Once it is found, every argument of the constructor is known to
      // be non-null.
      id = R.id.ridingBindingDeviceListDivider;
      View ridingBindingDeviceListDivider = ViewBindings.findChildViewById(rootView, id);
      if (ridingBindingDeviceListDivider == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the binding root and once as parentLayout.
      return new RidingBindDeviceListItemBinding((ConstraintLayout) rootView, parentLayout,
          ridingBindDeviceListChecked, ridingBindDeviceListInvalidBg, ridingBindDeviceListItemName,
          ridingBindDeviceListItemType, ridingBindDeviceListReason, ridingBindingDeviceListDivider);
    }
    // id still holds the lookup that failed, and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

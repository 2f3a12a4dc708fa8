/*
 * Binds R.layout.binding_device_success_activity, whose LinearLayout root holds a ViewStub and two
 * included sub-layouts. bind finds the stub, then finds each include's root view and hands it to
 * that sub-layout's own bind. The returned object therefore nests two child bindings next to the
 * stub. A missing id at either level ends the call with a NullPointerException. inflate creates
 * the layout and delegates to bind.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class BindingDeviceSuccessActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the stub itself, not the view it produces when inflated; a ViewStub replaces itself in
   * its parent once it is inflated.
   */
  @NonNull
  public final ViewStub bindingDeviceSuccessLayout;

  /**
   * A nested binding rather than a view, so the guest sub-layout's children are reached as
   * layoutBindingSuccessGuest.<field> and its root through getRoot.
   */
  @NonNull
  public final BindingDeviceSuccessChildGuestLayoutBinding layoutBindingSuccessGuest;

  @NonNull
  public final BindingDeviceSuccessChildOwnerLayoutBinding layoutBindingSuccessOwner;

  private BindingDeviceSuccessActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub bindingDeviceSuccessLayout,
      @NonNull BindingDeviceSuccessChildGuestLayoutBinding layoutBindingSuccessGuest,
      @NonNull BindingDeviceSuccessChildOwnerLayoutBinding layoutBindingSuccessOwner) {
    this.rootView = rootView;
    this.bindingDeviceSuccessLayout = bindingDeviceSuccessLayout;
    this.layoutBindingSuccessGuest = layoutBindingSuccessGuest;
    this.layoutBindingSuccessOwner = layoutBindingSuccessOwner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindingDeviceSuccessActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.binding_device_success_layout;
      ViewStub bindingDeviceSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindingDeviceSuccessLayout == null) {
        break missingId;
      }

      id = R.id.layout_binding_success_guest;
      View layoutBindingSuccessGuest = ViewBindings.findChildViewById(rootView, id);
      if (layoutBindingSuccessGuest == null) {
        break missingId;
      }
      // The child bind runs before the owner lookup. A view missing inside the guest sub-layout
      // therefore raises that child's own exception, and the owner include is never checked.
      BindingDeviceSuccessChildGuestLayoutBinding binding_layoutBindingSuccessGuest = BindingDeviceSuccessChildGuestLayoutBinding.bind(layoutBindingSuccessGuest);

      id = R.id.layout_binding_success_owner;
      View layoutBindingSuccessOwner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBindingSuccessOwner == null) {
        break missingId;
      }
      // Same nesting for the owner include; failures inside it surface from its own bind rather
      // than through the missingId path here.
      BindingDeviceSuccessChildOwnerLayoutBinding binding_layoutBindingSuccessOwner = BindingDeviceSuccessChildOwnerLayoutBinding.bind(layoutBindingSuccessOwner);

      return new BindingDeviceSuccessActivityBinding((LinearLayout) rootView,
          bindingDeviceSuccessLayout, binding_layoutBindingSuccessGuest,
          binding_layoutBindingSuccessOwner);
    }
    // Only top-level ids reach this point: the stub and the two include roots.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BindingDeviceSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.binding_device_success_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindingDeviceSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}

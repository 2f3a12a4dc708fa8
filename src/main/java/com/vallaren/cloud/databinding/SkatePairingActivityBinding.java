/*
 * Binds the pairing screen layout, a ConstraintLayout root with a title view and three ViewStub
 * placeholders, resolving all four children by ID through bind. The inflate overloads feed bind,
 * which checks the views in order and throws a NullPointerException naming the first absent ID.
 * The stubs are held as stubs, and inflating them is left to the caller.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.skate.binding.widget.SkateBindTitleView;

public final class SkatePairingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A ViewStub field keeps pointing at the stub object; once a stub is inflated it removes itself
   * from its parent, so the reference no longer reaches the content shown in its place.
   */
  @NonNull
  public final ViewStub bindingDeviceSuccessStub;

  @NonNull
  public final ViewStub skatePairingNameStub;

  @NonNull
  public final SkateBindTitleView skatePairingTitleView;

  @NonNull
  public final ViewStub skatePairingViewStub;

  private SkatePairingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub bindingDeviceSuccessLayout, @NonNull ViewStub skatePairingName,
      @NonNull SkateBindTitleView skatePairingTitle, @NonNull ViewStub skatePairingView) {
    this.rootLayout = rootView;
    this.bindingDeviceSuccessStub = bindingDeviceSuccessLayout;
    this.skatePairingNameStub = skatePairingName;
    this.skatePairingTitleView = skatePairingTitle;
    this.skatePairingViewStub = skatePairingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SkatePairingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkatePairingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skate_pairing_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkatePairingActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names and IDs differ here: binding_device_success_layout fills
      // bindingDeviceSuccessStub. bind expects every stub still in the tree, since a missing one
      // ends in the exception below.
      id = R.id.binding_device_success_layout;
      ViewStub bindingDeviceSuccessStub = ViewBindings.findChildViewById(rootView, id);
      if (bindingDeviceSuccessStub == null) {
        break missingId;
      }

      id = R.id.skate_pairing_name;
      ViewStub skatePairingNameStub = ViewBindings.findChildViewById(rootView, id);
      if (skatePairingNameStub == null) {
        break missingId;
      }

      id = R.id.skate_pairing_title;
      SkateBindTitleView skatePairingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (skatePairingTitleView == null) {
        break missingId;
      }

      id = R.id.skate_pairing_view;
      ViewStub skatePairingViewStub = ViewBindings.findChildViewById(rootView, id);
      if (skatePairingViewStub == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups pass, so a root that is not a
      // ConstraintLayout is reported after the ID checks rather than before them.
      return new SkatePairingActivityBinding((ConstraintLayout) rootView, bindingDeviceSuccessStub,
          skatePairingNameStub, skatePairingTitleView, skatePairingViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the niu_state_no_device_layout views to typed final fields, so callers reach the logo, the
 * three text buttons, the background image and the TextureView without their own lookups. Either
 * inflate overload builds the view tree and hands its root to bind. bind finds each required child
 * by id in a fixed order and throws NullPointerException naming the first one that is absent. The
 * root must be a NoDeviceContainer2, and getRoot returns it. Every field is set once in the
 * private constructor, so a binding always reflects the hierarchy it was bound from.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.view.NoDeviceContainer2;

public final class NiuStateNoDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final NoDeviceContainer2 rootView;

  @NonNull
  public final ImageView noDeviceLogo;

  @NonNull
  public final TextView experienceButton;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView registerButton;

  @NonNull
  public final ImageView noDeviceBgView;

  @NonNull
  public final TextureView textureVideoView;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null; parameter
   * names follow the layout ids while fields use shorter names, e.g. ivNoDeviceLogo is stored as
   * noDeviceLogo.
   */
  private NiuStateNoDeviceLayoutBinding(@NonNull NoDeviceContainer2 rootView,
      @NonNull ImageView ivNoDeviceLogo, @NonNull TextView niuStateExperienceBtn,
      @NonNull TextView niuStateLoginBtn, @NonNull TextView niuStateRegisterBtn,
      @NonNull ImageView noDeviceBgView, @NonNull TextureView textureVideoView) {
    this.rootView = rootView;
    this.noDeviceLogo = ivNoDeviceLogo;
    this.experienceButton = niuStateExperienceBtn;
    this.loginButton = niuStateLoginBtn;
    this.registerButton = niuStateRegisterBtn;
    this.noDeviceBgView = noDeviceBgView;
    this.textureVideoView = textureVideoView;
  }

  @Override
  @NonNull
  public NoDeviceContainer2 getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateNoDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, so the caller
    // must supply them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiuStateNoDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false LayoutInflater returns the layout's own root and uses parent only to
    // build its layout params; attaching here would return parent instead and bind would search
    // the wrong view.
    View root = inflater.inflate(R.layout.niu_state_no_device_layout, parent, false);
    // Passing true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiuStateNoDeviceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivNoDeviceLogo;
      ImageView ivNoDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDeviceLogo == null) {
        break missingId;
      }

      id = R.id.niuStateExperienceBtn;
      TextView niuStateExperienceBtn = ViewBindings.findChildViewById(rootView, id);
      if (niuStateExperienceBtn == null) {
        break missingId;
      }

      id = R.id.niuStateLoginBtn;
      TextView niuStateLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (niuStateLoginBtn == null) {
        break missingId;
      }

      id = R.id.niuStateRegisterBtn;
      TextView niuStateRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (niuStateRegisterBtn == null) {
        break missingId;
      }

      id = R.id.noDeviceBgView;
      ImageView noDeviceBgView = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceBgView == null) {
        break missingId;
      }

      id = R.id.textureVideoView;
      TextureView textureVideoView = ViewBindings.findChildViewById(rootView, id);
      if (textureVideoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a NoDeviceContainer2.
      return new NiuStateNoDeviceLayoutBinding((NoDeviceContainer2) rootView, ivNoDeviceLogo,
          niuStateExperienceBtn, niuStateLoginBtn, niuStateRegisterBtn, noDeviceBgView,
          textureVideoView);
    }
    // Reached only through a break, with id naming the first lookup that failed; e.g. if
    // niuStateLoginBtn and niuStateRegisterBtn are both absent, the message names only
    // niuStateLoginBtn, in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the common_selected_image_item layout, a FrameLayout root with two RadiuImageView
 * children, one bound as picture and one as deleteButton. bind requires both ids and throws
 * NullPointerException naming the first one missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.RadiuImageView;

public final class CommonSelectedImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * picture holds submit_cr_adapter_picture and deleteButton holds submit_cr_delete; both share
   * the RadiuImageView type.
   */
  @NonNull
  public final RadiuImageView picture;

  @NonNull
  public final RadiuImageView deleteButton;

  private CommonSelectedImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull RadiuImageView submitCrAdapterPicture, @NonNull RadiuImageView submitCrDelete) {
    this.rootView = rootView;
    this.picture = submitCrAdapterPicture;
    this.deleteButton = submitCrDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSelectedImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSelectedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not by the inflater; attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.common_selected_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSelectedImageItemBinding bind(@NonNull View rootView) {
    // A missing child leaves its id in id and breaks out to the error below.
    int id;
    missingId: {
      // The picture is checked first, so if both ids are absent only submit_cr_adapter_picture is
      // named.
      id = R.id.submit_cr_adapter_picture;
      RadiuImageView submitCrAdapterPicture = ViewBindings.findChildViewById(rootView, id);
      if (submitCrAdapterPicture == null) {
        break missingId;
      }

      id = R.id.submit_cr_delete;
      RadiuImageView submitCrDelete = ViewBindings.findChildViewById(rootView, id);
      if (submitCrDelete == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new CommonSelectedImageItemBinding((FrameLayout) rootView, submitCrAdapterPicture,
          submitCrDelete);
    }
    // Example: with the picture present and the delete view absent, id holds R.id.submit_cr_delete
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

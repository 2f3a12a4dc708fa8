/*
 * Binds the pairing card layout, whose root is a SkatePairingView, and resolves ten named
 * children: four text views, two ConstraintLayout Group helpers, three image views and one
 * LoadingButton. The children come in parallel ebike_ and skate_ sets under one root. Both inflate
 * overloads funnel into bind, which checks the IDs in alphabetical order of resource name and
 * throws a NullPointerException naming the first one absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.skate.binding.widget.SkatePairingView;
import com.vallaren.view.loading.LoadingButton;

public final class SkatePairingViewBinding implements ViewBinding {
  @NonNull
  private final SkatePairingView rootView;

  @NonNull
  public final TextView ebikePairingApplyHintText;

  @NonNull
  public final TextView ebikePairingApplyText;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling this
   * one field shows or hides a whole set at once.
   */
  @NonNull
  public final Group ebikePairingGroup;

  @NonNull
  public final ImageView ebikePairingImage;

  @NonNull
  public final TextView skatePairingApplyHintText;

  @NonNull
  public final TextView skatePairingApplyText;

  @NonNull
  public final Group skatePairingGroup;

  @NonNull
  public final ImageView skatePairingImage;

  @NonNull
  public final LoadingButton skatePairingLoading;

  @NonNull
  public final ImageView skatePairingStatus;

  /**
   * Stores references only; bind is the sole caller and supplies each argument already checked for
   * null.
   */
  private SkatePairingViewBinding(@NonNull SkatePairingView rootView,
      @NonNull TextView ebikePairingApplyHintText, @NonNull TextView ebikePairingApplyText,
      @NonNull Group ebikePairingGroup, @NonNull ImageView ebikePairingImage,
      @NonNull TextView skatePairingApplyHintText, @NonNull TextView skatePairingApplyText,
      @NonNull Group skatePairingGroup, @NonNull ImageView skatePairingImage,
      @NonNull LoadingButton skatePairingLoading, @NonNull ImageView skatePairingStatus) {
    this.rootView = rootView;
    this.ebikePairingApplyHintText = ebikePairingApplyHintText;
    this.ebikePairingApplyText = ebikePairingApplyText;
    this.ebikePairingGroup = ebikePairingGroup;
    this.ebikePairingImage = ebikePairingImage;
    this.skatePairingApplyHintText = skatePairingApplyHintText;
    this.skatePairingApplyText = skatePairingApplyText;
    this.skatePairingGroup = skatePairingGroup;
    this.skatePairingImage = skatePairingImage;
    this.skatePairingLoading = skatePairingLoading;
    this.skatePairingStatus = skatePairingStatus;
  }

  @Override
  @NonNull
  public SkatePairingView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkatePairingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkatePairingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so the method returns the
    // SkatePairingView itself even when attaching; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.skate_pairing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkatePairingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before testing, so a break leaves id on exactly the view that
      // was not found.
      id = R.id.ebike_pairing_apply_hint_text;
      TextView ebikePairingApplyHintText = ViewBindings.findChildViewById(rootView, id);
      if (ebikePairingApplyHintText == null) {
        break missingId;
      }

      id = R.id.ebike_pairing_apply_text;
      TextView ebikePairingApplyText = ViewBindings.findChildViewById(rootView, id);
      if (ebikePairingApplyText == null) {
        break missingId;
      }

      id = R.id.ebike_pairing_group;
      // Group subclasses View, so findChildViewById returns it like any widget; a view of another
      // class under this ID fails the implicit cast with ClassCastException.
      Group ebikePairingGroup = ViewBindings.findChildViewById(rootView, id);
      if (ebikePairingGroup == null) {
        break missingId;
      }

      id = R.id.ebike_pairing_image;
      ImageView ebikePairingImage = ViewBindings.findChildViewById(rootView, id);
      if (ebikePairingImage == null) {
        break missingId;
      }

      id = R.id.skate_pairing_apply_hint_text;
      TextView skatePairingApplyHintText = ViewBindings.findChildViewById(rootView, id);
      if (skatePairingApplyHintText == null) {
        break missingId;
      }

      id = R.id.skate_pairing_apply_text;
      TextView skatePairingApplyText = ViewBindings.findChildViewById(rootView, id);
      if (skatePairingApplyText == null) {
        break missingId;
      }

      id = R.id.skate_pairing_group;
      Group skatePairingGroup = ViewBindings.findChildViewById(rootView, id);
      if (skatePairingGroup == null) {
        break missingId;
      }

      id = R.id.skate_pairing_image;
      ImageView skatePairingImage = ViewBindings.findChildViewById(rootView, id);
      if (skatePairingImage == null) {
        break missingId;
      }

      id = R.id.skate_pairing_loading;
      LoadingButton skatePairingLoading = ViewBindings.findChildViewById(rootView, id);
      if (skatePairingLoading == null) {
        break missingId;
      }

      id = R.id.skate_pairing_status;
      ImageView skatePairingStatus = ViewBindings.findChildViewById(rootView, id);
      if (skatePairingStatus == null) {
        break missingId;
      }

      // The root cast is deferred to the constructor call, so a root that is not a
      // SkatePairingView passes every ID check and then throws ClassCastException here.
      return new SkatePairingViewBinding((SkatePairingView) rootView, ebikePairingApplyHintText,
          ebikePairingApplyText, ebikePairingGroup, ebikePairingImage, skatePairingApplyHintText,
          skatePairingApplyText, skatePairingGroup, skatePairingImage, skatePairingLoading,
          skatePairingStatus);
    }
    // getResourceName returns the package-qualified name, so a missing ebike_pairing_image yields
    // a message ending in id/ebike_pairing_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

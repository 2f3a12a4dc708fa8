/*
 * Binds one half-width data cell: a FrameLayout root with a type label, modeDataTypeTv, and a
 * value label, modeDataValueTv. inflate creates the cell without attaching it unless asked, and
 * bind confirms both text views exist before building the binding. Each instance refers only to
 * views inside its own root, so many cells can be inflated side by side.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AeroRidingDisplayModeDataHalfLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView modeDataTypeTv;

  @NonNull
  public final TextView modeDataValueTv;

  private AeroRidingDisplayModeDataHalfLineBinding(@NonNull FrameLayout rootView,
      @NonNull TextView modeDataTypeTv, @NonNull TextView modeDataValueTv) {
    this.rootView = rootView;
    this.modeDataTypeTv = modeDataTypeTv;
    this.modeDataValueTv = modeDataValueTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroRidingDisplayModeDataHalfLineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parentless inflation; the caller is responsible for adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroRidingDisplayModeDataHalfLineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; passing true with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.aero_riding_display_mode_data_half_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroRidingDisplayModeDataHalfLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so it is the ID reported when both text views are missing.
      id = R.id.modeDataTypeTv;
      TextView modeDataTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (modeDataTypeTv == null) {
        break missingId;
      }

      id = R.id.modeDataValueTv;
      TextView modeDataValueTv = ViewBindings.findChildViewById(rootView, id);
      if (modeDataValueTv == null) {
        break missingId;
      }

      // A root of any class other than FrameLayout throws ClassCastException at this cast.
      return new AeroRidingDisplayModeDataHalfLineBinding((FrameLayout) rootView, modeDataTypeTv,
          modeDataValueTv);
    }
    // Names the missing view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

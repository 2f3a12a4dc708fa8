/*
 * Binds one draggable row of the display-mode list: a LinearLayout root holding the ImageView
 * dragImageView and the text view modeDataValueTv. inflate builds the row without attaching it by
 * default, then bind checks both IDs and throws on the first one it cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AeroRidingDisplayModeDataItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dragImageView;

  @NonNull
  public final TextView modeDataValueTv;

  private AeroRidingDisplayModeDataItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dragImageView, @NonNull TextView modeDataValueTv) {
    this.rootView = rootView;
    this.dragImageView = dragImageView;
    this.modeDataValueTv = modeDataValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroRidingDisplayModeDataItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation for callers that add the row themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroRidingDisplayModeDataItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.aero_riding_display_mode_data_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroRidingDisplayModeDataItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dragImageView;
      ImageView dragImageView = ViewBindings.findChildViewById(rootView, id);
      if (dragImageView == null) {
        break missingId;
      }

      // The half-line cell layout uses the same ID. The lookup only searches below this rootView,
      // so each binding finds the view in its own layout.
      id = R.id.modeDataValueTv;
      TextView modeDataValueTv = ViewBindings.findChildViewById(rootView, id);
      if (modeDataValueTv == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only once both children are found.
      return new AeroRidingDisplayModeDataItemsBinding((LinearLayout) rootView, dragImageView,
          modeDataValueTv);
    }
    // The reported name is that of the first ID that was not found, dragImageView if both are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

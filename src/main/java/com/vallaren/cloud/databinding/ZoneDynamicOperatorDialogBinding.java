/*
 * Binds the zone_dynamic_operator_dialog layout to typed fields. inflate builds the view tree and
 * passes it to bind, which finds the two child TextViews by id and returns them with the root, or
 * throws naming the id it could not find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ZoneDynamicOperatorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView shareTv;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ZoneDynamicOperatorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteTv, @NonNull TextView shareTv) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.shareTv = shareTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneDynamicOperatorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneDynamicOperatorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it still supplies layout params; adding to
    // it is left to the explicit addView below.
    View root = inflater.inflate(R.layout.zone_dynamic_operator_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneDynamicOperatorDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it holds the id of the view that was not
    // found.
    missingId: {
      id = R.id.deleteTv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.shareTv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      // The given root must be a LinearLayout, or the cast throws ClassCastException.
      return new ZoneDynamicOperatorDialogBinding((LinearLayout) rootView, deleteTv, shareTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

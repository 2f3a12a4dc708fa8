/*
 * Binds the display-mode screen, a LinearLayout holding a DragListView and a view named
 * topLineView. inflate produces the root from its layout resource and bind resolves both IDs in
 * order, throwing with the first absent ID's name if either lookup fails.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.DragListView;

public final class AeroRidingDisplayModeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DragListView dragListView;

  /**
   * Typed as plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View topLineView;

  private AeroRidingDisplayModeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull DragListView dragListView, @NonNull View topLineView) {
    this.rootView = rootView;
    this.dragListView = dragListView;
    this.topLineView = topLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroRidingDisplayModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroRidingDisplayModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.aero_riding_display_mode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroRidingDisplayModeActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dragListView;
      DragListView dragListView = ViewBindings.findChildViewById(rootView, id);
      if (dragListView == null) {
        break missingId;
      }

      // Checked second. If both IDs are missing, dragListView is the one reported.
      id = R.id.topLineView;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed.
      return new AeroRidingDisplayModeActivityBinding((LinearLayout) rootView, dragListView,
          topLineView);
    }
    // Only the ID of the first failed lookup reaches the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

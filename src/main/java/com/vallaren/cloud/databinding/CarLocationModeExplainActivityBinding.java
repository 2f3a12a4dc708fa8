/*
 * Binds the car_location_mode_explain_activity layout, whose only required child is the view with
 * id titleLayout. inflate builds the tree and passes its root to bind. bind finds that child,
 * wraps it in a BaseTitlebarNewBinding through that class's bind, and keeps the result together
 * with the LinearLayout root.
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

public final class CarLocationModeExplainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Holds the binding object made from the found titleLayout view, not the view itself.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  private CarLocationModeExplainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitlebarNewBinding titleLayout) {
    this.rootLayout = rootView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CarLocationModeExplainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLocationModeExplainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_location_mode_explain_activity, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLocationModeExplainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so BaseTitlebarNewBinding.bind never gets null. Any
      // failure raised inside it comes from that class, not from the missingId block.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new CarLocationModeExplainActivityBinding((LinearLayout) rootView,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

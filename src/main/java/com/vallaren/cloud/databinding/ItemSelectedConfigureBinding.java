/*
 * Binds the item_selected_configure layout: a ConstraintLayout root with an ImageFilterView and a
 * TextView, exposed as configureImage and configureText. Both inflate overloads end in bind, which
 * resolves the two children by ID and builds the binding only when both exist.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ItemSelectedConfigureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView configureImage;

  @NonNull
  public final TextView configureText;

  private ItemSelectedConfigureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivConfigure, @NonNull TextView tvConfigure) {
    this.rootView = rootView;
    this.configureImage = ivConfigure;
    this.configureText = tvConfigure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still uses parent to create layout params; the view is
    // added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_selected_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedConfigureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only one missing ID is
      // reported even if both children are absent.
      id = R.id.iv_configure;
      ImageFilterView ivConfigure = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigure == null) {
        break missingId;
      }

      id = R.id.tv_configure;
      TextView tvConfigure = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigure == null) {
        break missingId;
      }

      return new ItemSelectedConfigureBinding((ConstraintLayout) rootView, ivConfigure,
          tvConfigure);
    }
    // For example, if iv_configure is found but tv_configure is not, id still holds
    // R.id.tv_configure here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the toast layout: a ConstraintLayout root with one TextView. inflate loads the resource
 * and calls bind, which returns the binding or throws naming the missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNiuTronToast;

  private LayoutToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNiuTronToast) {
    this.rootView = rootView;
    this.tvNiuTronToast = tvNiuTronToast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the layout root as the returned view. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    // With a single child, the only id that can reach the exception is R.id.tv_niu_tron_toast.
    missingId: {
      id = R.id.tv_niu_tron_toast;
      TextView tvNiuTronToast = ViewBindings.findChildViewById(rootView, id);
      if (tvNiuTronToast == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutToastBinding((ConstraintLayout) rootView, tvNiuTronToast);
    }
    // The id is turned into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

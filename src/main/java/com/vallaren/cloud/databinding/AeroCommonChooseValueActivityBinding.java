/*
 * Binds the aero_common_choose_value_activity layout: a LinearLayout root holding a TextView and a
 * LinearLayout container, both found by id in bind. inflate creates the tree, attaches it only on
 * request and returns the binding.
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

public final class AeroCommonChooseValueActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView choiceDataDesc;

  @NonNull
  public final LinearLayout choiceItemContainer;

  private AeroCommonChooseValueActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView choiceDataDesc, @NonNull LinearLayout choiceItemContainer) {
    this.rootView = rootView;
    this.choiceDataDesc = choiceDataDesc;
    this.choiceItemContainer = choiceItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroCommonChooseValueActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroCommonChooseValueActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the parent only supplies layout params;
    // attachToParent true needs a non-null parent since addView is called on it.
    View root = inflater.inflate(R.layout.aero_common_choose_value_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroCommonChooseValueActivityBinding bind(@NonNull View rootView) {
    int id;
    // If choiceDataDesc is missing the search stops there and the message names it, even when
    // choiceItemContainer is also absent.
    missingId: {
      id = R.id.choiceDataDesc;
      TextView choiceDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (choiceDataDesc == null) {
        break missingId;
      }

      id = R.id.choiceItemContainer;
      LinearLayout choiceItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (choiceItemContainer == null) {
        break missingId;
      }

      // The root cast is checked last, after both children are found; a root of another type
      // throws ClassCastException.
      return new AeroCommonChooseValueActivityBinding((LinearLayout) rootView, choiceDataDesc,
          choiceItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

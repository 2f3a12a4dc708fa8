/*
 * Binds the multi-step user info layout: a FrameLayout root, a HorizontalScrollLinearLayout, and
 * three step layouts, each wrapped in its own binding class. inflate builds the tree detached,
 * attaches it on request and calls bind. bind finds the content layout, then each step view in
 * turn, and binds each step right away. A step's own bind may throw for a view missing inside that
 * step, before later steps are even looked up.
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
import com.vallaren.cloud.view.HorizontalScrollLinearLayout;

public final class InputUserMoreinfoActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalScrollLinearLayout contentLayout;

  /**
   * Holds a nested binding object, not the step view; the step's view is reached through its
   * getRoot().
   */
  @NonNull
  public final InputUserMoreinfoStep1Binding step1View;

  @NonNull
  public final InputUserMoreinfoStep2Binding step2View;

  @NonNull
  public final InputUserMoreinfoStep3Binding step3View;

  private InputUserMoreinfoActivityBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalScrollLinearLayout contentLayout,
      @NonNull InputUserMoreinfoStep1Binding step1View,
      @NonNull InputUserMoreinfoStep2Binding step2View,
      @NonNull InputUserMoreinfoStep3Binding step3View) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.step1View = step1View;
    this.step2View = step2View;
    this.step3View = step3View;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputUserMoreinfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputUserMoreinfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_user_moreinfo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputUserMoreinfoActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentLayout;
      HorizontalScrollLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.step1View;
      // The found view is the root of the step layout. It is handed to that step's bind at once,
      // so a failure inside step 1 surfaces before step2View is searched.
      View step1View = ViewBindings.findChildViewById(rootView, id);
      if (step1View == null) {
        break missingId;
      }
      InputUserMoreinfoStep1Binding binding_step1View = InputUserMoreinfoStep1Binding.bind(step1View);

      id = R.id.step2View;
      View step2View = ViewBindings.findChildViewById(rootView, id);
      if (step2View == null) {
        break missingId;
      }
      InputUserMoreinfoStep2Binding binding_step2View = InputUserMoreinfoStep2Binding.bind(step2View);

      id = R.id.step3View;
      View step3View = ViewBindings.findChildViewById(rootView, id);
      if (step3View == null) {
        break missingId;
      }
      InputUserMoreinfoStep3Binding binding_step3View = InputUserMoreinfoStep3Binding.bind(step3View);

      // The cast to FrameLayout happens only after all three step bindings have been built.
      return new InputUserMoreinfoActivityBinding((FrameLayout) rootView, contentLayout,
          binding_step1View, binding_step2View, binding_step3View);
    }
    // Reached only when contentLayout or a step root is missing; views missing inside a step are
    // reported by that step's own bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

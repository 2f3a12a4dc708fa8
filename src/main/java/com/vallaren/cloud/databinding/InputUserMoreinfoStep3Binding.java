/*
 * Binds the third step layout, whose LinearLayout root holds a single CarPurposeLayout, to a typed
 * field. Both inflate paths end in bind, which finds purposeLayout by ID or throws with that ID's
 * resource name.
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
import com.vallaren.cloud.modules.user.view.CarPurposeLayout;

public final class InputUserMoreinfoStep3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CarPurposeLayout, so the view found under purposeLayout must be that class or a
   * subclass; the generic result of findChildViewById is cast to it on assignment.
   */
  @NonNull
  public final CarPurposeLayout purposeLayout;

  private InputUserMoreinfoStep3Binding(@NonNull LinearLayout rootView,
      @NonNull CarPurposeLayout purposeLayout) {
    this.rootView = rootView;
    this.purposeLayout = purposeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputUserMoreinfoStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputUserMoreinfoStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_user_moreinfo_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputUserMoreinfoStep3Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    // With a single required child the block has one exit: purposeLayout missing leads straight to
    // the throw below.
    missingId: {
      id = R.id.purposeLayout;
      CarPurposeLayout purposeLayout = ViewBindings.findChildViewById(rootView, id);
      if (purposeLayout == null) {
        break missingId;
      }

      // The root is cast without a check; a non-LinearLayout root throws ClassCastException.
      return new InputUserMoreinfoStep3Binding((LinearLayout) rootView, purposeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the empty-state view for the circle list. It requires only the join_circle Button beneath
 * a LinearLayout root. Both inflate overloads go through bind, so they apply the same check.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class LayoutMyCirIsEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button joinCircle;

  private LayoutMyCirIsEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button joinCircle) {
    this.rootView = rootView;
    this.joinCircle = joinCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyCirIsEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyCirIsEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the root gets parent-based layout params without
    // being added twice.
    View root = inflater.inflate(R.layout.layout_my_cir_is_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCirIsEmptyViewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.join_circle;
      Button joinCircle = ViewBindings.findChildViewById(rootView, id);
      if (joinCircle == null) {
        break missingId;
      }

      // The root is cast only here, after the button has been found. A wrong root type therefore
      // surfaces as ClassCastException, not as the missing-ID error.
      return new LayoutMyCirIsEmptyViewBinding((LinearLayout) rootView, joinCircle);
    }
    // There is a single lookup, so this is reached only when join_circle is missing, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

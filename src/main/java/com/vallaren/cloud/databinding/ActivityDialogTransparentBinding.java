/*
 * Wraps the activity_dialog_transparent layout, whose root must be a LinearLayout; no child views
 * are looked up, so the binding carries only that root.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;

public final class ActivityDialogTransparentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityDialogTransparentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps root as the layout's own view rather than parent; a true
    // flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_dialog_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogTransparentBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation; a root that is not a
    // LinearLayout fails the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityDialogTransparentBinding((LinearLayout) rootView);
  }
}

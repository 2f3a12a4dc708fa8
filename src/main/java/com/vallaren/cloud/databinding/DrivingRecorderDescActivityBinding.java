/*
 * Wraps the driving_recorder_desc_activity layout, whose root LinearLayout is its only referenced
 * view. inflate builds the tree and bind checks that it is not null before casting. No ids are
 * looked up, so any view tree with a LinearLayout root binds.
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

public final class DrivingRecorderDescActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points to the same object as rootView, so both getRoot and this field return one LinearLayout.
   */
  @NonNull
  public final LinearLayout drivingRecorderDescRoot;

  private DrivingRecorderDescActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drivingRecorderDescRoot) {
    this.rootView = rootView;
    this.drivingRecorderDescRoot = drivingRecorderDescRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivingRecorderDescActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrivingRecorderDescActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.driving_recorder_desc_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs no child lookups here, so inflation is the only step that can fail because of
    // layout content.
    return bind(root);
  }

  @NonNull
  public static DrivingRecorderDescActivityBinding bind(@NonNull View rootView) {
    // Guards against a null passed despite the annotation, failing with the message "rootView"
    // rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout drivingRecorderDescRoot = (LinearLayout) rootView;

    return new DrivingRecorderDescActivityBinding((LinearLayout) rootView, drivingRecorderDescRoot);
  }
}

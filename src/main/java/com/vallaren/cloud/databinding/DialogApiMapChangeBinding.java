/*
 * Binds the two-option radio layout R.layout.dialog_api_map_change. bind finds the rb_release and
 * rb_test buttons under the root and exposes the root RadioGroup twice, through getRoot and as
 * rgApiMap. Both inflate overloads route through bind, which throws a NullPointerException naming
 * the first missing button id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class DialogApiMapChangeBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbRelease;

  @NonNull
  public final RadioButton rbTest;

  /**
   * Points at the same RadioGroup as getRoot, so a check-change listener or check call through
   * either reference acts on one group.
   */
  @NonNull
  public final RadioGroup rgApiMap;

  private DialogApiMapChangeBinding(@NonNull RadioGroup rootView, @NonNull RadioButton rbRelease,
      @NonNull RadioButton rbTest, @NonNull RadioGroup rgApiMap) {
    this.rootView = rootView;
    this.rbRelease = rbRelease;
    this.rbTest = rbTest;
    this.rgApiMap = rgApiMap;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApiMapChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApiMapChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_api_map_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApiMapChangeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rb_release;
      RadioButton rbRelease = ViewBindings.findChildViewById(rootView, id);
      if (rbRelease == null) {
        break missingId;
      }

      id = R.id.rb_test;
      RadioButton rbTest = ViewBindings.findChildViewById(rootView, id);
      if (rbTest == null) {
        break missingId;
      }

      // The root must itself be a RadioGroup; this cast is reached only after both buttons are
      // found.
      RadioGroup rgApiMap = (RadioGroup) rootView;

      return new DialogApiMapChangeBinding((RadioGroup) rootView, rbRelease, rbTest, rgApiMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

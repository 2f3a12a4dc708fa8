/*
 * Binds a ConstraintLayout-rooted layout to a title view, a course view and an included
 * sub-layout, which gets its own nested binding object. bind wraps the included view in
 * NoviceCourseSuccessViewBinding before it looks up the other two. It constructs this object only
 * when all three are present; otherwise it throws a NullPointerException naming the missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.skate.binding.widget.NoviceCourseView;
import com.vallaren.cloud.modules.skate.binding.widget.SkateBindTitleView;

public final class NoviceCourseActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding object rather than a view; the included layout's own views are reached
   * through that object's fields, and its root through its getRoot.
   */
  @NonNull
  public final NoviceCourseSuccessViewBinding noviceCourseSuccess;

  @NonNull
  public final SkateBindTitleView noviceCourseTitle;

  @NonNull
  public final NoviceCourseView noviceCourseView;

  private NoviceCourseActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoviceCourseSuccessViewBinding noviceCourseSuccess,
      @NonNull SkateBindTitleView noviceCourseTitle, @NonNull NoviceCourseView noviceCourseView) {
    this.rootView = rootView;
    this.noviceCourseSuccess = noviceCourseSuccess;
    this.noviceCourseTitle = noviceCourseTitle;
    this.noviceCourseView = noviceCourseView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceCourseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceCourseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.novice_course_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceCourseActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.novice_course_success;
      // Looked up as a plain View, because only the presence of the id is checked here; the typed
      // wrapping happens in the next statement.
      View noviceCourseSuccess = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseSuccess == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown inside this nested bind
      // propagates straight out. It bypasses the missing-id message below and is raised before
      // novice_course_title is checked.
      NoviceCourseSuccessViewBinding binding_noviceCourseSuccess = NoviceCourseSuccessViewBinding.bind(noviceCourseSuccess);

      id = R.id.novice_course_title;
      SkateBindTitleView noviceCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseTitle == null) {
        break missingId;
      }

      id = R.id.novice_course_view;
      NoviceCourseView noviceCourseView = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root throws ClassCastException here,
      // after all three views were found.
      return new NoviceCourseActivityBinding((ConstraintLayout) rootView, binding_noviceCourseSuccess,
          noviceCourseTitle, noviceCourseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
